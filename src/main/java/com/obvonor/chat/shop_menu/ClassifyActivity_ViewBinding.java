/*
 * Binds the annotated views and click handlers of ClassifyActivity to the views in the layout. The
 * constructor fills each target field from the source view and installs debouncing click listeners
 * that forward to the activity's handler methods. It keeps the clickable views so that unbind can
 * detach their listeners later. Unbind clears every field, and it can succeed only once.
 */
package com.obvonor.chat.shop_menu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;

public class ClassifyActivity_ViewBinding<T extends ClassifyActivity> implements Unbinder {
  protected T target;

  private View btnLeftView;
  private View mRqView;
  private View mNewView;
  private View mPriceView;
  private View mXlView;

  public ClassifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // btnLeft is bound both by the @OnClick on onClick and by the list on onViewClicked. Its
    // single listener calls onClick first and then onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft', method 'onClick', and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so one tap cannot run the handlers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType fails with the quoted description if the view is missing from the
    // layout or has another type.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_rq, "field 'mRq' and method 'onViewClicked'");
    target.mRq = Utils.castView(view, R.id.m_rq, "field 'mRq'", TextView.class);
    mRqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_new, "field 'mNew' and method 'onViewClicked'");
    target.mNew = Utils.castView(view, R.id.m_new, "field 'mNew'", TextView.class);
    mNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_price, "field 'mPrice' and method 'onViewClicked'");
    target.mPrice = Utils.castView(view, R.id.m_price, "field 'mPrice'", TextView.class);
    mPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_xl, "field 'mXl' and method 'onViewClicked'");
    target.mXl = Utils.castView(view, R.id.m_xl, "field 'mXl'", TextView.class);
    mXlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
    target.mIconXx = Utils.findRequiredViewAsType(source, R.id.m_icon_xx, "field 'mIconXx'", ImageView.class);
    target.layoutNodatas = Utils.findRequiredViewAsType(source, R.id.layout_nodatas, "field 'layoutNodatas'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.btnRight = null;
    target.btnEdit = null;
    target.tvTitle = null;
    target.mRq = null;
    target.mNew = null;
    target.mPrice = null;
    target.mXl = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mIconXx = null;
    target.layoutNodatas = null;

    // The click listeners are removed so the views no longer hold references to the activity
    // through the handlers.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    mRqView.setOnClickListener(null);
    mRqView = null;
    mNewView.setOnClickListener(null);
    mNewView = null;
    mPriceView.setOnClickListener(null);
    mPriceView = null;
    mXlView.setOnClickListener(null);
    mXlView = null;

    this.target = null;
  }
}
