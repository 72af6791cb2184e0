/*
 * Entry screen for signing in: its two buttons open the phone login or the registration form.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;

/**
 * The login landing: log in with the phone or sign up. Also opened when a login has expired.
 */
public class ScrollLoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_scroll_login_layout);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        findViewById(R.id.phone_login_tv).setOnClickListener(this);
        findViewById(R.id.register_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This screen does not finish itself, so pressing Back on either opened screen returns
        // here.
        switch (v.getId()) {
            case R.id.phone_login_tv:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                break;
            case R.id.register_tv:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }
}
