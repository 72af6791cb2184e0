package cn.jpush.im.android.api;

import android.content.Context;

/**
 * Stand-in for the JMessage IM SDK (not served): the app's IM goes through the local replacement
 * server.
 */
public class JMessageClient {

    private static Context appContext;

    public static void init(Context context, boolean msgRoaming) {
        appContext = context.getApplicationContext();
    }
}
