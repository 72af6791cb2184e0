/*
 * Shows the wallet: the balance and income passed in by the starting intent, buttons that open
 * charging, withdrawal and the account history, and a red-packet banner when any packets are
 * waiting. Tapping the banner opens a dialog. Opening the packet posts a claim request; on success
 * the returned gold is added to the balance, the display is updated and the banner is hidden. The
 * income area is hidden when the user's sex value is 1 and shown when it is 0.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.content.Intent;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.bean.ReceiveRedBean;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

public class MyMoneyActivity extends BaseActivity {

    @BindView(R.id.red_packet)
    FrameLayout red_packet;

    @BindView(R.id.income_lin)
    FrameLayout income_lin;

    @BindView(R.id.income_tv)
    TextView income_tv;
    @BindView(R.id.income_bt)
    TextView income_bt;
    @BindView(R.id.balance_tv)
    TextView balance_tv;
    @BindView(R.id.balance_bt)
    TextView balance_bt;

    /**
     * Kept as strings from the intent; balance must parse as an integer because a successful claim
     * adds to it.
     */
    private String balance;
    private String income;
    private String redCount;
    /**
     * Number of unopened red packets. Zero hides the banner, and the value chooses the dialog
     * background.
     */
    int count;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_my_money);
    }

    @Override
    protected void onContentAdded() {
        setTitle("我的钱包");
        setRightText(R.string.expense_calendar);
        ButterKnife.bind(this);
        balance = getIntent().getStringExtra("balance");
        income = getIntent().getStringExtra("income");
        redCount = getIntent().getStringExtra("redCount");
        // The redCount extra must be present and numeric, because Integer.parseInt throws on null
        // or non-numeric text.
        count = Integer.parseInt(redCount);
        balance_tv.setText(balance + "玫瑰");
        income_tv.setText(income + "玫瑰");
        // The right-hand title text opens the account history.
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMoneyActivity.this, AccountBalanceActivity.class);
                startActivity(intent);
            }
        });
        balance_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMoneyActivity.this, ChargeActivity.class);
                startActivity(intent);
            }
        });
        income_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyMoneyActivity.this, WithDrawActivity.class);
                startActivity(intent);
            }
        });

        // Any other sex value leaves the income area as the layout defines it.
        if (getUserSex() == 1) {
            income_lin.setVisibility(View.GONE);
        } else if (getUserSex() == 0) {
            income_lin.setVisibility(View.VISIBLE);
        }
        if (count == 0) {
            red_packet.setVisibility(View.GONE);
        } else {
            red_packet.setVisibility(View.VISIBLE);
        }
        red_packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRedPackDialog(count);
            }
        });
    }

    /**
     * Prefers the sex from the in-memory user info and falls back to the stored copy read through
     * LocationUtils. Returns 0 when AppManager has no instance, which the caller treats the same
     * as a stored 0.
     */
    private int getUserSex() {
        int sex = 0;
        if (AppManager.getInstance() != null) {
            ChatUserInfo userInfo = AppManager.getInstance().getChatUserInfo();
            if (userInfo != null) {
                sex = userInfo.t_sex;
            } else {
                sex = LocationUtils.getUserInfo(mContext.getApplicationContext()).t_sex;
            }
        }
        return sex;
    }

    /**
     * Builds a full-width, centered dialog that ignores outside taps, and shows it only while the
     * activity is not finishing.
     */
    private void showRedPackDialog(int count) {
        Dialog dialog = new Dialog(mContext, R.style.DialogStyle_Dark_Background);
        View basePayView = LayoutInflater.from(this).inflate(R.layout.dialog_red_pack_layout, null);
        setRedPackView(basePayView, dialog, count);
        dialog.setContentView(basePayView);
        Point point = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().width = point.x;

            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * More than one packet uses the multi background, and one or zero uses the single one. The
     * open button disables itself on the first tap, so a double tap sends only one claim.
     */
    private void setRedPackView(View basePayView, final Dialog dialog, int count) {
        ImageView backView = (ImageView) basePayView.findViewById(R.id.back_iv);
        if (count > 1) {
            backView.setImageResource(R.drawable.red_pack_background_multi);
        } else {
            backView.setImageResource(R.drawable.red_pack_background_one);
        }
        TextView tipTv = (TextView) basePayView.findViewById(R.id.count_tv);
        tipTv.setText(String.valueOf(count));
        final ImageView openView = (ImageView) basePayView.findViewById(R.id.open_iv);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openView.setEnabled(false);
                receiveRedPacket();
                dialog.dismiss();
            }
        });
        ImageView closeView = (ImageView) basePayView.findViewById(R.id.close_iv);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Claims the user's waiting packets in one request that carries only the user id.
     */
    private void receiveRedPacket() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://service.example/app/receiveRedPacket.html").addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback<BaseResponse<ReceiveRedBean>>() {

            @Override
            public void onResponse(BaseResponse<ReceiveRedBean> response, int id) {
                if (null != response && response.m_istatus == 1) {
                    // the gold received, the new balance; the red packets are all opened
                    int gold = response.m_object.t_redpacket_gold;
                    ToastUtil.showToast(mContext, getString(R.string.red_packet_received, gold));
                    // For example, a balance of "120" and 30 gold gives "150". count is then set
                    // to zero so the banner stays hidden.
                    balance = String.valueOf(Integer.parseInt(balance) + gold);
                    balance_tv.setText(balance + "玫瑰");
                    count = 0;
                    red_packet.setVisibility(View.GONE);
                } else if (null != response) {
                    ToastUtil.showToast(mContext, response.m_strMessage);
                }
            }
        });
    }
}
