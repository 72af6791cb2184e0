/*
 * Shows a fixed introduction layout under its title, and the view with id apply_tv opens
 * ApplyCPSActivity.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;

/**
 * What the CPS affiliate is; apply from here (ApplyCPSActivity).
 */
public class CPSIntroduceActivity extends BaseActivity {

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_cps_introduce);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.cps_introduce);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.apply_tv) {
            startActivity(new Intent(this, ApplyCPSActivity.class));
            // Closing this screen means that going back from the application skips past the
            // introduction.
            finish();
        }
    }
}
