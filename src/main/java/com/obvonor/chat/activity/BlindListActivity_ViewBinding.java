/*
 * Binds BlindListActivity's twelve view fields: the constructor looks up each id in source and
 * assigns the view to the target field. unbind nulls those fields and the target, so a second
 * unbind throws.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obvonor.chat.R;

public class BlindListActivity_ViewBinding<T extends BlindListActivity> implements Unbinder {
  /**
   * Null after unbind; it marks that the bindings are cleared.
   */
  protected T target;

  public BlindListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or is of another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.category_iv = Utils.findRequiredViewAsType(source, R.id.category_iv, "field 'category_iv'", ImageView.class);
    target.mContentRv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'mContentRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.focus_rl = Utils.findRequiredViewAsType(source, R.id.focus_rl, "field 'focus_rl'", RelativeLayout.class);
    target.focus_big_tv = Utils.findRequiredViewAsType(source, R.id.focus_big_tv, "field 'focus_big_tv'", TextView.class);
    target.focus_tv = Utils.findRequiredViewAsType(source, R.id.focus_tv, "field 'focus_tv'", TextView.class);
    target.recommend_rl = Utils.findRequiredViewAsType(source, R.id.recommend_rl, "field 'recommend_rl'", RelativeLayout.class);
    target.recommend_big_tv = Utils.findRequiredViewAsType(source, R.id.recommend_big_tv, "field 'recommend_big_tv'", TextView.class);
    target.recommend_tv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommend_tv'", TextView.class);
    target.screen_lin = Utils.findRequiredViewAsType(source, R.id.screen_lin, "field 'screen_lin'", LinearLayout.class);
    target.screen_tv = Utils.findRequiredViewAsType(source, R.id.screen_tv, "field 'screen_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.category_iv = null;
    target.mContentRv = null;
    target.mRefreshLayout = null;
    target.focus_rl = null;
    target.focus_big_tv = null;
    target.focus_tv = null;
    target.recommend_rl = null;
    target.recommend_big_tv = null;
    target.recommend_tv = null;
    target.screen_lin = null;
    target.screen_tv = null;

    // Clearing the target makes any later unbind call fail at the check above.
    this.target = null;
  }
}
