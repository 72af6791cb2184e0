package com.obvonor.chat.net;

import com.obvonor.chat.json.GsonHolder;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the reply body into T, the type argument given by the subclass (e.g.
 * {@code new ResponseCallback<BaseResponse<PageBean<X>>>() {...}}).
 */
public abstract class ResponseCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return GsonHolder.fromJson(response.body().string(), type);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
    }
}
