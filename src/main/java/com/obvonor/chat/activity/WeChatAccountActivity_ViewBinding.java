/*
 * Binds two text inputs and a submit view from an inflated layout into fields of a
 * WeChatAccountActivity and sends debounced submit clicks to its onClick. Unbind clears those
 * fields, detaches the listener and nulls target.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class WeChatAccountActivity_ViewBinding<T extends WeChatAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the submit listener; it is the same view stored in mSubmitTv.
   */
  private View viewSubmitTv;

  public WeChatAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mWeChatAccountEt = Utils.findRequiredViewAsType(source, R.id.we_chat_account_et, "field 'mWeChatAccountEt'", EditText.class);
    target.mRealNameEt = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'mRealNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWeChatAccountEt = null;
    target.mRealNameEt = null;
    target.mSubmitTv = null;

    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;

    this.target = null;
  }
}
