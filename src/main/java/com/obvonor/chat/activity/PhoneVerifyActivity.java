/*
 * Changes the account's phone number after an SMS check. One onClick serves both buttons: send
 * asks for a code through PhoneLoginActivity.sendVerifyCode, and submit posts the user id, phone
 * and code to updatePhone. A status-1 reply hands the number back to the caller with RESULT_OK.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A new phone for the profile, proved with an SMS code; returns it as phone_modify.
 */
public class PhoneVerifyActivity extends BaseActivity implements View.OnClickListener {

    private EditText mMobileEt;
    private EditText mCodeEt;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_phone_verify_layout);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.phone_verify);
        mMobileEt = findViewById(R.id.mobile_et);
        mCodeEt = findViewById(R.id.code_et);
        findViewById(R.id.send_verify_tv).setOnClickListener(this);
        findViewById(R.id.submit_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before branching because both buttons need it; it is final so the callback can
        // return it.
        final String phone = mMobileEt.getText().toString().trim();
        if (v.getId() == R.id.send_verify_tv) {
            // An empty phone is sent as well; only the server's reply is shown.
            PhoneLoginActivity.sendVerifyCode(this, phone);
            return;
        }
        String code = mCodeEt.getText().toString().trim();
        // Both fields must be filled in before the server is asked.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, R.string.please_input_all);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("phone", phone);
        params.put("verifyCode", code);
        OkHttpUtils.post().url("https://app.example/app/updatePhone.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response == null) {
                    return;
                }
                // A rejection shows the server message and keeps the screen open for another try.
                if (response.m_istatus != 1) {
                    ToastUtil.showToast(PhoneVerifyActivity.this, response.m_strMessage);
                    return;
                }
                // The caller gets the phone as it was typed, not a value taken from the reply.
                setResult(RESULT_OK, new Intent().putExtra("phone_modify", phone));
                finish();
            }
        });
    }
}
