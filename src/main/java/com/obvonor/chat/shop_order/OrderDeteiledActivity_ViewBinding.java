/*
 * Fills OrderDeteiledActivity's view fields from a root view and routes btnLeft clicks to its
 * onClick. The constructor fails through Utils if a required view is missing or has the wrong
 * type. unbind clears every field and the click listener, and can be called only once.
 */
package com.obvonor.chat.shop_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

/**
 * 订单详情
 *
 */
public class OrderDeteiledActivity_ViewBinding<T extends OrderDeteiledActivity> implements Unbinder {
  protected T target;

  private View clickView;
  public OrderDeteiledActivity_ViewBinding(final T target, View view) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View leftView = Utils.findRequiredView(view, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(leftView, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    clickView = leftView;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onClick once.
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnRight = Utils.findRequiredViewAsType(view, R.id.btnRight, "field 'btnRight'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);

  }
  
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    

    target.mRecyclerView = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    // clickView holds the reference needed to remove the listener, since target.btnLeft was
    // already cleared above.
    clickView.setOnClickListener(null);
    clickView = null;
    this.target = null;
  }
}
