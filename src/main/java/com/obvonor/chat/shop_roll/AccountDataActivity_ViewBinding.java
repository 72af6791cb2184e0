/*
 * Butter Knife view binding for AccountDataActivity. The constructor finds each required view in
 * the given source view and stores it in the matching activity field. For the back button and the
 * four coupon tabs it also sets a click listener that forwards to the activity's onClick. unbind
 * clears those fields, detaches the five listeners and drops the target, so the binding can be
 * released once.
 */
package com.obvonor.chat.shop_roll;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;

public class AccountDataActivity_ViewBinding<T extends AccountDataActivity> implements Unbinder {
  protected T target;

  /**
   * These five references let unbind detach the click listeners after the activity's own fields
   * have been nulled.
   */
  private View btnLeftView;

  private View wholeView;

  private View unusedView;

  private View expireView;

  private View usedView;

  public AccountDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with the quoted field description if the id is absent from the
    // layout, so layout and fields must stay in step.
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    View view;
    // The view is looked up first and then cast, because the same view serves as both a field and
    // a click source, and the description names both uses.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous one
    // has been handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The four tabs are wired the same way, and all of them share the activity's single onClick,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.m_whole, "field 'mWhole' and method 'onClick'");
    target.mWhole = Utils.castView(view, R.id.m_whole, "field 'mWhole'", TextView.class);
    wholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_unused, "field 'mUnused' and method 'onClick'");
    target.mUnused = Utils.castView(view, R.id.m_unused, "field 'mUnused'", TextView.class);
    unusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_expire, "field 'mExpire' and method 'onClick'");
    target.mExpire = Utils.castView(view, R.id.m_expire, "field 'mExpire'", TextView.class);
    expireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_used, "field 'mUsed' and method 'onClick'");
    target.mUsed = Utils.castView(view, R.id.m_used, "field 'mUsed'", TextView.class);
    usedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onClick(p1);
      }
    });
    target.layoutNodatas = Utils.findRequiredViewAsType(source, R.id.layout_nodatas, "field 'layoutNodatas'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here instead of touching
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPullLoadMoreRecyclerView = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    target.mWhole = null;
    target.mUnused = null;
    target.mExpire = null;
    target.mUsed = null;
    target.layoutNodatas = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    wholeView.setOnClickListener(null);
    wholeView = null;
    unusedView.setOnClickListener(null);
    unusedView = null;
    expireView.setOnClickListener(null);
    expireView = null;
    usedView.setOnClickListener(null);
    usedView = null;

    // Clearing the target last is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
