/*
 * Posts the WeChat account and the real name, both trimmed, as the withdrawal account. It toasts
 * the server's message and closes on status 1. Nothing is checked locally, so empty fields reach
 * the server as empty strings.
 */
package com.obvonor.chat.activity;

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
 * The WeChat account income is withdrawn to, with the real name on it.
 */
public class WeChatAccountActivity extends BaseActivity {

    EditText mWeChatAccountEt;
    EditText mRealNameEt;
    TextView mSubmitTv;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_we_chat_account);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.withdraw_account);
    }

    /**
     * Acts only for the submit view. The fields are read at tap time, so any edits made before the
     * tap are sent.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.submit_tv) {
            Map<String, String> param = new HashMap<>();
            param.put("userId", getUserIdString());
            param.put("t_account_number", mWeChatAccountEt.getText().toString().trim());
            param.put("t_real_name", mRealNameEt.getText().toString().trim());
            OkHttpUtils.post().url("https://app.example/app/modifyPutForwardData.html").addParams("param", ParamEncoder.encode(param))
                    .build().execute(new ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response, int id) {
                    // A null reply does nothing. Any other reply is toasted, and only status 1
                    // closes the screen, so the user can correct the fields after a failure.
                    if (response != null) {
                        ToastUtil.showToast(mContext, response.m_strMessage);
                        if (response.m_istatus == 1) {
                            finish();
                        }
                    }
                }
            });
        }
    }
}
