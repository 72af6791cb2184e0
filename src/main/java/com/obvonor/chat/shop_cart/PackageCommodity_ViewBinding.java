/*
 * Connects a PackageCommodity's view fields and its click handling to an inflated layout, and
 * later undoes that link. The constructor looks up each view by resource id inside source, stores
 * it in the matching target field, and gives four of them (close icon, minus button, plus button,
 * close button) listeners that all forward to target.onClick. Those four views are also kept in
 * fields here so unbind can detach their listeners. unbind must be called at most once: it clears
 * every target field, removes the four listeners and drops the target, and a second call throws.
 */
package com.obvonor.chat.shop_cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class PackageCommodity_ViewBinding<T extends PackageCommodity> implements Unbinder {
  protected T target;

  /**
   * Holds the close-icon view only so unbind can remove its listener; the same applies to the
   * three View fields below.
   */
  private View closeIconView;

  private View cartMinusView;

  private View cartPlusView;

  private View closeView;

  public PackageCommodity_ViewBinding(final T target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type throws here, and the quoted text names the field
    // in that error, so the layout must contain every id bound in this constructor.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.m_image, "field 'mImage'", ImageView.class);
    target.mWareInfo = Utils.findRequiredViewAsType(source, R.id.m_ware_info, "field 'mWareInfo'", TextView.class);
    View view;
    // Look-up and cast are separate steps so the uncast view can be kept in closeIconView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.m_close_icon, "field 'mCloseIcon' and method 'onClick'");
    target.mCloseIcon = Utils.castView(view, R.id.m_close_icon, "field 'mCloseIcon'", ImageView.class);
    closeIconView = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share this one handler, so target.onClick must tell them apart
        // by the view it is given.
        target.onClick(clicked);
      }
    });
    target.mJpPrice = Utils.findRequiredViewAsType(source, R.id.m_jp_price, "field 'mJpPrice'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.m_price, "field 'mPrice'", TextView.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce, "field 'llIntroduce'", LinearLayout.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", RecyclerView.class);
    // The minus and plus buttons sit on either side of cartCountDtxtv; their clicks go to
    // target.onClick, which is responsible for any change to that field.
    view = Utils.findRequiredView(source, R.id.cart_minus_btn, "field 'cartMinusBtn' and method 'onClick'");
    target.cartMinusBtn = Utils.castView(view, R.id.cart_minus_btn, "field 'cartMinusBtn'", Button.class);
    cartMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cartCountDtxtv = Utils.findRequiredViewAsType(source, R.id.cart_count_dtxtv, "field 'cartCountDtxtv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cart_plus_btn, "field 'cartPlusBtn' and method 'onClick'");
    target.cartPlusBtn = Utils.castView(view, R.id.cart_plus_btn, "field 'cartPlusBtn'", Button.class);
    cartPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mPostage = Utils.findRequiredViewAsType(source, R.id.m_postage, "field 'mPostage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_close, "field 'mClose' and method 'onClick'");
    target.mClose = Utils.castView(view, R.id.m_close, "field 'mClose'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlBj = Utils.findRequiredViewAsType(source, R.id.m_ll_bj, "field 'mLlBj'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is null only after an earlier unbind, so a repeated call fails instead of
    // dereferencing cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the target from holding views after its layout is gone.
    target.mImage = null;
    target.mWareInfo = null;
    target.mCloseIcon = null;
    target.mJpPrice = null;
    target.mPrice = null;
    target.llIntroduce = null;
    target.lv = null;
    target.cartMinusBtn = null;
    target.cartCountDtxtv = null;
    target.cartPlusBtn = null;
    target.mPostage = null;
    target.mClose = null;
    target.mLlBj = null;

    // Each listener captures target, so it is removed before the view reference is dropped;
    // otherwise the view would still reach the target.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    cartMinusView.setOnClickListener(null);
    cartMinusView = null;
    cartPlusView.setOnClickListener(null);
    cartPlusView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
