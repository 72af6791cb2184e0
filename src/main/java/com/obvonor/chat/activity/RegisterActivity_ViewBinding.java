/*
 * Binds RegisterActivity's views and click handlers in the ButterKnife manner. The constructor
 * looks up each required view in the source hierarchy and stores seven of them in the target's
 * fields. Clicks on five views are routed to the target's single onClick method through debouncing
 * listeners. unbind clears the target's fields, the listeners and this object's own references,
 * and works only once.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the listener; the other four private View fields serve the same
   * purpose.
   */
  private View sendVerifyView;

  private View registerView;

  private View confirmView;

  private View loginView;

  private View agreeView;

  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.send_verify_tv, "field 'mSendVerifyTv' and method 'onClick'");
    target.mSendVerifyTv = Utils.castView(view, R.id.send_verify_tv, "field 'mSendVerifyTv'", TextView.class);
    sendVerifyView = view;
    // The debouncing listener ignores a click that arrives in quick succession after another, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mMobileEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'mCodeEt'", EditText.class);
    target.mPassCodeEt = Utils.findRequiredViewAsType(source, R.id.pass_code_et, "field 'mPassCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'mRegisterTv' and method 'onClick'");
    target.mRegisterTv = Utils.castView(view, R.id.register_tv, "field 'mRegisterTv'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPassV = Utils.findRequiredView(source, R.id.pass_v, "field 'mPassV'");
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
    // Confirm, login and agree views get listeners but no target field.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
    agreeView = view;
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
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSendVerifyTv = null;
    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mPassCodeEt = null;
    target.mRegisterTv = null;
    target.mPassV = null;
    target.mDesTv = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer hold the activity.
    sendVerifyView.setOnClickListener(null);
    sendVerifyView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;

    this.target = null;
  }
}
