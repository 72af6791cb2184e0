/*
 * Lets the user top up coins: it requests the balance and the list of packages at start, shows the
 * packages in a two-column grid and offers two pay ways. The chosen way lives in mPayType, which
 * setPayType keeps in step with the selected state of the two icons. The charge button hands the
 * adapter's selected package id and that way to PayHelper. Both requests send the user id encoded
 * into one "param" form field, and their callbacks touch views only when the server reports status
 * 1 with a body.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.ChargeListAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ChargeListBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.pay.PayHelper;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Recharge: the balance, the packages (ChargeListAdapter) and WeChat / Alipay. Extra "pay_type"
 * picks the way (PayHelper.PAY_WE_CHAT by default).
 */
public class ChargeActivity extends BaseActivity implements View.OnClickListener {

    TextView mBalanceTv;
    ImageView mWeChatIv;
    ImageView mAlipayIv;
    ChargeListAdapter mAdapter;
    /**
     * Holds one of the PayHelper pay-way constants and is changed only through setPayType, so it
     * matches the icons.
     */
    private int mPayType;
    private PayHelper mPayHelper;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_charge);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.charge);
        mBalanceTv = findViewById(R.id.balance_tv);
        mWeChatIv = findViewById(R.id.we_chat_iv);
        mAlipayIv = findViewById(R.id.alipay_iv);
        RecyclerView contentRv = findViewById(R.id.content_rv);
        contentRv.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new ChargeListAdapter(this);
        contentRv.setAdapter(mAdapter);
        findViewById(R.id.we_chat_rl).setOnClickListener(this);
        findViewById(R.id.alipay_rl).setOnClickListener(this);
        findViewById(R.id.charge_tv).setOnClickListener(this);
        mPayHelper = new PayHelper(this);
        // Runs after the icons are found because setPayType marks them. A pay_type extra matching
        // neither constant leaves both icons unselected but is still passed on when paying.
        setPayType(getIntent().getIntExtra("pay_type", PayHelper.PAY_WE_CHAT));
        getBalance();
        getChargeList();
    }

    private void setPayType(int payType) {
        mPayType = payType;
        mWeChatIv.setSelected(payType == PayHelper.PAY_WE_CHAT);
        mAlipayIv.setSelected(payType == PayHelper.PAY_ALIPAY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.we_chat_rl:
                setPayType(PayHelper.PAY_WE_CHAT);
                break;
            case R.id.alipay_rl:
                setPayType(PayHelper.PAY_ALIPAY);
                break;
            case R.id.charge_tv:
                ChargeListBean bean = mAdapter.getSelectedBean();
                // If no package is chosen, or the list has not loaded yet, the user sees a hint
                // instead of a payment starting.
                if (bean == null) {
                    ToastUtil.showToast(mContext, R.string.please_choose_charge);
                    return;
                }
                // Only the package's t_id and the selected pay way go to PayHelper, together with
                // the store-value endpoint.
                mPayHelper.pay("https://app.example/app/goldStoreValue.html", bean.t_id, mPayType);
                break;
        }
    }

    private void getBalance() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getQueryUserBalance.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onResponse(BaseResponse<Map<String, String>> response, int id) {
                // Any failure or any status other than 1 leaves the balance text as it was.
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    mBalanceTv.setText(response.m_object.get("amount") + getString(R.string.gold));
                }
            }
        });
    }

    private void getChargeList() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getRechargeList.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseListResponse<ChargeListBean>>() {
            @Override
            public void onResponse(BaseListResponse<ChargeListBean> response, int id) {
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    // Replaces the adapter's packages on success; otherwise the grid stays as it
                    // was.
                    mAdapter.setCharges(response.m_object);
                }
            }
        });
    }
}
