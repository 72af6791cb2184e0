/*
 * Logs a user in by phone, with either a password or an SMS code, chosen by two tabs that share
 * the same two input fields. switchTab sets mVerifyMode and reconfigures the second field, and
 * login reads mVerifyMode to pick the parameter name and the endpoint. sendVerifyCode is static so
 * that PhoneVerifyActivity can call it too. LoginCallback stores the returned user, logs into
 * JMessage, and then replaces the whole task with the next screen.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.SPUser;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Request;

/**
 * Log in with the phone: by password (account tab) or by an SMS code (verify tab); forgotten
 * password and sign-up open RegisterActivity.
 */
public class PhoneLoginActivity extends BaseActivity {

    @BindView(R.id.send_verify_tv)
    TextView mSendVerifyTv;
    @BindView(R.id.mobile_et)
    EditText mMobileEt;
    @BindView(R.id.code_et)
    EditText mCodeEt;
    @BindView(R.id.account_v)
    View mAccountV;
    @BindView(R.id.account_small_tv)
    TextView mAccountSmallTv;
    @BindView(R.id.account_big_tv)
    TextView mAccountBigTv;
    @BindView(R.id.verify_small_tv)
    TextView mVerifySmallTv;
    @BindView(R.id.verify_big_tv)
    TextView mVerifyBigTv;
    @BindView(R.id.verify_v)
    View mVerifyV;
    @BindView(R.id.down_text_tv)
    TextView mDownTextTv;
    @BindView(R.id.forget_tv)
    TextView mForgetTv;

    /**
     * False is the password tab and true the SMS-code tab; login uses it to choose both the field
     * name and the URL.
     */
    private boolean mVerifyMode = false;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_phone_login_layout);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.login);
        // Starts on the password tab so the views match mVerifyMode's initial false.
        switchTab(false);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_ll:
                switchTab(false);
                break;
            case R.id.verify_code_ll:
                switchTab(true);
                break;
            case R.id.send_verify_tv:
                // An empty phone still sends the request; whatever the server says back is shown.
                sendVerifyCode(this, mMobileEt.getText().toString().trim());
                break;
            case R.id.login_tv:
                login();
                break;
            case R.id.forget_tv:
                Intent forget = new Intent(this, RegisterActivity.class);
                // Opens the same sign-up screen with reset_password set to true.
                forget.putExtra("reset_password", true);
                startActivity(forget);
                break;
            case R.id.register_tv:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }

    private void switchTab(boolean verifyMode) {
        mVerifyMode = verifyMode;
        mAccountBigTv.setVisibility(verifyMode ? View.GONE : View.VISIBLE);
        mAccountSmallTv.setVisibility(verifyMode ? View.VISIBLE : View.GONE);
        // The underline becomes INVISIBLE rather than GONE, so it keeps its space and the tab row
        // does not shift.
        mAccountV.setVisibility(verifyMode ? View.INVISIBLE : View.VISIBLE);
        mVerifyBigTv.setVisibility(verifyMode ? View.VISIBLE : View.GONE);
        mVerifySmallTv.setVisibility(verifyMode ? View.GONE : View.VISIBLE);
        mVerifyV.setVisibility(verifyMode ? View.VISIBLE : View.INVISIBLE);
        mSendVerifyTv.setVisibility(verifyMode ? View.VISIBLE : View.GONE);
        mForgetTv.setVisibility(verifyMode ? View.GONE : View.VISIBLE);
        // The field holds a password on one tab and a code on the other, so it is cleared on every
        // switch to stop one being sent as the other.
        mCodeEt.setText("");
        mCodeEt.setHint(verifyMode ? R.string.please_input_verify_code : R.string.please_input_password);
        // Numeric keyboard for codes, masked text for passwords.
        mCodeEt.setInputType(verifyMode ? InputType.TYPE_CLASS_NUMBER
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mDownTextTv.setText(verifyMode ? R.string.login_verify_des : R.string.login_password_des);
    }

    private void login() {
        String phone = mMobileEt.getText().toString().trim();
        String code = mCodeEt.getText().toString().trim();
        // Both fields are required; the toast names the second field as the current tab uses it.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.showToast(this, getString(mVerifyMode ? R.string.please_input_verify_code
                    : R.string.please_input_password));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The same input is sent as verifyCode or as password, depending on the tab.
        params.put(mVerifyMode ? "verifyCode" : "password", code);
        String url = mVerifyMode ? "https://app.example/app/loginByCode.html" : "https://app.example/app/login.html";
        // LoginCallback shows a loading dialog on this activity while the request runs.
        OkHttpUtils.post().url(url).addParams("param", ParamEncoder.encode(params)).build().execute(new LoginCallback(this));
    }

    /**
     * Asks the server to send an SMS code to the phone.
     */
    static void sendVerifyCode(final BaseActivity activity, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        OkHttpUtils.post().url("https://app.example/app/sendVerifyCode.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                // Only a non-empty server message is shown; a null reply or an empty message shows
                // nothing.
                if (response != null && !TextUtils.isEmpty(response.m_strMessage)) {
                    ToastUtil.showToast(activity, response.m_strMessage);
                }
            }
        });
    }

    /**
     * The reply of a login or a sign-up: stores the user (chat and shop), logs into IM as
     * t_id+10000, then opens the main screen, or the profile form for an account without one.
     */
    static class LoginCallback extends ResponseCallback<BaseResponse<ChatUserInfo>> {
        /**
         * The activity that owns the loading dialog, shows the toasts, launches the next screen
         * and is finished.
         */
        private final BaseActivity activity;

        LoginCallback(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBefore(Request request, int id) {
            // Shown as the request starts; onAfter dismisses it whatever the outcome.
            activity.showLoadingDialog();
        }

        @Override
        public void onAfter(int id) {
            activity.dismissLoadingDialog();
        }

        @Override
        public void onResponse(BaseResponse<ChatUserInfo> response, int id) {
            if (response == null) {
                return;
            }
            // A failed status or an empty body shows the server message and leaves the user on the
            // current screen.
            if (response.m_istatus != 1 || response.m_object == null) {
                ToastUtil.showToast(activity, response.m_strMessage);
                return;
            }
            final ChatUserInfo userInfo = response.m_object;
            // The user is stored in three places before the IM login: LocationUtils, AppManager's
            // chat user, and an SPUser built from the id, nickname and token.
            LocationUtils.saveUserInfo(activity, userInfo);
            AppManager.getInstance().setChatUserInfo(userInfo);
            SPUser user = new SPUser();
            user.setUser_id(String.valueOf(userInfo.t_id));
            user.setNickname(userInfo.nickName);
            user.setToken(userInfo.token);
            AppManager.getInstance().setLoginUser(user);
            // The IM user name is t_id plus 10000 as a string, so t_id 25 logs in as "10025". The
            // app token is passed as the IM password.
            String imUser = String.valueOf(userInfo.t_id + 10000);
            JMessageClient.login(imUser, userInfo.token, new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    // An IM login error is only shown as a toast; the navigation below still
                    // happens.
                    if (responseCode != 0) {
                        ToastUtil.showToast(activity, responseMessage);
                    }
                    // A new account fills its profile first.
                    Intent intent = new Intent(activity, MainActivity.class);
                    // An empty nickname sends the account to ModifyUserInfoActivity with type_lo 1
                    // instead of the main screen.
                    if (TextUtils.isEmpty(userInfo.nickName)) {
                        intent = new Intent(activity, ModifyUserInfoActivity.class);
                        intent.putExtra("type_lo", 1);
                    }
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // back cannot return to the login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        }
    }
}
