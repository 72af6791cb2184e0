/*
 * Connects the views of a PostMessageActivityTwo layout to the fields of the given target
 * activity, and later detaches them. The constructor looks up each required view by id inside the
 * root view, casts it to the field's type and stores it on the target. btnLeft and the five star
 * images also get a debounced click listener that forwards to target.onViewClicked. The binder
 * keeps its own references to those six clickable views so that unbind can remove their listeners.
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

public class PostMessageActivityTwo_ViewBinding<T extends PostMessageActivityTwo> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can clear the listener set in the constructor. The same holds for the
   * five star views below.
   */
  private View btnLeftView;

  private View mStar1View;

  private View mStar2View;

  private View mStar3View;

  private View mStar4View;

  private View mStar5View;

  public PostMessageActivityTwo_ViewBinding(final T target, View view) {
    this.target = target;

    View viewBtnLeft;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field and method in the message. A layout change that drops btnLeft therefore
    // fails here at bind time instead of leaving a null field.
    viewBtnLeft = Utils.findRequiredView(view, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(viewBtnLeft, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = viewBtnLeft;
    // The debouncing listener ignores further clicks until the main thread has re-enabled it, so a
    // rapid double tap reaches onViewClicked once.
    viewBtnLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnRight = Utils.findRequiredViewAsType(view, R.id.btnRight, "field 'btnRight'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(view, R.id.edit_content, "field 'editContent'", EditText.class);
    target.custom_gridview = Utils.findRequiredViewAsType(view, R.id.custom_gridview, "field 'custom_gridview'", NotScrollGridView.class);
    target.parentScrollview = Utils.findRequiredViewAsType(view, R.id.parent_scrollview, "field 'parentScrollview'", ScrollView.class);
    target.m_release = Utils.findRequiredViewAsType(view, R.id.m_release, "field 'm_release'", LinearLayout.class);

    View viewStar1;
    // All five stars share target.onViewClicked. The clicked view v is passed on, so the single
    // handler receives which star was tapped.
    viewStar1 = Utils.findRequiredView(view, R.id.m_star1, "field 'mStar1' and method 'onViewClicked'");
    target.mStar1 = Utils.castView(viewStar1, R.id.m_star1, "field 'mStar1'", ImageView.class);
    mStar1View = viewStar1;
    viewStar1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View viewStar2;
    viewStar2 = Utils.findRequiredView(view, R.id.m_star2, "field 'mStar2' and method 'onViewClicked'");
    target.mStar2 = Utils.castView(viewStar2, R.id.m_star2, "field 'mStar2'", ImageView.class);
    mStar2View = viewStar2;
    viewStar2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View viewStar3;
    viewStar3 = Utils.findRequiredView(view, R.id.m_star3, "field 'mStar3' and method 'onViewClicked'");
    target.mStar3 = Utils.castView(viewStar3, R.id.m_star3, "field 'mStar3'", ImageView.class);
    mStar3View = viewStar3;
    viewStar3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View viewStar4;
    viewStar4 = Utils.findRequiredView(view, R.id.m_star4, "field 'mStar4' and method 'onViewClicked'");
    target.mStar4 = Utils.castView(viewStar4, R.id.m_star4, "field 'mStar4'", ImageView.class);
    mStar4View = viewStar4;
    viewStar4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    View viewStar5;
    viewStar5 = Utils.findRequiredView(view, R.id.m_star5, "field 'mStar5' and method 'onViewClicked'");
    target.mStar5 = Utils.castView(viewStar5, R.id.m_star5, "field 'mStar5'", ImageView.class);
    mStar5View = viewStar5;
    viewStar5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // mTextNum gets no listener, so unbind only needs to null the field.
    target.mTextNum = Utils.findRequiredViewAsType(view, R.id.m_text_num, "field 'mTextNum'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call set this.target to null at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    target.editContent = null;
    target.custom_gridview = null;
    target.parentScrollview = null;
    target.m_release = null;
    target.mStar1 = null;
    target.mStar2 = null;
    target.mStar3 = null;
    target.mStar4 = null;
    target.mStar5 = null;
    target.mTextNum = null;

    // The listeners are removed from the stored views as well as the fields being nulled. This way
    // the views no longer hold anonymous listeners that reference the target activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    mStar1View.setOnClickListener(null);
    mStar1View = null;
    mStar2View.setOnClickListener(null);
    mStar2View = null;
    mStar3View.setOnClickListener(null);
    mStar3View = null;
    mStar4View.setOnClickListener(null);
    mStar4View = null;
    mStar5View.setOnClickListener(null);
    mStar5View = null;
    this.target = null;
  }
}
