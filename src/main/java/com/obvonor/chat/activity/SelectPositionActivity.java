/*
 * Lets the user pick the place for an invitation, with the current city as the title. Confirm
 * returns the trimmed typed text, and "not shown" returns that label's text. Either one is
 * returned under "choose_position" with RESULT_OK.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.helper.LocationUtils;

/**
 * Picks the place of an invitation: a place typed in the current city, or "not shown". Returns
 * it under "choose_position".
 */
public class SelectPositionActivity extends BaseActivity implements View.OnClickListener {

    private EditText mPositionEt;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_select_position);
    }

    @Override
    protected void onContentAdded() {
        // The title shows the city from LocationUtils; the typed place is returned without it.
        setTitle(LocationUtils.getCity(getApplicationContext()));
        setRightText(R.string.invite_confirm);
        mPositionEt = findViewById(R.id.position_et);
        mRightTv.setOnClickListener(this);
        findViewById(R.id.not_show_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The not-shown button returns R.string.not_show whatever the field holds, while confirm
        // returns the trimmed field; an empty result is ignored and the screen stays open.
        String position = v.getId() == R.id.not_show_tv ? getString(R.string.not_show)
                : mPositionEt.getText().toString().trim();
        if (TextUtils.isEmpty(position)) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("choose_position", position));
        finish();
    }
}
