/*
 * Collects a CPS application form and posts it. onClick toggles the withdraw way, steps the
 * commission percent shown in mPercentTv, or starts applyCps. applyCps gathers every field into
 * one map, refuses to send while any value is empty, and on a status-1 reply opens MyCpsActivity
 * and closes this screen.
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

/**
 * Apply to be a CPS affiliate: the channel, its active users, the commission percent (1 to 100,
 * with add / sub), the withdraw way and the account it is paid to.
 */
public class ApplyCPSActivity extends BaseActivity {

    TextView mWithdrawWayTv;
    EditText mChannelNameEt;
    EditText mChannelWebEt;
    EditText mActiveNumberEt;
    TextView mPercentTv;
    EditText mRealNameEt;
    EditText mAccountEt;
    EditText mContactEt;
    /**
     * Starts at 10 and is held within 1 to 100 by the add and sub buttons; onContentAdded and each
     * step write it to mPercentTv with a percent sign.
     */
    private int mPercent = 10;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_apply_cps);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.apply_cps);
        mPercentTv.setText(mPercent + "%");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdraw_way_tv: {
                String weChat = getString(R.string.we_chat);
                // The WeChat label becomes Alipay and any other text, including Alipay or an empty
                // initial value, becomes WeChat; the label text itself is what applyCps sends as
                // the withdraw way.
                mWithdrawWayTv.setText(weChat.equals(mWithdrawWayTv.getText().toString()) ? getString(R.string.alipay) : weChat);
                break;
            }
            case R.id.add_tv:
                // At a bound the step is skipped but the text is still rewritten, e.g. 100 stays
                // 100% after add and 1 stays 1% after sub.
                if (mPercent < 100) {
                    mPercent++;
                }
                mPercentTv.setText(mPercent + "%");
                break;
            case R.id.sub_tv:
                if (mPercent > 1) {
                    mPercent--;
                }
                mPercentTv.setText(mPercent + "%");
                break;
            case R.id.apply_tv:
                applyCps();
                break;
        }
    }

    private void applyCps() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("t_channel_name", mChannelNameEt.getText().toString().trim());
        param.put("t_channel_web", mChannelWebEt.getText().toString().trim());
        param.put("t_active_number", mActiveNumberEt.getText().toString().trim());
        param.put("t_percent", String.valueOf(mPercent));
        param.put("t_withdraw_way", mWithdrawWayTv.getText().toString());
        param.put("t_real_name", mRealNameEt.getText().toString().trim());
        param.put("t_account", mAccountEt.getText().toString().trim());
        param.put("t_contact", mContactEt.getText().toString().trim());
        // Every value is checked, userId included, after the edit texts were trimmed, so a field
        // of only spaces counts as empty and nothing is sent.
        for (String value : param.values()) {
            if (TextUtils.isEmpty(value)) {
                ToastUtil.showToast(mContext, R.string.please_fill_cps);
                return;
            }
        }
        OkHttpUtils.post().url("https://app.example/app/applyCps.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                // The server message is shown for any status; only status 1 moves on to the
                // affiliate page, so after a refusal the form stays filled for another try.
                if (response != null) {
                    ToastUtil.showToast(mContext, response.m_strMessage);
                    if (response.m_istatus == 1) {
                        startActivity(new Intent(mContext, MyCpsActivity.class));
                        finish();
                    }
                }
            }
        });
    }
}
