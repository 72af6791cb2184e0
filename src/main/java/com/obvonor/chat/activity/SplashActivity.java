package com.obvonor.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;

/**
 * The launcher: leads to the main screen when a login is stored (to the first profile when its
 * account has none), else to the login landing.
 */
public class SplashActivity extends AppCompatActivity {

    private static Context mInstance;

    /**
     * The context the shop screens start from; the application's once the splash has run.
     */
    public static Context getmInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = getApplicationContext();
        ChatUserInfo user = LocationUtils.getUserInfo(this);
        Intent intent = new Intent(this, user.t_id > 0 ? MainActivity.class : ScrollLoginActivity.class);
        // An account without a profile fills it first, as after the login.
        if (user.t_id > 0 && TextUtils.isEmpty(user.nickName)) {
            intent = new Intent(this, ModifyUserInfoActivity.class).putExtra("type_lo", 1);
        }
        startActivity(intent);
        finish();
    }
}
