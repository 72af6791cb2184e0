package cn.jpush.im.android.api.jmrtc;

import cn.jpush.im.android.api.JMessageClient;

import android.content.Context;

/** Stand-in for the JMessage IM SDK's JMRTCInternalUse (not served): the context the SDK was started with. */
public class JMRTCInternalUse {

    public static Context getApplicationContext() {
        return JMessageClient.appContext;
    }
}
