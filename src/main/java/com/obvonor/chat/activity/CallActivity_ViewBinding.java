/*
 * Binds CallActivity's ViewPager field from the content id, and unbind clears it and the target so
 * a second unbind throws.
 */
package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class CallActivity_ViewBinding<T extends CallActivity> implements Unbinder {
  protected T target;

  public CallActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the content view is missing or is not a ViewPager.
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the pager so the binding no longer holds the view.
    target.mContentVp = null;

    this.target = null;
  }
}
