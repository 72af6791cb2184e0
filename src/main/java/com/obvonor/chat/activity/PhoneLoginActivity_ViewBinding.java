/*
 * Binds eleven fields of PhoneLoginActivity from a source view and sends clicks from seven views
 * to its single onClick. Two of the clickable views, send_verify_tv and forget_tv, are also stored
 * as fields; the other five are looked up only to attach listeners. Each clickable view also gets
 * a private reference so unbind can detach its listener. unbind nulls the eleven fields, clears
 * all seven listeners and drops the target, and throws if it is called again.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class PhoneLoginActivity_ViewBinding<T extends PhoneLoginActivity> implements Unbinder {
  protected T target;

  private View viewSendVerifyTv;

  private View viewLoginTv;

  private View viewForgetTv;

  private View viewAgreeTv;

  private View viewAccountLl;

  private View viewVerifyCodeLl;

  private View viewRegisterTv;

  /**
   * Each lookup's description names the field and or method that needs the id, so a missing view
   * points straight at the affected binding.
   */
  public PhoneLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.send_verify_tv, "field 'mSendVerifyTv' and method 'onClick'");
    target.mSendVerifyTv = Utils.castView(view, R.id.send_verify_tv, "field 'mSendVerifyTv'", TextView.class);
    viewSendVerifyTv = view;
    // All seven listeners call the same onClick, which tells sources apart by view id; the
    // debouncing base suppresses quick repeat taps, such as a double tap on send_verify_tv.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mMobileEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    // mAccountV and mVerifyV are bound as plain Views with no cast, so any view type with those
    // ids is accepted.
    target.mAccountV = Utils.findRequiredView(source, R.id.account_v, "field 'mAccountV'");
    target.mAccountSmallTv = Utils.findRequiredViewAsType(source, R.id.account_small_tv, "field 'mAccountSmallTv'", TextView.class);
    target.mAccountBigTv = Utils.findRequiredViewAsType(source, R.id.account_big_tv, "field 'mAccountBigTv'", TextView.class);
    target.mVerifySmallTv = Utils.findRequiredViewAsType(source, R.id.verify_small_tv, "field 'mVerifySmallTv'", TextView.class);
    target.mVerifyBigTv = Utils.findRequiredViewAsType(source, R.id.verify_big_tv, "field 'mVerifyBigTv'", TextView.class);
    target.mVerifyV = Utils.findRequiredView(source, R.id.verify_v, "field 'mVerifyV'");
    target.mDownTextTv = Utils.findRequiredViewAsType(source, R.id.down_text_tv, "field 'mDownTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_tv, "field 'mForgetTv' and method 'onClick'");
    target.mForgetTv = Utils.castView(view, R.id.forget_tv, "field 'mForgetTv'", TextView.class);
    viewForgetTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_tv, agree_tv, account_ll, verify_code_ll and register_tv have no target field; the
    // private reference is their only handle for unbind.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onClick'");
    viewLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
    viewAgreeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_ll, "method 'onClick'");
    viewAccountLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_ll, "method 'onClick'");
    viewVerifyCodeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    viewRegisterTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSendVerifyTv = null;
    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mAccountV = null;
    target.mAccountSmallTv = null;
    target.mAccountBigTv = null;
    target.mVerifySmallTv = null;
    target.mVerifyBigTv = null;
    target.mVerifyV = null;
    target.mDownTextTv = null;
    target.mForgetTv = null;

    // Listeners are cleared through the private references, which still hold the views after the
    // target's fields were nulled above.
    viewSendVerifyTv.setOnClickListener(null);
    viewSendVerifyTv = null;
    viewForgetTv.setOnClickListener(null);
    viewForgetTv = null;
    viewLoginTv.setOnClickListener(null);
    viewLoginTv = null;
    viewAgreeTv.setOnClickListener(null);
    viewAgreeTv = null;
    viewAccountLl.setOnClickListener(null);
    viewAccountLl = null;
    viewVerifyCodeLl.setOnClickListener(null);
    viewVerifyCodeLl = null;
    viewRegisterTv.setOnClickListener(null);
    viewRegisterTv = null;

    // The target is dropped last, which makes any later unbind call fail the check at the top.
    this.target = null;
  }
}
