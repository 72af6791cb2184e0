/*
 * Writes messages to Android's error log under tag OkHttp only while the private enabled flag is
 * true, and that flag starts false.
 */
package com.net.http.util.debug;

import android.util.Log;

public class DebugLog {

    /**
     * Whether debugging is enabled.
     */
    private static boolean enabled = false;

    public static void log(String msg) {
        if (enabled) {
            Log.e("OkHttp", msg);
        }
    }
}
