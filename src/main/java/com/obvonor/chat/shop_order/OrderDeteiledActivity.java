/*
 * Shows the details of one order in a RecyclerView. onCreate reads the order id and name from the
 * intent, binds the views with ButterKnife, and initView sets up the list and requests the order
 * through ShopApi.getOrderDetail. The adapter is attached to the list only after an order arrives.
 * onRestart repeats the request so returning to this screen reloads the data. A token error opens
 * the login screen; any other error is shown as a toast.
 */
package com.obvonor.chat.shop_order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_cart.DividerItemDecoration;
import com.obvonor.chat.shop_gg.OrderinfoBean;
import com.obvonor.chat.shop_gg.SysApplication;
import com.obvonor.chat.shopdetails.FullyLinearLayoutManager;
import com.obvonor.chat.shopdetails.ShopApi;

/**
 * 订单详情
 */

public class OrderDeteiledActivity extends BaseActivity {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String orderName;
    private String orderId;
    private FullyLinearLayoutManager layoutManager;
    private OrderDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        SysApplication.getInstance().addActivity(this);
        Intent intent = getIntent();
        // Read as a String extra; a value stored under "order_id" with another type comes back
        // null.
        orderId = intent.getStringExtra("order_id");
        orderName = intent.getStringExtra("name");
        // Must run before initView, which uses tvTitle and mRecyclerView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        layoutManager = new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayout.VERTICAL, 4, Color.parseColor("#aeaeae")));
        // Created once, but set on the RecyclerView only in onSuccess, so the list stays empty
        // until the first response. Each later load calls setOrder and setAdapter again.
        adapter = new OrderDetailAdapter(this, orderName);
        loadOrderDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back from the stopped state, for example after the
        // login screen opened by a token error.
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        ShopApi.getOrderDetail(this, orderId, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                OrderinfoBean orderinfoBean = (OrderinfoBean) data;
                adapter.setOrder(orderinfoBean);
                mRecyclerView.setAdapter(adapter);


            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int code) {
                // An error message equal to the R.string.token resource opens ScrollLoginActivity.
                // This screen stays open underneath and reloads in onRestart when the user comes
                // back.
                if (msg.equals(getString(R.string.token))) {
                    Log.e("OrderDeteiledActivity", "72");
                    Intent intent = new Intent(OrderDeteiledActivity.this, ScrollLoginActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(OrderDeteiledActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.btnLeft)
    public void onClick(View view) {

        // Only btnLeft is bound to this handler, so the one case closes the screen.
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }
}
