/*
 * Shows the withdrawable income and the payout options, and submits a withdrawal amount. Data
 * loads in onResume, so returning from the account screen refreshes it, and a successful
 * withdrawal clears the amount and loads again. The header's right text and a -2 withdrawal status
 * both open WeChatAccountActivity.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.ChargeAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BankBean;
import com.obvonor.chat.bean.WithDrawBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Withdraw income: what can be withdrawn, the ways it is paid out (ChargeAdapter), an amount.
 * The header's right text sets the withdraw account (WeChatAccountActivity).
 */
public class WithDrawActivity extends BaseActivity implements View.OnClickListener {

    TextView mIncomeTv;
    EditText mMoneyEt;
    ChargeAdapter mAdapter;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_with_draw);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.withdraw);
        setRightText(R.string.withdraw_account);
        // This activity handles both the header text and the withdraw button, and onClick treats
        // every id other than withdraw_tv as the header.
        mRightTv.setOnClickListener(this);
        mIncomeTv = findViewById(R.id.income_tv);
        mMoneyEt = findViewById(R.id.money_et);
        RecyclerView contentRv = findViewById(R.id.content_rv);
        contentRv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ChargeAdapter(this);
        contentRv.setAdapter(mAdapter);
        findViewById(R.id.withdraw_tv).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume, not only on create, picks up changes made while another screen
        // was on top.
        getPutforwardData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.withdraw_tv) {
            confirmPutforward();
        } else {
            startActivity(new Intent(this, WeChatAccountActivity.class));
        }
    }

    private void getPutforwardData() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getPutforwardData.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse<WithDrawBean<BankBean>>>() {
            @Override
            public void onResponse(BaseResponse<WithDrawBean<BankBean>> response, int id) {
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    // totalMoney is shown with the gold unit string, and data replaces the
                    // adapter's items.
                    mIncomeTv.setText(response.m_object.totalMoney + getString(R.string.gold));
                    mAdapter.setItems(response.m_object.data);
                }
            }
        });
    }

    private void confirmPutforward() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        // The amount is sent as typed after trimming. It is not parsed or range-checked here, so
        // the server decides whether an empty or too large value is allowed.
        param.put("t_money", mMoneyEt.getText().toString().trim());
        OkHttpUtils.post().url("https://app.example/app/confirmPutforward.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response == null) {
                    return;
                }
                // Every non-null reply is toasted first, whatever its status.
                ToastUtil.showToast(mContext, response.m_strMessage);
                // Success clears the field and reloads, so the shown income reflects the
                // withdrawal. -2 opens the account screen instead of reloading.
                if (response.m_istatus == 1) {
                    mMoneyEt.setText("");
                    getPutforwardData();
                } else if (response.m_istatus == -2) {
                    startActivity(new Intent(mContext, WeChatAccountActivity.class));
                }
            }
        });
    }
}
