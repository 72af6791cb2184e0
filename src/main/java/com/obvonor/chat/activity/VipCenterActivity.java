/*
 * Lists VIP packages in a three-column grid and pays for the selected one through PayHelper, using
 * the chosen channel. It reuses the recharge layout with the balance line hidden, and WeChat is
 * selected by default. Selection lives in each VipBean's isSelected flag, which is set by tapping
 * a cell. The pay button pays for the first selected package it finds, or toasts a prompt when
 * none is selected. The package list is loaded once on start and replaces mVips wholesale.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.bean.VipBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.pay.PayHelper;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP centre: the VIP packages (one chosen) paid with WeChat or Alipay, on the recharge layout.
 */
public class VipCenterActivity extends BaseActivity implements View.OnClickListener {

    ImageView mWeChatIv;
    ImageView mAlipayIv;
    RecyclerView mContentRv;
    /**
     * Starts empty, so the grid shows nothing until the list arrives. getVipList replaces this
     * list rather than merging into it.
     */
    private List<VipBean> mVips = new ArrayList<>();
    /**
     * Defaults to WeChat to match the icon selected in onContentAdded.
     */
    private int mPayType = PayHelper.PAY_WE_CHAT;
    private PayHelper mPayHelper;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_charge);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.vip_center);
        findViewById(R.id.balance_tv).setVisibility(View.GONE);
        mWeChatIv = findViewById(R.id.we_chat_iv);
        mAlipayIv = findViewById(R.id.alipay_iv);
        mWeChatIv.setSelected(true);
        findViewById(R.id.we_chat_rl).setOnClickListener(this);
        findViewById(R.id.alipay_rl).setOnClickListener(this);
        findViewById(R.id.charge_tv).setOnClickListener(this);
        mPayHelper = new PayHelper(this);
        mContentRv = findViewById(R.id.content_rv);
        mContentRv.setLayoutManager(new GridLayoutManager(this, 3));
        mContentRv.setAdapter(new RecyclerView.Adapter<VipViewHolder>() {
            @Override
            public VipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VipViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_charge_recycler_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(VipViewHolder holder, final int position) {
                VipBean vip = mVips.get(position);
                holder.nameTv.setText(vip.t_setmeal_name);
                // The price is the raw money value followed by the currency string, and the
                // description formats the bonus gold into its template.
                holder.moneyTv.setText(vip.t_money + getString(R.string.rmb));
                holder.desTv.setText(getString(R.string.vip_give_gold, vip.t_gold));
                holder.contentLl.setSelected(vip.isSelected);
                // position is captured at bind time. Every selection change rebinds all cells
                // through notifyDataSetChanged, so the captured index keeps matching the list
                // order.
                holder.contentLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single choice: the tapped index becomes true and all others false. For
                        // example, tapping index 2 of 4 leaves only mVips[2] selected.
                        for (int i = 0; i < mVips.size(); i++) {
                            mVips.get(i).isSelected = i == position;
                        }
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mVips.size();
            }
        });
        getVipList();
    }

    static class VipViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLl;
        TextView nameTv, moneyTv, desTv;

        VipViewHolder(View itemView) {
            super(itemView);
            contentLl = itemView.findViewById(R.id.content_ll);
            nameTv = itemView.findViewById(R.id.gold_tv);
            moneyTv = itemView.findViewById(R.id.money_tv);
            desTv = itemView.findViewById(R.id.des_tv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.we_chat_rl:
            case R.id.alipay_rl:
                // Both rows share one branch. The tapped row decides the type, and the two icons
                // always show opposite states.
                mPayType = v.getId() == R.id.we_chat_rl ? PayHelper.PAY_WE_CHAT : PayHelper.PAY_ALIPAY;
                mWeChatIv.setSelected(mPayType == PayHelper.PAY_WE_CHAT);
                mAlipayIv.setSelected(mPayType == PayHelper.PAY_ALIPAY);
                break;
            case R.id.charge_tv:
                // The first selected package is paid for, and the return stops the loop and skips
                // the prompt. With no selection, or before the list has loaded, the toast asks the
                // user to pick one.
                for (VipBean vip : mVips) {
                    if (vip.isSelected) {
                        mPayHelper.pay("https://app.example/app/vipStoreValue.html", vip.t_id, mPayType);
                        return;
                    }
                }
                ToastUtil.showToast(mContext, R.string.please_choose_vip);
                break;
        }
    }

    private void getVipList() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getVIPSetMealList.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseListResponse<VipBean>>() {
            @Override
            public void onResponse(BaseListResponse<VipBean> response, int id) {
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    // The server's list replaces mVips, dropping any earlier selection; a failed
                    // reply keeps the old list.
                    mVips = response.m_object;
                    mContentRv.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }
}
