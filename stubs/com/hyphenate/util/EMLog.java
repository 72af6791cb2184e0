package com.hyphenate.util;

import android.util.Log;

/**
 * Stand-in for the Easemob SDK's log (not served): to the Android log.
 */
public class EMLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
