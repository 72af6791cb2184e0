/*
 * Offers three ways to get more: pick WeChat or Alipay and go to ChargeActivity with that choice,
 * go to VipCenterActivity, or go to ErWeiCodeActivity. Each of these closes this screen, and so
 * does a tap on the top area. mPayType holds the picked way and starts at WeChat, which
 * onContentAdded marks as selected; it travels on as the pay_type extra.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.pay.PayHelper;

/**
 * Not enough roses: recharge with the chosen way, become VIP, or earn roses by inviting (the invite
 * QR code).
 */
public class GoldNotEnoughActivity extends BaseActivity {

    ImageView mWeChatIv;
    ImageView mAlipayIv;
    private int mPayType = PayHelper.PAY_WE_CHAT;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_gold_not_enough);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        mWeChatIv.setSelected(true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.we_chat_rl:
            case R.id.alipay_rl:
                // Both pay rows share one branch: the tapped row's id picks the type, and both
                // icons are then set from that one value.
                mPayType = v.getId() == R.id.we_chat_rl ? PayHelper.PAY_WE_CHAT : PayHelper.PAY_ALIPAY;
                mWeChatIv.setSelected(mPayType == PayHelper.PAY_WE_CHAT);
                mAlipayIv.setSelected(mPayType == PayHelper.PAY_ALIPAY);
                break;
            case R.id.charge_tv:
            case R.id.more_tv:
                startActivity(new Intent(this, ChargeActivity.class).putExtra("pay_type", mPayType));
                finish();
                break;
            case R.id.upgrade_tv:
                startActivity(new Intent(this, VipCenterActivity.class));
                finish();
                break;
            case R.id.get_gold_tv:
                startActivity(new Intent(this, ErWeiCodeActivity.class));
                finish();
                break;
            case R.id.top_v:
                finish();
                break;
        }
    }
}
