/*
 * Wires ClassifyMoreActivity's ButterKnife fields and click handler. The constructor looks up each
 * annotated view in source, stores it in the target's fields and routes btnLeft clicks to
 * onViewClicked; unbind reverses all of it.
 */
package com.obvonor.chat.shop_menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class ClassifyMoreActivity_ViewBinding<T extends ClassifyMoreActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View btnLeftView;

  public ClassifyMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description text is used
    // in that exception's message.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // ButterKnife's debouncing listener, so a burst of taps does not call onViewClicked once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    target.rv = null;

    // The listener is removed before the view reference is dropped, so the view no longer points
    // back at the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    this.target = null;
  }
}
