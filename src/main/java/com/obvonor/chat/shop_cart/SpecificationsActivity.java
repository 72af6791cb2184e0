/*
 * Screen listing a product's attributes. onCreate reads the attributes as JSON from the intent's
 * list extra and parses them with fastjson into GoodsAttrBean objects; when the extra is -1 it
 * shows the empty layout instead. It then calls initView, which sets the title, configures the
 * pull-to-load list and hands the parsed list to a SpecificationsAdapter. The back button finishes
 * the screen.
 */
package com.obvonor.chat.shop_cart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop_gg.SysApplication;

import java.util.ArrayList;
import java.util.List;

public class SpecificationsActivity extends BaseActivity {


    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.layout_nodatas)
    LinearLayout layoutNodatas;


    private String goodsAttrJson;
    List<GoodsAttrBean> goodsAttrs;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specifications);
        SysApplication.getInstance().addActivity(this);
        // ButterKnife fills the @BindView fields here, so every view access must come after this
        // call.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            goodsAttrJson = intent.getStringExtra("list");
            // "-1" means the goods have no attributes
            if (goodsAttrJson.equals("-1")) {
                // In this branch goodsAttrs stays null, and initView still passes that null to the
                // adapter.
                mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                layoutNodatas.setVisibility(View.VISIBLE);
            } else {
                mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                layoutNodatas.setVisibility(View.GONE);
                goodsAttrs = com.alibaba.fastjson.JSON.parseArray(goodsAttrJson, GoodsAttrBean.class);
            }
        } else {
            // Without an intent the adapter gets an empty list rather than null.
            goodsAttrs = new ArrayList<>();
        }
        // initView runs only after parsing because it hands goodsAttrs to the adapter; it is not
        // run again when data changes.
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("商品属性");
        recyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        // Pull-down refresh is switched off while push-up loading stays on, with a footer text
        // shown during loading.
        mPullLoadMoreRecyclerView.setRefreshing(false);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(false);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setFooterViewText("加载中");
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, 1, 8, Color.parseColor("#aeaeae")));
        mPullLoadMoreRecyclerView.setLinearLayout();
        SpecificationsAdapter specificationsAdapter = new SpecificationsAdapter(this);
        // The adapter receives the list as parsed, which is null when the extra was -1.
        specificationsAdapter.setAttrs(goodsAttrs);
        mPullLoadMoreRecyclerView.setAdapter(specificationsAdapter);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
