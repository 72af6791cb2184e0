/*
 * Wires the address-editing screen's views into an AddAdressActivity and later releases them. The
 * constructor looks up each required view in the inflated layout by id, casts it and stores it in
 * the activity's fields. Four of them (back, right button, city row, submit) also get a debounced
 * click listener that passes the clicked view to onViewClicked, so the activity tells them apart
 * by that view. unbind reverses this: it nulls the activity's fields, detaches the four listeners
 * and drops the target, after which a second call throws.
 */
package com.obvonor.chat.shop_addsite;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class AddAdressActivity_ViewBinding<T extends AddAdressActivity> implements Unbinder {
  /**
   * The bound activity; unbind clears it and also checks it to tell whether the bindings are still
   * live.
   */
  protected T target;

  /**
   * Raw views that received click listeners are kept here so unbind can still remove those
   * listeners after the activity's typed fields are nulled.
   */
  private View btnLeftView;

  private View btnRightView;

  private View mCityView;

  private View submitBtnView;

  public AddAdressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming this description if the id is absent from the
    // layout, so a missing view shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which guards against a quick double tap running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.consigneeNameTxtv = Utils.findRequiredViewAsType(source, R.id.consignee_name_txtv, "field 'consigneeNameTxtv'", TextView.class);
    target.consigneeEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_name_edtv, "field 'consigneeEdtv'", EditText.class);
    target.consigneeMobileTxtv = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_txtv, "field 'consigneeMobileTxtv'", TextView.class);
    target.mobileEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_edtv, "field 'mobileEdtv'", EditText.class);
    target.consigneeRegionTxtv = Utils.findRequiredViewAsType(source, R.id.consignee_region_txtv, "field 'consigneeRegionTxtv'", TextView.class);
    // Bound as an EditText and the type is checked at bind time, so changing this layout element
    // to a plain TextView would make binding fail here.
    target.consigneeZipcode = Utils.findRequiredViewAsType(source, R.id.consignee_zipcode_title_txtv, "field 'consigneeZipcode'", EditText.class);
    target.consigneeArrowImgv = Utils.findRequiredViewAsType(source, R.id.consignee_arrow_imgv, "field 'consigneeArrowImgv'", ImageView.class);
    target.consigneeAddressTxtv = Utils.findRequiredViewAsType(source, R.id.consignee_address_txtv, "field 'consigneeAddressTxtv'", TextView.class);
    target.addressEdtv = Utils.findRequiredViewAsType(source, R.id.consignee_address_edtv, "field 'addressEdtv'", EditText.class);
    target.setdefaultSth = Utils.findRequiredViewAsType(source, R.id.consignee_setdefault_sth, "field 'setdefaultSth'", CheckBox.class);
    target.mDelAddress = Utils.findRequiredViewAsType(source, R.id.m_del_address, "field 'mDelAddress'", TextView.class);
    target.mCityInfo = Utils.findRequiredViewAsType(source, R.id.m_city_info, "field 'mCityInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_city, "field 'mCity' and method 'onViewClicked'");
    target.mCity = Utils.castView(view, R.id.m_city, "field 'mCity'", LinearLayout.class);
    mCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.m_address, "field 'mAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the second call finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    target.consigneeNameTxtv = null;
    target.consigneeEdtv = null;
    target.consigneeMobileTxtv = null;
    target.mobileEdtv = null;
    target.consigneeRegionTxtv = null;
    target.consigneeZipcode = null;
    target.consigneeArrowImgv = null;
    target.consigneeAddressTxtv = null;
    target.addressEdtv = null;
    target.setdefaultSth = null;
    target.mDelAddress = null;
    target.mCityInfo = null;
    target.mCity = null;
    target.submitBtn = null;
    target.mAddress = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which reach
    // the activity through target.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    mCityView.setOnClickListener(null);
    mCityView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
