/*
 * Attaches TimeFragment's view fields to its inflated layout and later detaches them. The
 * constructor finds each of the eight views by id within source and assigns it to the matching
 * target field; unbind nulls those fields and the target, so one instance can be unbound a single
 * time.
 */
package com.obvonor.chat.shop_time;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;

public class TimeFragment_ViewBinding<T extends TimeFragment> implements Unbinder {
  protected T target;

  public TimeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the field description when the id
    // is absent or the view's type differs, so layout ids and field types must match.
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
    // Calling unbind twice reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Leaving pullLoadMoreRecyclerView null is what lets the fragment's callbacks detect a
    // destroyed view.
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
