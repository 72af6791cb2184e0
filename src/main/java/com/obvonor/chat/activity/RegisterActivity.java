/*
 * One form serves two flows, chosen by the boolean extra reset_password. onContentAdded sets the
 * title, description and visible button for the mode. submit checks that phone, code and password
 * are filled in, then posts them encoded as one "param" field to either the register or the
 * reset-password endpoint. A registration result goes to PhoneLoginActivity.LoginCallback; a reset
 * shows the server message and closes on status 1. Sending the SMS code is delegated to
 * PhoneLoginActivity.sendVerifyCode.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;

/**
 * Sign up with the phone, an SMS code and a password; with the extra reset_password the same
 * form sets a new password (confirm_tv in place of register_tv).
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.send_verify_tv)
    TextView mSendVerifyTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.pass_code_et)
    EditText mPassCodeEt;
    @BindView(R.id.register_tv)
    TextView mRegisterTv;
    @BindView(R.id.pass_v)
    View mPassV;
    @BindView(R.id.des_tv)
    TextView mDesTv;

    /**
     * Read once in onContentAdded; submit uses it to pick the endpoint and the way the response is
     * handled.
     */
    private boolean mResetPassword;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_register_layout);
    }

    @Override
    protected void onContentAdded() {
        mResetPassword = getIntent().getBooleanExtra("reset_password", false);
        if (mResetPassword) {
            setTitle(R.string.reset_password);
            mDesTv.setText(R.string.reset_password_des);
            mRegisterTv.setVisibility(View.GONE);
            findViewById(R.id.confirm_tv).setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.register);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verify_tv:
                // The trimmed phone is passed as typed, and any checking is left to the called
                // method.
                PhoneLoginActivity.sendVerifyCode(this, mMobileEt.getText().toString().trim());
                break;
            case R.id.register_tv:
            // Both buttons go to submit; the endpoint depends on mResetPassword, not on which
            // button was clicked.
            case R.id.confirm_tv:
                submit();
                break;
            case R.id.login_tv:
                startActivity(new Intent(this, PhoneLoginActivity.class));
                // The form finishes so that Back from the login screen does not return to it.
                finish();
                break;
        }
    }

    private void submit() {
        String phone = mMobileEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        String password = mPassCodeEt.getText().toString().trim();
        // Values are trimmed first, so input made only of spaces counts as empty and no request is
        // sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, getString(R.string.please_input_all));
            return;
        }
        // Both endpoints receive the same three keys.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        params.put("password", password);
        if (!mResetPassword) {
            // A successful registration is handled by the same callback that the phone login uses.
            OkHttpUtils.post().url("https://app.example/app/register.html").addParams("param", ParamEncoder.encode(params)).build().execute(new PhoneLoginActivity.LoginCallback(this));
            return;
        }
        OkHttpUtils.post().url("https://app.example/app/resetPassword.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response == null) {
                    return;
                }
                ToastUtil.showToast(RegisterActivity.this, response.m_strMessage);
                // On any other status the message is still shown and the form stays open for
                // another try.
                if (response.m_istatus == 1) {
                    finish();
                }
            }
        });
    }
}
