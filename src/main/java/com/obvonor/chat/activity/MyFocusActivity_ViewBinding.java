/*
 * Binds MyFocusActivity's pager field and sends clicks on the two tab headers to the activity's
 * onClick through debouncing listeners. unbind clears the field and removes both listeners, and it
 * throws if called a second time.
 */
package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class MyFocusActivity_ViewBinding<T extends MyFocusActivity> implements Unbinder {
  protected T target;

  private View liveView;

  private View socView;

  public MyFocusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
    // Header views are kept in fields so that unbind can remove their listeners, each of which
    // holds the activity.
    view = Utils.findRequiredView(source, R.id.live_rl, "method 'onClick'");
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.soc_rl, "method 'onClick'");
    socView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentVp = null;

    liveView.setOnClickListener(null);
    liveView = null;
    socView.setOnClickListener(null);
    socView = null;
  }
}
