package com.obvonor.chat.helper;

import android.app.Activity;
import android.content.Intent;

import com.obvonor.chat.activity.ScrollLoginActivity;

/**
 * Back to the login landing when the server answers that the login has expired (m_istatus -4).
 */
public class LoginNavigator {

    public static void navigate(Activity activity) {
        Intent intent = new Intent(activity, ScrollLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
