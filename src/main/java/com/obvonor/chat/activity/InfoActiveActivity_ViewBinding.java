/*
 * Fills InfoActiveActivity's view fields from the source view and sends clicks on the all, focus
 * and back containers to the activity's onClick. The constructor looks up each required view. It
 * keeps the three clickable views so unbind can later detach their listeners. unbind then releases
 * every reference it set.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvonor.chat.R;

public class InfoActiveActivity_ViewBinding<T extends InfoActiveActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields are kept only so unbind can remove the click listeners, because the
   * activity has no fields for these views.
   */
  private View viewAllLl;

  private View viewFocusLl;

  private View viewBackFl;

  public InfoActiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'mAllTv'", TextView.class);
    target.mAllV = Utils.findRequiredView(source, R.id.all_v, "field 'mAllV'");
    target.mFocusTv = Utils.findRequiredViewAsType(source, R.id.focus_tv, "field 'mFocusTv'", TextView.class);
    target.mFocusV = Utils.findRequiredView(source, R.id.focus_v, "field 'mFocusV'");
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The description names the bound method and is used in the error raised if the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.all_ll, "method 'onClick'");
    viewAllLl = view;
    // DebouncingOnClickListener ignores taps that arrive before the previous click has been
    // handled, so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_ll, "method 'onClick'");
    viewFocusLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClick'");
    viewBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAllTv = null;
    target.mAllV = null;
    target.mFocusTv = null;
    target.mFocusV = null;
    target.mContentRv = null;
    target.mRefreshLayout = null;

    // Removing each listener drops the anonymous listener that holds a reference to target.
    viewAllLl.setOnClickListener(null);
    viewAllLl = null;
    viewFocusLl.setOnClickListener(null);
    viewFocusLl = null;
    viewBackFl.setOnClickListener(null);
    viewBackFl = null;

    this.target = null;
  }
}
