/*
 * Assigns HelpCenterActivity's content_rv RecyclerView field from the inflated layout and clears
 * it again on unbind.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class HelpCenterActivity_ViewBinding<T extends HelpCenterActivity> implements Unbinder {
  protected T target;

  public HelpCenterActivity_ViewBinding(T target, View view) {
    this.target = target;

    target.mContentRv = Utils.findRequiredViewAsType(view, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentRv = null;

    this.target = null;
  }
}
