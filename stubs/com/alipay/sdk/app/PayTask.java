package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (payment service, which can't be had here): every payment
 * answers unpaid, resultStatus 4000 (order payment failed); nothing is ever paid.
 */
public class PayTask {

    static final String UNPAID = "4000";
    static final String MEMO = "支付宝不可用";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", UNPAID);
        result.put("result", "");
        result.put("memo", MEMO);
        return result;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + UNPAID + "};memo={" + MEMO + "};result={}";
    }
}
