package com.obvonor.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obvonor.chat.helper.LocationUtils;

/**
 * The launcher: leads to the main screen when a login is stored, else to the login landing.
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
        boolean loggedIn = LocationUtils.getUserInfo(this).t_id > 0;
        startActivity(new Intent(this, loggedIn ? MainActivity.class : ScrollLoginActivity.class));
        finish();
    }
}
