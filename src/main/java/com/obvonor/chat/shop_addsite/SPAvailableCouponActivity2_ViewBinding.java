/*
 * Binds the coupon picker's views into its fields and sends clicks on the use and check buttons to
 * the activity's onClick. The constructor looks up each view as required, and a failed lookup
 * reports the quoted field description. The two clickable views are kept so that unbind can detach
 * their listeners. unbind clears every bound field and then the target, so a second call throws.
 */
package com.obvonor.chat.shop_addsite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class SPAvailableCouponActivity2_ViewBinding<T extends SPAvailableCouponActivity2> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View useBtnView;

  private View checkBtnView;

  public SPAvailableCouponActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: an absent view or one of the wrong type raises an error naming the quoted
    // field.
    target.couponListv = Utils.findRequiredViewAsType(source, R.id.order_coupon_listv, "field 'couponListv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.coupon_use_btn, "field 'useBtn' and method 'onClick'");
    target.useBtn = Utils.castView(view, R.id.coupon_use_btn, "field 'useBtn'", Button.class);
    useBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so the activity's onClick does not run
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a field only; its click listener is set by the activity in onCreate.
    target.coupon_no_btn = Utils.findRequiredViewAsType(source, R.id.coupon_no_btn, "field 'coupon_no_btn'", Button.class);
    view = Utils.findRequiredView(source, R.id.coupon_check_btn, "field 'checkBtn' and method 'onClick'");
    target.checkBtn = Utils.castView(view, R.id.coupon_check_btn, "field 'checkBtn'", Button.class);
    checkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.couponEtxtv = Utils.findRequiredViewAsType(source, R.id.coupon_edtv, "field 'couponEtxtv'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponListv = null;
    target.useBtn = null;
    target.coupon_no_btn = null;
    target.checkBtn = null;
    target.couponEtxtv = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    useBtnView.setOnClickListener(null);
    useBtnView = null;
    checkBtnView.setOnClickListener(null);
    checkBtnView = null;

    this.target = null;
  }
}
