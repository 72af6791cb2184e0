/*
 * Passes a tag and message straight to android.util.Log at debug or error level.
 */
package com.obvonor.chat.shop;

import android.util.Log;

/**
 * Log of the shop module.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
