package com.obvonor.chat.util;

import android.util.Log;

/**
 * Debug log of the app's own messages under one tag, or a tag of the caller's.
 */
public class LogUtil {
    private static final String TAG = "chat";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
