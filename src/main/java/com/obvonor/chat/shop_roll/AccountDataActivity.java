/*
 * Coupon list screen. Four tabs each set a coupon type, reset to page 1 and request that page with
 * the stored login token; the response fills CouponAdapter and rewrites the four tab labels with
 * their counts. The list has pull-to-refresh off and load-more on, and each load-more asks for the
 * next page. A loading dialog covers each request and is dismissed in both callbacks. An error
 * whose code equals the token string resource sends the user to the login screen; any other error
 * code is shown as a toast.
 */
package com.obvonor.chat.shop_roll;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.shop_cart.DividerItemDecoration;
import com.obvonor.chat.shop_gg.CouponsBean;
import com.obvonor.chat.shop_gg.ShopApi;
import com.obvonor.chat.shop_gg.SysApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class AccountDataActivity extends BaseActivity implements
        PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.m_whole)
    TextView mWhole;
    @BindView(R.id.m_unused)
    TextView mUnused;
    @BindView(R.id.m_expire)
    TextView mExpire;
    @BindView(R.id.m_used)
    TextView mUsed;
    @BindView(R.id.layout_nodatas)
    LinearLayout layoutNodatas;
    private Intent intent;
    private RecyclerView recyclerView;
    private CouponAdapter couponAdapter;
    private int pageIndex = 1;
    /**
     * Holds the most recent non-empty page returned by the server.
     */
    private List<CouponsBean.ListBean> coupons;
    /**
     * One-based page number sent with each request. Tab switches and resetList set it back to 1,
     * and onLoadMore advances it.
     */
    private int pageNum = 1;
    /**
     * Coupon filter sent to the server: "3" all, "0" unused, "2" expired, "1" used, matching the
     * tab that set it.
     */
    private String couponType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_data);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        intent = new Intent();
        initView();
        initData();

    }

    @Override
    protected void initView() {
        tvTitle.setText("优惠券");
        // Starts on the "all" type, matching the m_whole tab being the first selection.
        couponType = "3";
        recyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        mPullLoadMoreRecyclerView.setRefreshing(false);//刷新

        // Only the bottom load-more gesture is active, so new pages come through onLoadMore.
        mPullLoadMoreRecyclerView.setPullRefreshEnable(false);//无刷新

        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);//启用加载更多：

        mPullLoadMoreRecyclerView.setFooterViewText("加载中");

        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, 1, 20, Color.parseColor("#f6f6f6")));

        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        couponAdapter = new CouponAdapter(this);
        mPullLoadMoreRecyclerView.setAdapter(couponAdapter);
        // The first page is requested here, which is why initData has nothing to do.
        loadCoupons();
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Each tab sets its type, goes back to page 1 and reloads. It then draws its own label dark
     * (#101010) and the other three grey (#6e6e6e), so exactly one tab looks selected.
     */
    @OnClick({R.id.btnLeft, R.id.m_whole, R.id.m_unused, R.id.m_expire, R.id.m_used})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                this.finish();
                break;
            case R.id.m_whole:
                couponType = "3";
                pageNum = 1;
                coupons = new ArrayList<>();
                coupons.clear();
                loadCoupons();
                mWhole.setTextColor(Color.parseColor("#101010"));
                mExpire.setTextColor(Color.parseColor("#6e6e6e"));
                mUnused.setTextColor(Color.parseColor("#6e6e6e"));
                mUsed.setTextColor(Color.parseColor("#6e6e6e"));
                break;
            case R.id.m_unused:
                couponType = "0";
                pageNum = 1;
                coupons = new ArrayList<>();
                coupons.clear();
                loadCoupons();
                mWhole.setTextColor(Color.parseColor("#6e6e6e"));
                mExpire.setTextColor(Color.parseColor("#6e6e6e"));
                mUnused.setTextColor(Color.parseColor("#101010"));
                mUsed.setTextColor(Color.parseColor("#6e6e6e"));
                break;
            case R.id.m_expire:
                couponType = "2";
                pageNum = 1;
                coupons = new ArrayList<>();
                coupons.clear();
                loadCoupons();
                mWhole.setTextColor(Color.parseColor("#6e6e6e"));
                mExpire.setTextColor(Color.parseColor("#101010"));
                mUnused.setTextColor(Color.parseColor("#6e6e6e"));
                mUsed.setTextColor(Color.parseColor("#6e6e6e"));
                break;
            case R.id.m_used:
                couponType = "1";
                pageNum = 1;
                coupons = new ArrayList<>();
                coupons.clear();
                loadCoupons();
                mWhole.setTextColor(Color.parseColor("#6e6e6e"));
                mExpire.setTextColor(Color.parseColor("#6e6e6e"));
                mUnused.setTextColor(Color.parseColor("#6e6e6e"));
                mUsed.setTextColor(Color.parseColor("#101010"));
                break;
        }
    }

    private void loadCoupons() {
        loadingDialog.show();
        // An empty token is sent when none is stored; the server's reply then decides which
        // callback runs.
        String token = PreferenceUtil.getStringOrDefault(getApplicationContext(), "token", "");
        ShopApi.getCouponList(pageNum, token, couponType, new SuccessCallback() {
            @Override
            public void onSuccess(String code, Object data) {
                loadingDialog.dismiss();
                // Code -100 with no data keeps the list visible, and code -101 with no data shows
                // the empty-state layout. Only a non-null payload updates the rows and counts.
                if (data == null & code.equals("-100")) {
                    layoutNodatas.setVisibility(View.GONE);
                    mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                }else if (data == null & code.equals("-101")){
                    layoutNodatas.setVisibility(View.VISIBLE);
                    mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                }else if (data != null) {
                    layoutNodatas.setVisibility(View.GONE);
                    mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                    CouponsBean couponsBean = (CouponsBean) data;
                    if (couponsBean.getList().equals("[]") || couponsBean.getList().size() == 0) {
                        // An empty first page means the filter has no coupons, so the empty-state
                        // layout replaces the list. An empty later page only means the end was
                        // reached. For example, an empty page 3 keeps pages already shown visible.
                        if (pageNum == 1) {
                            layoutNodatas.setVisibility(View.VISIBLE);
                            mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                        }else{
                            layoutNodatas.setVisibility(View.GONE);
                            mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        coupons = couponsBean.getList();
                        couponAdapter.setCoupons(coupons, couponType);
                    }

                    // Tab labels show the server's totals, e.g. a count of 5 for all coupons gives
                    // "全部(5)".
                    mWhole.setText("全部("+couponsBean.getCount().getCoupon_all_count()+")");
                    mUnused.setText("未使用("+couponsBean.getCount().getCoupon_can_use_count()+")");
                    mUsed.setText("已使用("+couponsBean.getCount().getCoupon_used_count()+")");
                    mExpire.setText("已过期("+couponsBean.getCount().getCoupon_over_count()+")");
                }
                // Ends the load-more footer state after every successful reply.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String code, int totalPager) {
                loadingDialog.dismiss();
                if (code.equals(getString(R.string.token))) {
                    Log.e("AccountDataActivity", "47");
                    Intent intent = new Intent(AccountDataActivity.this, ScrollLoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getApplicationContext(), code);
                    mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        Log.e("wxl", "onRefresh");
        resetList();
        loadCoupons();
    }

    /**
     * Empties the adapter and rewinds to page 1, so the next load starts the list over.
     */
    private void resetList() {
        couponAdapter.clear();
        pageNum = 1;
    }

    @Override
    public void onLoadMore() {
        Log.e("wxl", "onLoadMore");
        // The page advances before the request, so from page 1 the call asks for page 2.
        pageNum++;
        loadCoupons();
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }
}
