/*
 * Fills SearchInfoActivity's ivLeft, tvEdit, indicator and pager from the inflated layout, and
 * sends debounced clicks on iv_left to onViewClicked. unbind nulls those fields, detaches the
 * listener and clears target. A second unbind throws IllegalStateException.
 */
package com.obvonor.chat.shop_gg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.TabPageIndicator;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.NoScrollViewPager;

public class SearchInfoActivity_ViewBinding<T extends SearchInfoActivity> implements Unbinder {
  protected T target;

  private View ivLeftView;

  public SearchInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Kept so unbind can remove the listener after target.ivLeft is nulled.
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The no-argument handler is called because this activity has only one clickable bound
        // view.
        target.onViewClicked();
      }
    });
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", EditText.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
    // The pager is cast to NoScrollViewPager, so the layout must declare that exact type or
    // binding throws.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows that the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvEdit = null;
    target.indicator = null;
    target.pager = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
