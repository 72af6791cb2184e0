/*
 * Binds ProvinceActivity's list, title and back button, and routes back-button clicks to
 * onViewClicked through a debouncing listener. unbind nulls the fields and removes the listener.
 */
package com.obvonor.chat.shop_addsite;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class ProvinceActivity_ViewBinding<T extends ProvinceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after target.btnLeft has been nulled.
   */
  private View btnLeftView;

  public ProvinceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.m_listview, "field 'mListview'", ListView.class);
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.m_tittle, "field 'mTittle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView, so one lookup serves both the
    // field and the listener.
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListview = null;
    target.mTittle = null;
    target.btnLeft = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    this.target = null;
  }
}
