/*
 * Sends the current user's application to become an adviser and acts on the server's reply. The
 * user id is taken from the activity, packed as JSON into the single "param" field and posted. The
 * reply's message is shown as a toast, and a status of 1 closes the calling screen.
 */
package com.obvonor.chat.util;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The matchmaking adviser's next step after identity verification: the application itself. The
 * server makes a verified user an adviser (getIsBroker then answers 1).
 */
public class ConnectHelper {

    public static void open(final Activity activity) {
        Map<String, String> param = new HashMap<>();
        // The cast means the activity passed in has to be a BaseActivity; any other activity
        // throws ClassCastException before a request is sent.
        param.put("userId", ((BaseActivity) activity).getUserIdString());
        OkHttpUtils.post()
                .url("https://app.service.example/app/applyBroker.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // A null reply shows nothing and leaves the screen open.
                        if (response == null) {
                            return;
                        }
                        ToastUtil.showToast(activity.getApplicationContext(), response.m_strMessage);
                        // Any other status keeps the screen open, with the server's message
                        // already shown so the user can see why.
                        if (response.m_istatus == 1) {
                            activity.finish();
                        }
                    }
                });
    }
}
