/*
 * Posts an empty request for the customer-service info and routes the answer to one of two
 * callbacks. A positive status passes msg and the raw result text to success. Any other status,
 * including a missing one that reads 0, passes msg and that status to handleError.
 */
package com.obvonor.chat.shopdetails;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.ShopApi2;
import com.obvonor.chat.shop.SuccessCallback;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The shop's customer-service account, handed on as its JSON text.
 */
public class CustomerServiceApi {

    public static void getServiceInfo(final SuccessCallback success, final ErrorCallback error) {
        ShopApi2.post("https://api.shop.example/Api/Index/serviceInfo", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                int status = response.optInt("status");
                if (status > 0) {
                    success.onSuccess(response.optString("msg"), response.optString("result"));
                } else {
                    error.handleError(response.optString("msg"), status);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Transport and HTTP failures go to onError with the HTTP status code instead, so
                // callers have two separate error paths to handle.
                error.onError(throwable.getMessage(), statusCode);
            }
        });
    }
}
