/*
 * Builds the checkout screen from one server call and keeps the shown fees in step with the user's
 * choices. initData loads the cart's address, products, delivery methods, coupons and user
 * balance. Delivery methods and coupons go into the shared AppManager so the picker screens can
 * read them, and the first method becomes the default. Each change (balance or points switch, a
 * returned address, delivery method or coupon) rebuilds the parameters in orderParams and calls
 * refreshPrice, which shows the fees the server computes. submitOrder sends the same parameters
 * with act submit_order and hands the created order to the pay screen.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_order.SPPayListActivity2;
import com.obvonor.chat.shopdetails.SPArrowRowView;
import com.obvonor.chat.shopdetails.SPBaseActivity;
import com.obvonor.chat.shopdetails.OrderInfoBean;
import com.obvonor.chat.shopdetails.SPConsigneeAddress;
import com.obvonor.chat.shopdetails.SPCoupon;
import com.obvonor.chat.shopdetails.SPProduct;
import com.obvonor.chat.shopdetails.ShopApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Checkout of the cart's selected goods: the delivery address, the delivery method, balance and
 * points to use, and the fees the server works out for them (Cart/cart2 for the data, Cart/cart3
 * for the prices).
 */
public class SPConfirmOrderActivity extends SPBaseActivity {

    TextView orderConsigneeTxtv;
    TextView tvPt;
    TextView mOrder;
    TextView mCoupon;
    ImageView mDr;
    TextView mInfo;
    LinearLayout mHour;
    ImageView mMr;
    TextView orderPhone;
    TextView mFare;
    TextView mSumPrice2;
    MyListView mListview;
    TextView mPay;
    TextView mTime;
    TextView orderAddressTxtv;
    LinearLayout llFare;
    LinearLayout llPay;
    LinearLayout llTime;
    LinearLayout productListGallery;
    TextView orderProductCount;
    SPArrowRowView orderDeliverAview;
    SPArrowRowView orderCouponAview;
    SPArrowRowView orderInvoceAview;
    TextView feeGoodsfee;
    TextView feeShopping;
    TextView feeCoupon;
    TextView feePoint;
    TextView feeBalance;
    TextView feeAmount;
    TextView payfeeTxtv;
    TextView payfeeJpTxtv;
    SwitchButton orderBalanceSth;
    TextView orderBalanceTxtv;
    SwitchButton orderPointSth;
    TextView orderPointTxtv;
    TextView mDk;
    TextView buyTimeTxtv;
    LinearLayout orderConfirmConsigneeLayout;
    LinearLayout layoutAddAddress;
    EditText editRemark;
    TextView titleActionTxtv;
    TextView feeActionTxtv;
    TextView tvTitle;
    LinearLayout llYouhui;
    TextView tvYouhui;
    TextView mIntegral;
    CheckBox cbMoney;
    TextView mMoney;
    CheckBox cbIntegral;

