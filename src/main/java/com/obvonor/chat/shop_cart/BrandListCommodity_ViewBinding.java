/*
 * Connects BrandListCommodity's view fields and click handlers to a root view, in the form
 * ButterKnife's Unbinder expects. The constructor looks up each required view by id and stores it
 * on the target. For btnLeft, m_follow and m_more it also attaches a debouncing listener that
 * forwards to target.onClick. unbind reverses this once, nulling the target's fields and detaching
 * those three listeners. The target's fields must therefore be visible to this class and must
 * match the ids used here.
 */
package com.obvonor.chat.shop_cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class BrandListCommodity_ViewBinding<T extends BrandListCommodity> implements Unbinder
{
  protected T target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * target's own fields have been cleared.
   */
  private View btnLeftView;

  private View moreView;

  private View followView;

  public BrandListCommodity_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks across the bound views, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    // Views without a handler are found and type-checked in a single call.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.m_image, "field 'mImage'", ImageView.class);
    target.mGoods = Utils.findRequiredViewAsType(source, R.id.m_goods, "field 'mGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_follow, "field 'mFollow' and method 'onClick'");
    target.mFollow = Utils.castView(view, R.id.m_follow, "field 'mFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.mGoodsInfo = Utils.findRequiredViewAsType(source, R.id.m_goods_info, "field 'mGoodsInfo'", TextView.class);
    target.mFollowNum = Utils.findRequiredViewAsType(source, R.id.m_follow_num, "field 'mFollowNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_more, "field 'mMore' and method 'onClick'");
    target.mMore = Utils.castView(view, R.id.m_more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", RecyclerView.class);
    target.mGoodsContent = Utils.findRequiredViewAsType(source, R.id.m_goods_content, "field 'mGoodsContent'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.btnRight = null;
    target.tvTitle = null;
    target.mImage = null;
    target.mGoods = null;
    target.mFollow = null;
    target.mGoodsInfo = null;
    target.mFollowNum = null;
    target.mMore = null;
    target.mPullLoadMoreRecyclerView = null;
    target.mGoodsContent = null;

    // Listeners are removed through the saved views rather than the target, whose fields were just
    // set to null.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    followView.setOnClickListener(null);
    followView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
