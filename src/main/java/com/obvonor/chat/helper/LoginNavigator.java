package com.obvonor.chat.helper;

import android.app.Activity;
import android.content.Intent;

import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.bean.ChatUserInfo;

/**
 * Back to the login landing when the server answers that the login has expired (m_istatus -4);
 * the stored chat and shop login is cleared.
 */
public class LoginNavigator {

    public static void navigate(Activity activity) {
        LocationUtils.saveUserInfo(activity, new ChatUserInfo());
        AppManager.getInstance().setChatUserInfo(null);
        AppManager.getInstance().logout();
        Intent intent = new Intent(activity, ScrollLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
