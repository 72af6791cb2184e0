package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.api.BasicCallback;

/**
 * Stand-in for the JMessage IM SDK (not served): the app's IM goes through the local replacement
 * server.
 */
public class JMessageClient {

    private static Context appContext;
    private static String myUserName;

    public static void init(Context context, boolean msgRoaming) {
        appContext = context.getApplicationContext();
    }

    /**
     * Logs this device in as the user; the app's accounts are the server's, so any user name of
     * a logged-in app user is taken.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        myUserName = userName;
        callback.gotResult(0, "Success");
    }
}
