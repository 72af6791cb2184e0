// Stand-in for the JMessage SDK's RTC helper (cn.jpush.im.android.api.jmrtc, not served): the
// application context it hands out is the app's.
package cn.jpush.im.android.api.jmrtc;

import android.content.Context;

import com.obvonor.chat.base.AppManager;

public class JMRTCInternalUse {

    public static Context getApplicationContext() {
        return AppManager.getInstance();
    }
}
