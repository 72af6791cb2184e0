/*
 * Attaches the ReturnGoodsActivity layout's views to the activity's fields and later releases
 * them. The constructor finds each required view by id, casts it and assigns it to the target.
 * btnLeft and m_release also get a debounced listener that calls target.onViewClicked, which is
 * how the back arrow and the release row reach the activity. unbind nulls every field, removes
 * those two listeners and clears target, so it can run only once.
 */
package com.obvonor.chat.shop_order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class ReturnGoodsActivity_ViewBinding<T extends ReturnGoodsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listeners set on btnLeft and m_release.
   */
  private View btnLeftView;

  private View mReleaseView;

  public ReturnGoodsActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View viewBtnLeft;
    viewBtnLeft = Utils.findRequiredView(view, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(viewBtnLeft, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = viewBtnLeft;
    viewBtnLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnRight = Utils.findRequiredViewAsType(view, R.id.btnRight, "field 'btnRight'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.custom_gridview = Utils.findRequiredViewAsType(view, R.id.custom_gridview, "field 'custom_gridview'", NotScrollGridView.class);
    target.editContent = Utils.findRequiredViewAsType(view, R.id.edit_content, "field 'editContent'", EditText.class);
    target.parentScrollview = Utils.findRequiredViewAsType(view, R.id.parent_scrollview, "field 'parentScrollview'", ScrollView.class);

    View viewRelease;
    // If the layout has no m_release, findRequiredView throws here, and its message names both the
    // field and onViewClicked.
    viewRelease = Utils.findRequiredView(view, R.id.m_release, "field 'mRelease' and method 'onViewClicked'");
    target.mRelease = Utils.castView(viewRelease, R.id.m_release, "field 'mRelease'", LinearLayout.class);
    mReleaseView = viewRelease;
    viewRelease.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    target.custom_gridview = null;
    target.editContent = null;
    target.parentScrollview = null;
    target.mRelease = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    mReleaseView.setOnClickListener(null);
    mReleaseView = null;
    this.target = null;
  }
}
