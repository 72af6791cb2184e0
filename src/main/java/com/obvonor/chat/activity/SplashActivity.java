package com.obvonor.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher: leads to the main screen.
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
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
