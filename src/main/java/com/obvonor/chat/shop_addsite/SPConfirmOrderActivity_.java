/*
 * Runs SPConfirmOrderActivity with the order confirmation screen bound through the
 * AndroidAnnotations view-change notifier. onCreate makes this instance's notifier current,
 * registers this activity as its listener, runs the parent onCreate, restores the previous
 * notifier and then sets the order_confirm_order layout. Setting content fires onViewChanged,
 * which fills the parent's view fields by id and attaches one listener per clickable view that
 * forwards the tap to the parent's onClick. afterInit runs last, once the fields and listeners are
 * in place, so the parent's setup can rely on them.
 */
package com.obvonor.chat.shop_addsite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SPArrowRowView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SPConfirmOrderActivity_
        extends SPConfirmOrderActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This instance's own notifier; the setContentView overloads fire it directly, not through the
     * globally current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returns the notifier that was current so it can be put back once the parent onCreate
        // finishes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registers this activity with the notifier just made current, so it gets the view-change
        // calls for its own content.
        init_(savedInstanceState);
        // Runs before any layout is set here, so the parent's view fields are still null during
        // its own onCreate.
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier means only this instance's notifier holds the
        // registration made above.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged through the overload below, which binds
        // every field and then calls afterInit.
        setContentView(R.layout.order_confirm_order);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast: a widget of a different type than expected fails with
        // ClassCastException at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so replacing the content view rebinds all fields
        // and listeners and runs afterInit again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id in the current content. An id missing from the layout
        // leaves the field null, and the later listener steps skip null views.
        orderConsigneeTxtv = ((TextView) hasViews.internalFindViewById(R.id.order_consignee_txtv));
        tvPt = ((TextView) hasViews.internalFindViewById(R.id.tv_pt));
        mOrder = ((TextView) hasViews.internalFindViewById(R.id.m_order));
        mCoupon = ((TextView) hasViews.internalFindViewById(R.id.m_coupon));
        mDr = ((ImageView) hasViews.internalFindViewById(R.id.m_dr));
        mInfo = ((TextView) hasViews.internalFindViewById(R.id.m_info));
        mHour = ((LinearLayout) hasViews.internalFindViewById(R.id.m_hour));
        mMr = ((ImageView) hasViews.internalFindViewById(R.id.m_mr));
        orderPhone = ((TextView) hasViews.internalFindViewById(R.id.order_phone));
        mFare = ((TextView) hasViews.internalFindViewById(R.id.m_fare));
        mSumPrice2 = ((TextView) hasViews.internalFindViewById(R.id.m_sum_price2));
        // The cast expects the layout's widget for this id to be a MyListView; a different widget
        // type fails here with ClassCastException.
        mListview = ((MyListView) hasViews.internalFindViewById(R.id.m_listview));
        mPay = ((TextView) hasViews.internalFindViewById(R.id.m_pay));
        mTime = ((TextView) hasViews.internalFindViewById(R.id.m_time));
        orderAddressTxtv = ((TextView) hasViews.internalFindViewById(R.id.order_address_txtv));
        llFare = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fare));
        llPay = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pay));
        llTime = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_time));
        productListGallery = ((LinearLayout) hasViews.internalFindViewById(R.id.product_list_gallery_lyaout));
        orderProductCount = ((TextView) hasViews.internalFindViewById(R.id.order_product_count_txtv));
        orderDeliverAview = ((SPArrowRowView) hasViews.internalFindViewById(R.id.order_deliver_aview));
        orderCouponAview = ((SPArrowRowView) hasViews.internalFindViewById(R.id.order_coupon_aview));
        orderInvoceAview = ((SPArrowRowView) hasViews.internalFindViewById(R.id.order_invoce_aview));
        feeGoodsfee = ((TextView) hasViews.internalFindViewById(R.id.fee_goodsfee_txtv));
        feeShopping = ((TextView) hasViews.internalFindViewById(R.id.fee_shopping_txtv));
        feeCoupon = ((TextView) hasViews.internalFindViewById(R.id.fee_coupon_txtv));
        feePoint = ((TextView) hasViews.internalFindViewById(R.id.fee_point_txtv));
        feeBalance = ((TextView) hasViews.internalFindViewById(R.id.fee_balance_txtv));
        feeAmount = ((TextView) hasViews.internalFindViewById(R.id.fee_amount_txtv));
        payfeeTxtv = ((TextView) hasViews.internalFindViewById(R.id.payfee_txtv));
        payfeeJpTxtv = ((TextView) hasViews.internalFindViewById(R.id.payfee_jp_txtv));
        orderBalanceSth = ((SwitchButton) hasViews.internalFindViewById(R.id.order_balance_sth));
        orderBalanceTxtv = ((TextView) hasViews.internalFindViewById(R.id.order_balance_txtv));
        orderPointSth = ((SwitchButton) hasViews.internalFindViewById(R.id.order_point_sth));
        orderPointTxtv = ((TextView) hasViews.internalFindViewById(R.id.order_point_txtv));
        mDk = ((TextView) hasViews.internalFindViewById(R.id.m_dk));
        buyTimeTxtv = ((TextView) hasViews.internalFindViewById(R.id.buy_time_txtv));
        orderConfirmConsigneeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.order_confirm_consignee_layout));
        layoutAddAddress = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_add_address));
        editRemark = ((EditText) hasViews.internalFindViewById(R.id.edit_remark));
        titleActionTxtv = ((TextView) hasViews.internalFindViewById(R.id.title_action_txtv));
        feeActionTxtv = ((TextView) hasViews.internalFindViewById(R.id.fee_action_txtv));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        llYouhui = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_youhui));
        tvYouhui = ((TextView) hasViews.internalFindViewById(R.id.tv_youhui));
        mIntegral = ((TextView) hasViews.internalFindViewById(R.id.m_integral));
        cbMoney = ((CheckBox) hasViews.internalFindViewById(R.id.cb_money));
        mMoney = ((TextView) hasViews.internalFindViewById(R.id.m_money));
        cbIntegral = ((CheckBox) hasViews.internalFindViewById(R.id.cb_integral));
        {
            // This view and the next two have no field; they are looked up only to attach a click
            // listener, and a missing view is skipped.
            View view = hasViews.internalFindViewById(R.id.pay_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every forwarded click passes the tapped view, so the parent's onClick
                        // can only tell the sources apart by that argument.
                        SPConfirmOrderActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.order_product_flayout);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SPConfirmOrderActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.btnLeft);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SPConfirmOrderActivity_.this.onClick(view);
                    }
                });
            }
        }
        // The fields bound above are reused here instead of a second lookup; the null check keeps
        // a layout without this view from crashing.
        if (llPay != null) {
            llPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        // Same forwarding as the others; a tap here reaches the same onClick with llFare as the
        // view.
        if (llFare != null) {
            llFare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        // The SPArrowRowView rows for deliver, coupon and invoice each get a separate listener
        // instance, but all call the same onClick.
        if (orderDeliverAview != null) {
            orderDeliverAview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        if (orderCouponAview != null) {
            orderCouponAview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        if (orderInvoceAview != null) {
            orderInvoceAview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        // The consignee block is clickable as a whole, and taps anywhere inside it arrive as this
        // layout view.
        if (orderConfirmConsigneeLayout != null) {
            orderConfirmConsigneeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        if (llYouhui != null) {
            llYouhui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        // The two ImageView fields bound above are made clickable here, so their taps reach
        // onClick as well.
        if (mMr != null) {
            mMr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        if (mDr != null) {
            mDr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SPConfirmOrderActivity_.this.onClick(view);
                }
            });
        }
        // Called only after all fields and listeners are set, and again on every later content
        // change, so work in afterInit repeats each time.
        afterInit();
    }

}
