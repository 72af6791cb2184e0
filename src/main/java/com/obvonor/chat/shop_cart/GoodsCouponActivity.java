/*
 * Shows the coupons offered for one goods item in a list. onCreate reads the item id from the
 * launching intent and calls initData. initData shows the loading dialog and asks ShopApi for the
 * coupons, sending the stored token. On success it hands the returned list to a CouponAdapter
 * bound to the list view. An error whose message matches the token string resource opens the login
 * screen, any other error is shown as a toast, and the back button finishes the activity.
 */
package com.obvonor.chat.shop_cart;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.shop_gg.SysApplication;
import com.obvonor.chat.shopdetails.ShopApi;
import com.obvonor.chat.shopdetails.ShopCouponBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsCouponActivity extends BaseActivity {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.m_listview)
    ListView mListview;
    private CouponAdapter adapter;
    private List<ShopCouponBean> coupons;
    /**
     * Id of the goods item, read from the "goodId" intent extra and passed as is to the coupon
     * request; it is null if the extra is absent.
     */
    private String goodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        SysApplication.getInstance().addActivity(this);
        // Binding must happen before initData, because initData writes to tvTitle and the list
        // view through the bound fields.
        ButterKnife.bind(this);
        goodId=getIntent().getStringExtra("goodId");
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        tvTitle.setText("领取优惠劵");
        loadingDialog.show();
        adapter=new CouponAdapter(this);
        new ArrayList<>();
        ShopApi.getCoupons(PreferenceUtil.getStringOrDefault(getApplicationContext(), "token",""),goodId, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                loadingDialog.dismiss();
                // A data value equal to "-1" means there are no coupons, and the list then gets no
                // adapter and stays empty. Any other value is cast, unchecked, to a list of
                // ShopCouponBean.
                if (!data.equals("-1")){
                    coupons=(List<ShopCouponBean>) data;
                    adapter.setCoupons(coupons);
                    mListview.setAdapter(adapter);
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int errorCode) {
                loadingDialog.dismiss();
                try {
                    // A message equal to the token string resource opens the login screen and
                    // returns early, so no toast appears. The surrounding catch swallows any
                    // exception, such as one from a null msg, and falls through to the toast.
                    if (msg.equals(getString(R.string.token))){
                        Log.e("GoodsCouponActivity","83");
                        Intent intent = new Intent(GoodsCouponActivity.this, ScrollLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                }catch (Exception e){

                }
                ToastUtil.showToast(getApplicationContext(), msg);

            }
        });
    }


    @Override
    protected void initListeners() {

    }


    @OnClick(R.id.btnLeft)
    public void onClick() {
        finish();
    }
}
