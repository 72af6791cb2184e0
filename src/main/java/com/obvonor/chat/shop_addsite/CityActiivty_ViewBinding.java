/*
 * Binds CityActiivty's list, title and back button from the layout, wires a debounced click on the
 * back button to onViewClicked, and clears them all in unbind.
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

public class CityActiivty_ViewBinding<T extends CityActiivty> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener after the typed field is nulled.
   */
  private View btnLeftView;

  public CityActiivty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListview = Utils.findRequiredViewAsType(source, R.id.m_listview, "field 'mListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no argument here, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.m_tittle, "field 'mTittle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListview = null;
    target.btnLeft = null;
    target.mTittle = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;

    this.target = null;
  }
}
