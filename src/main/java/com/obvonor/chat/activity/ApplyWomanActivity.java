/*
 * Shows a screen with one apply button. Tapping it asks the server whether the current user's
 * identity verification is complete, then either opens the next step through ConnectHelper or
 * shows a toast. The reply arrives on a callback that reaches the activity only through
 * ApplyWomanActivity.this. onContentAdded needs apply_bt to be bound already, or setting its
 * listener throws a NullPointerException.
 */
package com.obvonor.chat.activity;

import android.view.View;
import com.zhy.http.okhttp.OkHttpUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.VerifyBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ConnectHelper;
import com.obvonor.chat.util.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

public class ApplyWomanActivity extends BaseActivity {

    @BindView(R.id.apply_bt)
    TextView apply_bt;
    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_apply_woman);
    }

    @Override
    protected void onContentAdded() {
        // Sets the screen title; the button is the only bound view this activity uses.
        this.setTitle("申请婚恋顾问");
        apply_bt.setOnClickListener(new  View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // This is a plain listener with no debouncing, so each tap sends a fresh request
                // and can produce its own toast.
                getVerifyStatus();
            }
        });
    }


    private void getVerifyStatus() {
        // The user id goes into a map, and ParamEncoder turns the whole map into the single form
        // field "param".
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post()
                .url("https://app.service.example/app/getUserIsIdentification.html")
                .addParams("param", ParamEncoder.encode(param))
                .build()
                .execute(new ResponseCallback<BaseResponse<VerifyBean>>() {
                    @Override
                    public void onResponse(BaseResponse<VerifyBean> response, int id) {
                        // A null response, or a success with no bean, ends with no feedback to the
                        // user.
                        if (response == null)
                        {
                            return;
                        }
                        // m_istatus 1 means the server answered normally. Any other status, such
                        // as 0, shows the toast asking the user to complete verification.
                        if (response.m_istatus == 1)
                        {
                            VerifyBean bean = response.m_object;
                            if (bean == null)
                            {
                                return;
                            }

                            // t_certification_type 0 shows the under-review toast, 1 opens
                            // ConnectHelper, and any other value, such as 2 or -1, shows the
                            // verification-failed toast.
                            if (bean.t_certification_type == 0)
                            {
                                Toast.makeText(ApplyWomanActivity.this,"实名认证正在审核中，稍后再试",Toast.LENGTH_SHORT).show();
                            }
                            else if (bean.t_certification_type == 1)
                            {
                                ConnectHelper.open(ApplyWomanActivity.this);
                            }
                            else {
                                Toast.makeText(ApplyWomanActivity.this,"实名认证失败，请重新验证",Toast.LENGTH_SHORT).show();

                            }

                        }
                        else {
                            Toast.makeText(ApplyWomanActivity.this,"请实名认证",Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }
}
