/*
 * Binds the order screen's views into an OrderActivity and releases them again. The constructor
 * looks up each required view by id in the given source view and stores it in the target's fields,
 * and unbind sets those same fields back to null. The constructor must run before unbind, and
 * unbind can succeed only once for each binding.
 */
package com.obvonor.chat.shop_addsite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.obvonor.chat.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws, naming the field, if its id is missing from source. The TextView,
   * ListView, PtrClassicFrameLayout and LinearLayout lookups also check the view's type, while the
   * four v* fields take a plain View.
   */
  public OrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mAll = Utils.findRequiredViewAsType(source, R.id.m_all, "field 'mAll'", TextView.class);
    target.vAll = Utils.findRequiredView(source, R.id.v_all, "field 'vAll'");
    target.mUnpay = Utils.findRequiredViewAsType(source, R.id.m_unpay, "field 'mUnpay'", TextView.class);
    target.vUnpay = Utils.findRequiredView(source, R.id.v_unpay, "field 'vUnpay'");
    target.mReceipt = Utils.findRequiredViewAsType(source, R.id.m_receipt, "field 'mReceipt'", TextView.class);
    target.vReceipt = Utils.findRequiredView(source, R.id.v_receipt, "field 'vReceipt'");
    target.mShaidan = Utils.findRequiredViewAsType(source, R.id.m_shaidan, "field 'mShaidan'", TextView.class);
    target.vShandan = Utils.findRequiredView(source, R.id.v_shandan, "field 'vShandan'");
    target.orderListv = Utils.findRequiredViewAsType(source, R.id.order_listv, "field 'orderListv'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.test_list_view_frame, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the check; since
    // this.target is nulled at the end, a second call finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAll = null;
    target.vAll = null;
    target.mUnpay = null;
    target.vUnpay = null;
    target.mReceipt = null;
    target.vReceipt = null;
    target.mShaidan = null;
    target.vShandan = null;
    target.orderListv = null;
    target.ptrClassicFrameLayout = null;
    target.tv_no_data = null;
    target.layout_no_data = null;

    this.target = null;
  }
}
