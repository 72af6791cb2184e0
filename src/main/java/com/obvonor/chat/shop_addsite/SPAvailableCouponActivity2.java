/*
 * Lets the user pick a coupon for an order and hands the choice back to the calling activity as a
 * result. The coupon list is the shared list held by AppManager. A coupon passed in the "coupon"
 * intent extra is the starting selection. Tapping a row selects that list coupon as type 1. The
 * check button instead selects a new, empty coupon of type 2, whose code is read from the edit
 * field when the use button is pressed. The use button returns the selection under result code 2,
 * and the no-coupon button returns code 99 with no coupon extra.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soubao.common.utils.StringUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop_gg.SysApplication;
import com.obvonor.chat.shopdetails.SPBaseActivity;
import com.obvonor.chat.shopdetails.SPCoupon;

import java.util.List;

public class SPAvailableCouponActivity2 extends SPBaseActivity implements View.OnClickListener {

    /**
     * The same list object AppManager holds, not a copy; row positions from the ListView index
     * straight into it, so it must not change while the adapter shows it.
     */
    List<SPCoupon> coupons;
    CouponListAdapter couponAdapter;
    /**
     * Current choice. It stays null until a coupon arrives in the intent or the user picks one,
     * and while it is null the use button only shows a toast.
     */
    SPCoupon selectedCoupon;
    @BindView(R.id.order_coupon_listv)
    ListView couponListv;
    @BindView(R.id.coupon_use_btn)
    Button useBtn;
    @BindView(R.id.coupon_no_btn)
    Button coupon_no_btn;
    @BindView(R.id.coupon_check_btn)
    Button checkBtn;
    @BindView(R.id.coupon_edtv)
    EditText couponEtxtv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spavailable_coupon2);
        setupTitleBar(true, true, "选择优惠券");
        SysApplication.getInstance().addActivity(this);
        // Must come after setContentView so the @BindView fields resolve against this layout; the
        // binding also attaches the use and check button clicks to onClick.
        ButterKnife.bind(this);
        coupons = AppManager.getInstance().list;

        // getSerializableExtra gives null when no "coupon" extra was sent, so the screen then
        // starts with nothing selected.
        if (getIntent() != null)
            selectedCoupon = (SPCoupon) getIntent().getSerializableExtra("coupon");
        couponAdapter = new CouponListAdapter(this, coupons, selectedCoupon);
        couponListv.setAdapter(couponAdapter);
        couponListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a list row clears the check mark of the typed-code option, so only one
                // of the two looks selected.
                checkBtn.setBackgroundResource(R.drawable.icon_checkno);
                selectedCoupon = coupons.get(position);
                // Changes the entry inside the shared AppManager list itself, so the type-1 mark
                // stays on that coupon object after this screen closes.
                selectedCoupon.setCouponType(1);
                if (couponAdapter != null)
                    couponAdapter.setSelectedCoupon(selectedCoupon);
            }
        });

        // Result code 99: continue without a coupon
        coupon_no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                SPAvailableCouponActivity2.this.setResult(99, intent);
                finish();
            }
        });


    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * One handler serves both ButterKnife-bound buttons; the no-coupon button has its own listener
     * set in onCreate.
     */
    @Override
    @OnClick({R.id.coupon_use_btn, R.id.coupon_check_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.coupon_check_btn) {
            // Type 2: coupon given by a code typed into the edit field
            selectedCoupon = new SPCoupon();
            selectedCoupon.setCouponType(2);
            // Shows the typed-code option as chosen; tapping a list row afterwards resets this
            // icon.
            checkBtn.setBackgroundResource(R.drawable.icon_checked);
            if (couponAdapter != null)
                couponAdapter.setSelectedCoupon(selectedCoupon);
        } else if (view.getId() == R.id.coupon_use_btn) {
            if (selectedCoupon == null) {
                showToast("请选择优惠券");
            } else {
                // Only typed-code coupons need text from the field; list coupons are returned as
                // they are. Example: type 2 with an empty field shows a toast and the screen stays
                // open, while type 2 with "ABC" sets the code to "ABC" and returns the coupon.
                if (selectedCoupon != null && selectedCoupon.getCouponType() == 2) {
                    String code = couponEtxtv.getText().toString();
                    if (StringUtils.isEmpty(code)) {
                        showToast("请输入优惠码");
                        return;
                    } else selectedCoupon.setCode(code);
                }
                Intent intent = new Intent();
                intent.putExtra("selectCoupon", selectedCoupon);
                // Result code 2 tells the caller a coupon came back in "selectCoupon", as opposed
                // to 99 for no coupon.
                setResult(2, intent);
                finish();
            }
        }
    }
}
