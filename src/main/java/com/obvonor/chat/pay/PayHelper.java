/*
 * Buys a package in two steps. First, pay posts the user id, package id and payment type, encoded
 * into one param field, to the given url. A reply with m_istatus 1 carries the order in m_object,
 * which goes to WeChat as a PayReq or to Alipay as an order string. Alipay runs on its own thread
 * and posts its result map to mHandler on the main looper, which toasts and closes the screen on
 * status 9000. The loading dialog spans only the order request.
 */
package com.obvonor.chat.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Pays a recharge or VIP package: the server makes the order, then WeChat Pay (payType 0) or
 * Alipay (payType 1) is handed it, as EntryActivity pays a sign-up.
 */
public class PayHelper {

    public static final int PAY_WE_CHAT = 0;
    public static final int PAY_ALIPAY = 1;
    /**
     * Message code marking an Alipay result posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The calling screen: it supplies the user id and loading dialog, and is closed after an
     * Alipay success.
     */
    private final BaseActivity mContext;
    private final IWXAPI mWxApi;

    public PayHelper(BaseActivity activity) {
        mContext = activity;
        // The WeChat API gets its app id once here, before any request is sent through it.
        mWxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Orders package setMealId at url (goldStoreValue / vipStoreValue) and pays it with payType.
     */
    public void pay(String url, int setMealId, final int payType) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        params.put("setMealId", String.valueOf(setMealId));
        params.put("payType", String.valueOf(payType));
        mContext.showLoadingDialog();
        OkHttpUtils.post().url(url).addParams("param", ParamEncoder.encode(params)).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed first in both callbacks, so it closes whatever the reply
                // is.
                mContext.dismissLoadingDialog();
                JSONObject json = JSON.parseObject(response);
                if (json.getIntValue("m_istatus") == 1) {
                    // Any payType other than 0 takes the Alipay branch. For WeChat, m_object is
                    // read as a JSON object of order fields; for Alipay, it is read as a string.
                    if (payType == PAY_WE_CHAT) {
                        payWithWeChat(json.getJSONObject("m_object"));
                    } else {
                        payWithAlipay(json.getString("m_object"));
                    }
                } else {
                    // A refused order shows the server's message, and nothing is paid.
                    ToastUtil.showToast(mContext, json.getString("m_strMessage"));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                mContext.dismissLoadingDialog();
                ToastUtil.showToast(mContext, R.string.pay_vip_fail);
            }
        });
    }

    private void payWithWeChat(JSONObject weChatRes) {
        // Without the WeChat app installed, no request is built.
        if (mWxApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = weChatRes.getString("appid");
            request.partnerId = weChatRes.getString("partnerid");
            request.prepayId = weChatRes.getString("prepayid");
            // Fixed package value for an app payment; the other fields are copied from the
            // server's order.
            request.packageValue = "Sign=WXPay";
            request.nonceStr = weChatRes.getString("noncestr");
            request.timeStamp = weChatRes.getString("timestamp");
            request.sign = weChatRes.getString("sign");
            // False means the request was not handed to WeChat. What a handed-off payment ends in
            // is not handled in this class.
            if (!mWxApi.sendReq(request)) {
                ToastUtil.showToast(mContext, R.string.pay_vip_fail);
            }
        } else {
            ToastUtil.showToast(mContext, R.string.not_install_we_chat);
        }
    }

    private void payWithAlipay(final String orderInfo) {
        // payV2 blocks until the payment finishes, so it runs off the main thread and hands its
        // result back through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = alipay.payV2(orderInfo, true);
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // resultStatus 9000: paid
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                ToastUtil.showToast(mContext, R.string.pay_vip_success);
                // Closes the paying screen after a successful Alipay payment.
                mContext.finish();
            } else {
                // A null result map leaves the status null, which lands here like any status other
                // than 9000.
                ToastUtil.showToast(mContext, R.string.pay_vip_fail);
            }
        }
    };
}
