package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK (not served): the app's push goes through the local replacement
 * server, so starting and resuming push here have nothing to do.
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
