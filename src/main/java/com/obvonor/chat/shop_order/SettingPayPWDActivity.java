/*
 * Lets the user set a six-digit pay password. The submit button reads both fields, checks the
 * format and the match locally, and only then posts the password to the server. On a positive
 * status it stores iszf as "1" in preferences and closes. The server's message is shown as a toast
 * whatever the status.
 */
package com.obvonor.chat.shop_order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.ShopApi2;
import com.obvonor.chat.shopdetails.SPBaseActivity;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Sets the pay password (six digits, typed twice) that paying by balance asks for; once set, the
 * pay screen's balance row opens the password pad (pref iszf).
 */
public class SettingPayPWDActivity extends SPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_pwd);
        ((TextView) findViewById(R.id.tvTitle)).setText("设置支付密码");
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.pay_pwd_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String password = ((EditText) findViewById(R.id.pay_pwd_edtv)).getText().toString();
        String again = ((EditText) findViewById(R.id.pay_pwd_again_edtv)).getText().toString();
        // matches needs the whole text to be exactly six ASCII digits. For example, "12345" and
        // "12a456" fail, while "123456" passes.
        if (!password.matches("\\d{6}")) {
            showToast("请输入6位数字密码");
            return;
        }
        // Checked only after the format, so a mismatch is reported only once the first field holds
        // a valid password.
        if (!password.equals(again)) {
            showToast("两次输入的密码不一致");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("pay_password", password);
        ShopApi2.post("https://shop.example/Api/User/setPayPassword", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                showToast(response.optString("msg"));
                // Only a status above zero records the preference and closes the screen, so on a
                // rejection the user stays on it to try again.
                if (response.optInt("status") > 0) {
                    PreferenceUtil.saveString(SettingPayPWDActivity.this, "iszf", "1");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network or HTTP failures show the throwable's message and leave the screen open.
                showToast(throwable.getMessage());
            }
        });
    }
}
