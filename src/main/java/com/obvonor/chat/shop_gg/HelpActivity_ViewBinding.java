/*
 * Binds HelpActivity's views from an inflated layout into its fields and sends clicks on btnLeft
 * to onViewClicked. unbind undoes both steps. The constructor has to run after the layout exists,
 * because each lookup throws if its id is missing from source. A second unbind throws
 * IllegalStateException because target is already null by then.
 */
package com.obvonor.chat.shop_gg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view apart from target.btnLeft, so unbind can still remove its listener
   * after the target's fields are nulled.
   */
  private View btnLeftView;

  public HelpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If btnLeft is absent, the lookup throws and the message carries this description, naming
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // The debouncing listener swallows a repeat click that arrives before the previous one has
    // been handled, so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings that are already cleared, so calling unbind twice fails at once
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    target.mRecyclerView = null;

    // The stored view is used here because target.btnLeft was nulled just above.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    this.target = null;
  }
}
