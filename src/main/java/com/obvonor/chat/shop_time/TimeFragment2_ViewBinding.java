/*
 * Connects TimeFragment2's view fields to its inflated layout and later disconnects them. The
 * constructor looks up each of the eight views by id in source and stores it in the matching field
 * of the target; unbind sets those same fields back to null and drops the target, so each instance
 * can be unbound only once.
 */
package com.obvonor.chat.shop_time;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;

public class TimeFragment2_ViewBinding<T extends TimeFragment2> implements Unbinder {
  protected T target;

  public TimeFragment2_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so the layout and these fields must stay in step.
    target.pullLoadMoreRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.layoutNodatas = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_nodatas, "field 'layoutNodatas'", LinearLayout.class);
    target.mStartTime2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_start_time2, "field 'mStartTime2'", TextView.class);
    target.mDay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_day2, "field 'mDay'", TextView.class);
    target.mHour = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_hour2, "field 'mHour'", TextView.class);
    target.mMinute = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_minute2, "field 'mMinute'", TextView.class);
    target.mSecond = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_second2, "field 'mSecond'", TextView.class);
    target.mLlTime2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.m_ll_time2, "field 'mLlTime2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's load callbacks test pullLoadMoreRecyclerView for null, which is the state
    // left behind here.
    target.pullLoadMoreRecyclerView = null;
    target.layoutNodatas = null;
    target.mStartTime2 = null;
    target.mDay = null;
    target.mHour = null;
    target.mMinute = null;
    target.mSecond = null;
    target.mLlTime2 = null;

    this.target = null;
  }
}
