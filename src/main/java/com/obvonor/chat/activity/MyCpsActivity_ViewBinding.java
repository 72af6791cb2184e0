/*
 * Connects a MyCpsActivity to its layout: the constructor looks up eleven views in the source
 * view, stores them in the activity's fields, and routes clicks on three text views to the
 * activity's onClick. It keeps those three views itself so that unbind can detach their listeners
 * and clear every field it set.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvonor.chat.R;

public class MyCpsActivity_ViewBinding<T extends MyCpsActivity> implements Unbinder {
  protected T target;

  private View urlView;

  private View codeView;

  private View shareToFriendView;

  public MyCpsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // the source view or the view is not of the given class, so a layout mismatch shows up at bind
    // time rather than as a later null.
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'mGenderIv'", ImageView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'mVipIv'", ImageView.class);
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.contact_tv, "field 'mContactTv'", TextView.class);
    target.mUserTotalTv = Utils.findRequiredViewAsType(source, R.id.user_total_tv, "field 'mUserTotalTv'", TextView.class);
    target.mEarnTotalTv = Utils.findRequiredViewAsType(source, R.id.earn_total_tv, "field 'mEarnTotalTv'", TextView.class);
    target.mHaveCountTv = Utils.findRequiredViewAsType(source, R.id.have_count_tv, "field 'mHaveCountTv'", TextView.class);
    target.mNotCountTv = Utils.findRequiredViewAsType(source, R.id.not_count_tv, "field 'mNotCountTv'", TextView.class);
    // The one local is reused for each clickable view, so it is copied into a field at once;
    // without that, unbind could not reach the view to remove its listener.
    view = Utils.findRequiredView(source, R.id.url_tv, "method 'onClick'");
    urlView = view;
    // The debouncing listener drops a click that comes right after another one has been handled,
    // so rapid taps do not run onClick twice; all three pass the clicked view, and onClick tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_tv, "method 'onClick'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_to_friend_tv, "method 'onClick'");
    shareToFriendView = view;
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
    // A second call throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRv = null;
    target.mRefreshLayout = null;
    target.mHeadIv = null;
    target.mNickTv = null;
    target.mGenderIv = null;
    target.mVipIv = null;
    target.mContactTv = null;
    target.mUserTotalTv = null;
    target.mEarnTotalTv = null;
    target.mHaveCountTv = null;
    target.mNotCountTv = null;

    // Each anonymous listener holds the activity, so leaving it on a view would keep the activity
    // reachable through that view.
    urlView.setOnClickListener(null);
    urlView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    shareToFriendView.setOnClickListener(null);
    shareToFriendView = null;
  }
}
