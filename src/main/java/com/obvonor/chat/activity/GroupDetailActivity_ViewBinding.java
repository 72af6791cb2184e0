/*
 * Connects GroupDetailActivity's annotated view fields and its onClick method to the inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. It
 * gives the data row, invite link and title bar action a debouncing listener that forwards the
 * clicked view to target.onClick. unbind clears the fields and listeners again and may run only
 * once.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvonor.chat.R;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View setdataView;

  private View inviteView;

  private View rightTextView;

  public GroupDetailActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // Each required lookup throws with the quoted description if the id is missing or the view has
    // the wrong type.
    target.mContentRv = Utils.findRequiredViewAsType(view, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(view, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(view, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(view, R.id.des_tv, "field 'mDesTv'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.setdata, "field 'setdata' and method 'onClick'");
    target.setdata = Utils.castView(view2, R.id.setdata, "field 'setdata'", RelativeLayout.class);
    setdataView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = Utils.findRequiredView(view, R.id.invite_tv, "field 'invite_tv' and method 'onClick'");
    target.invite_tv = Utils.castView(view2, R.id.invite_tv, "field 'invite_tv'", TextView.class);
    inviteView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sum_tv = Utils.findRequiredViewAsType(view, R.id.sum_tv, "field 'sum_tv'", TextView.class);
    // right_text is bound only for its click, so no activity field is assigned.
    view2 = Utils.findRequiredView(view, R.id.right_text, "method 'onClick'");
    rightTextView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentRv = null;
    target.mRefreshLayout = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mDesTv = null;
    target.setdata = null;
    target.invite_tv = null;
    target.sum_tv = null;

    setdataView.setOnClickListener(null);
    setdataView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;

    this.target = null;
  }
}
