/*
 * Builds a complaint from the checked reason and an optional description, and posts it with the
 * current user's id and the reported user's id from the actor_id extra. The screen closes only
 * when the server answers with status 1.
 */
package com.obvonor.chat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zhy.http.okhttp.OkHttpUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the user of extra actor_id: a reason and a description.
 */
public class ReportActivity extends BaseActivity {

    private RadioGroup mReasonRg;
    private EditText mContentEt;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_report);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.report);
        mReasonRg = findViewById(R.id.reason_rg);
        mContentEt = findViewById(R.id.content_et);
        findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
    }

    private void submitReport() {
        int checked = mReasonRg.getCheckedRadioButtonId();
        // RadioGroup returns -1 when no button is checked, so a reason is required before anything
        // is sent.
        if (checked == -1) {
            ToastUtil.showToast(getApplicationContext(), R.string.report_need_reason);
            return;
        }
        // The reason text is the checked button's label; with a description the result is
        // "label：description", and without one it is just the label.
        String comment = ((RadioButton) findViewById(checked)).getText().toString();
        String content = mContentEt.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            comment = comment + "：" + content;
        }
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        // If the extra is missing, the reported id is sent as "0".
        param.put("coverUserId", String.valueOf(getIntent().getIntExtra("actor_id", 0)));
        param.put("comment", comment);
        OkHttpUtils.post()
                .url("https://app.service.example/app/saveComplaint.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response == null) {
                            return;
                        }
                        // The server message is shown for any non-null response, but the screen
                        // closes only on status 1.
                        ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                        if (response.m_istatus == 1) {
                            finish();
                        }
                    }
                });
    }
}
