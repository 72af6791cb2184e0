/*
 * Splits the raw pay answer on semicolons and keeps the resultStatus and result values; memo and
 * any other part are ignored.
 */
package com.obvonor.chat.shop_order;

/**
 * What Alipay's pay() answers: "resultStatus={9000};result={...};memo={...}".
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(String rawResult) {
        // A null answer leaves both fields null.
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus=")) {
                resultStatus = value(part);
            } else if (part.startsWith("result=")) {
                result = value(part);
            }
        }
    }

    private static String value(String part) {
        String v = part.substring(part.indexOf('=') + 1);
        // For "resultStatus={9000}" the text after '=' is "{9000}", which becomes "9000". A value
        // that lacks either brace is kept as it is.
        return v.startsWith("{") && v.endsWith("}") ? v.substring(1, v.length() - 1) : v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
