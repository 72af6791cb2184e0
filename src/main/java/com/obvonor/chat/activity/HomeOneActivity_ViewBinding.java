/*
 * Fills HomeOneActivity's pager field from the content_vp view under the source view, and clears
 * it again on unbind.
 */
package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class HomeOneActivity_ViewBinding<T extends HomeOneActivity> implements Unbinder {
  protected T target;

  public HomeOneActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view reference stops the activity from holding the pager after unbinding.
    target.mContentVp = null;

    this.target = null;
  }
}