    /**
     * Shows the products of the cart answer inside MyListView, which is as tall as all its rows.
     */
    ProductAdapter productAdapter;
    /**
     * Null until the cart answer or the address book supplies one; while null the add-address row
     * shows and the pay button only shows a toast.
     */
    SPConsigneeAddress consigneeAddress;
    /**
     * Null means no coupon; it is set only from the coupon picker's result.
     */
    SPCoupon selectedCoupon;
    /**
     * Kept as the server's strings and sent back as they are; both stay "0" if the answer has no
     * userInfo.
     */
    String userMoney = "0";
    String payPoints = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setupTitle runs before super.onCreate; initView later puts title into tvTitle.
        setupTitle(true, false, "确认订单");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvTitle.setText(title);
        productAdapter = new ProductAdapter(this);
        mListview.setAdapter(productAdapter);
    }

    @Override
    public void initData() {
        showLoading();
        ShopApi.getCartDetails(PreferenceUtil.getString(this, "token"), new SuccessCallback() {
            @Override
            public void onSuccess(String logisticsTitle, Object content) {
                hideLoading();
                JSONObject json = (JSONObject) content;
                // The answer holds model objects as well as JSON, so opt is cast straight to model
                // types; a missing key gives null here.
                consigneeAddress = (SPConsigneeAddress) json.opt("consigneeAddress");
                showAddress();
                List<SPProduct> products = (List<SPProduct>) json.opt("products");
                productAdapter.setProducts(products);
                // Counts rows, not quantities; a null list shows 0.
                orderProductCount.setText("共" + (products == null ? 0 : products.size()) + "件商品");
                JSONArray delivers = json.optJSONArray("delivers");
                // Stored on the shared AppManager so the delivery and coupon pickers this screen
                // starts can read the same lists.
                AppManager.getInstance().jsonArray = delivers;
                AppManager.getInstance().list = (List) json.opt("coupons");
                if (delivers != null && delivers.length() > 0) {
                    // The first delivery method is the default, so orderParams sends its code
                    // until the picker stores another one; with no methods jsonConfig is left
                    // unchanged.
                    AppManager.getInstance().jsonConfig = delivers.optJSONObject(0);
                }
                // The success message is shown as the delivery label.
                mFare.setText(logisticsTitle);
                JSONObject userInfo = json.optJSONObject("userInfo");
                if (userInfo != null) {
                    userMoney = userInfo.optString("user_money", "0");
                    payPoints = userInfo.optString("pay_points", "0");
                }
                mMoney.setText("可用余额¥" + userMoney);
                mIntegral.setText("可用积分" + payPoints);
                // The first price request comes only after the address, delivery method and
                // balances are set, since orderParams reads all of them.
                refreshPrice();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                hideLoading();
                showToast(message);
            }
        });
    }

    @Override
    public void initListener() {
        // One listener for both switches: toggling balance or points asks for the fees again.
        CompoundButton.OnCheckedChangeListener refresh = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshPrice();
            }
        };
        cbMoney.setOnCheckedChangeListener(refresh);
        cbIntegral.setOnCheckedChangeListener(refresh);
        layoutAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to onClick, which opens the address book with request code 2.
                SPConfirmOrderActivity.this.onClick(v);
            }
        });
    }

    void showAddress() {
        // Shows either the address block or the add-address row, never both.
        boolean has = consigneeAddress != null;
        orderConfirmConsigneeLayout.setVisibility(has ? View.VISIBLE : View.GONE);
        layoutAddAddress.setVisibility(has ? View.GONE : View.VISIBLE);
        if (has) {
            orderConsigneeTxtv.setText(consigneeAddress.getConsignee());
            orderPhone.setText(consigneeAddress.getMobile());
            orderAddressTxtv.setText(consigneeAddress.getAddress());
        }
    }

    /** The order's fields as chosen on this screen. */
    RequestParams orderParams() {
        // Each field is put only when known. For example with the balance box checked and
        // userMoney "12.50" the server gets user_money=12.50; unchecked, it gets 0.
        RequestParams params = new RequestParams();
        if (consigneeAddress != null) {
            params.put("address_id", consigneeAddress.getAddress_id());
        }
        JSONObject deliver = AppManager.getInstance().jsonConfig;
        if (deliver != null) {
            params.put("shipping_code", deliver.optString("code"));
        }
        params.put("user_money", cbMoney.isChecked() ? userMoney : "0");
        params.put("pay_points", cbIntegral.isChecked() ? payPoints : "0");
        params.put("user_note", editRemark.getText().toString());
        // A type 1 coupon is sent by its id, any other type by its code.
        if (selectedCoupon != null && selectedCoupon.getCouponType() == 1) {
            params.put("coupon_id", selectedCoupon.getId());
        } else if (selectedCoupon != null) {
            params.put("couponCode", selectedCoupon.getCode());
        }
        return params;
    }

    /** Asks the server for the fees of the order as now chosen and shows them. */
    void refreshPrice() {
        // Each call sends the whole current choice, so an answer does not depend on earlier calls;
        // a failure only shows a toast and leaves the shown fees as they were.
        ShopApi.getCartInfo(orderParams(), PreferenceUtil.getString(this, "token"), new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object content) {
                JSONObject fees = (JSONObject) content;
                feeGoodsfee.setText("¥" + fees.optString("goodsFee"));
                feeShopping.setText("¥" + fees.optString("postFee"));
                // Deductions get a minus sign; the server's values are shown as given.
                feeCoupon.setText("-¥" + fees.optString("couponFee"));
                feePoint.setText("-¥" + fees.optString("pointsFee"));
                feeBalance.setText("-¥" + fees.optString("balance"));
                feeAmount.setText("¥" + fees.optString("payables"));
                // The payable amount appears both in the fee summary and beside the pay button.
                payfeeTxtv.setText("¥" + fees.optString("payables"));
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delivery picker answers 1 and leaves its pick in AppManager.jsonConfig.
        if (requestCode == 1 && resultCode == 1) {
            // Only the label changes here; orderParams reads the new method from jsonConfig
            // itself.
            mFare.setText(AppManager.getInstance().jsonConfig.optString("name"));
            refreshPrice();
        }
        // The address book answers with the picked address.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            consigneeAddress = (SPConsigneeAddress) data.getSerializableExtra("consignee");
            showAddress();
            // The address is part of orderParams, so the fees are fetched again.
            refreshPrice();
        }
        // The coupon picker answers 2 with the picked coupon, 99 for none.
        if (requestCode == 3 && (resultCode == 2 || resultCode == 99)) {
            // Result 99 clears the coupon; the label then shows the coupon's name for type 1 and
            // its code otherwise, matching how orderParams sends it.
            selectedCoupon = resultCode == 2 ? (SPCoupon) data.getSerializableExtra("selectCoupon") : null;
            tvYouhui.setText(selectedCoupon == null ? "不使用优惠券"
                    : selectedCoupon.getCouponType() == 1 ? selectedCoupon.getName() : selectedCoupon.getCode());
            refreshPrice();
        }
    }

    /** Places the order as chosen here and goes on to pay it. */
    void submitOrder() {
        // Starts from the same parameters the fees were computed with, so the placed order matches
        // what the screen shows.
        RequestParams params = orderParams();
        params.put("act", "submit_order");
        showLoading();
        ShopApi.getOrderPreview(PreferenceUtil.getString(this, "token"), params, new SuccessCallback() {
            @Override
            public void onSuccess(String orderAmount, Object content) {
                hideLoading();
                OrderInfoBean order = (OrderInfoBean) content;
                Intent intent = new Intent(SPConfirmOrderActivity.this, SPPayListActivity2.class);
                intent.putExtra("orderSn", order.getOrder_sn());
                intent.putExtra("order_amount", orderAmount);
                intent.putExtra("order_id", order.getOrder_id());
                intent.putExtra("allow_collect", order.getAllow_collect());
                // The balance is passed on as a double parsed from the server's string.
                intent.putExtra("user_money", Double.parseDouble(userMoney));
                startActivity(intent);
                // Checkout closes so that going back from payment skips this screen for an order
                // already placed.
                finish();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String message, int code) {
                hideLoading();
                showToast(message);
            }
        });
    }

    /**
     * Handles the views wired to this method; request codes 1, 2 and 3 match the branches of
     * onActivityResult.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_fare:
            case R.id.order_deliver_aview:
                startActivityForResult(new Intent(this, SPChooseLogisticActivity_.class), 1);
                break;
            case R.id.order_confirm_consignee_layout:
            case R.id.layout_add_address:
                startActivityForResult(new Intent(this, SPConsigneeAddressListActivity_.class), 2);
                break;
            case R.id.order_coupon_aview:
            case R.id.ll_youhui:
                startActivityForResult(new Intent(this, SPAvailableCouponActivity2.class)
                        .putExtra("coupon", selectedCoupon), 3);
                break;
            case R.id.pay_btn:
                // No order is placed without a delivery address.
                if (consigneeAddress == null) {
                    showToast("请先添加收货地址");
                } else {
                    submitOrder();
                }
                break;
        }
    }
}
