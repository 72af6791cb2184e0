/*
 * Fills SearchActivity's fields with the views of its inflated layout. It attaches a debounced
 * click listener to iv_left, m_say and m_good, and each listener calls target.onViewClicked with
 * the clicked view. unbind nulls every bound field, detaches the three listeners and clears
 * target. A second unbind throws IllegalStateException.
 */
package com.obvonor.chat.shop_gg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * These three views are stored apart from the target's fields so that unbind can reach them
   * after those fields are nulled.
   */
  private View ivLeftView;

  private View mSayView;

  private View mGoodView;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing iv_left makes this throw with the field-and-method description, so a layout
    // without the view fails during binding.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Each listener passes the clicked view along, because onViewClicked picks its branch from
    // view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType both looks up and casts the view, and throws if either step fails.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", EditText.class);
    target.recycleSearch = Utils.findRequiredViewAsType(source, R.id.recycle_search, "field 'recycleSearch'", RecyclerView.class);
    target.mGoodText = Utils.findRequiredViewAsType(source, R.id.m_good_text, "field 'mGoodText'", TextView.class);
    target.mGoodIcon = Utils.findRequiredViewAsType(source, R.id.m_good_icon, "field 'mGoodIcon'", ImageView.class);
    target.mSayText = Utils.findRequiredViewAsType(source, R.id.m_say_text, "field 'mSayText'", TextView.class);
    target.mSayIcon = Utils.findRequiredViewAsType(source, R.id.m_say_icon, "field 'mSayIcon'", ImageView.class);
    // m_say is a clickable LinearLayout, so a tap anywhere on the tab, label or icon, reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.m_say, "field 'mSay' and method 'onViewClicked'");
    target.mSay = Utils.castView(view, R.id.m_say, "field 'mSay'", LinearLayout.class);
    mSayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mUser = Utils.findRequiredViewAsType(source, R.id.m_user, "field 'mUser'", TextView.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.m_user_icon, "field 'mUserIcon'", ImageView.class);
    target.mUserLl = Utils.findRequiredViewAsType(source, R.id.m_user_ll, "field 'mUserLl'", LinearLayout.class);
    // The goods tab is wired the same way as m_say and shares the same handler.
    view = Utils.findRequiredView(source, R.id.m_good, "field 'mGood' and method 'onViewClicked'");
    target.mGood = Utils.castView(view, R.id.m_good, "field 'mGood'", LinearLayout.class);
    mGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvEdit = null;
    target.recycleSearch = null;
    target.mGoodText = null;
    target.mGoodIcon = null;
    target.mSayText = null;
    target.mSayIcon = null;
    target.mSay = null;
    target.mUser = null;
    target.mUserIcon = null;
    target.mUserLl = null;
    target.mGood = null;
    target.textView6 = null;

    // Detaching listeners keeps the views from holding callbacks into a released activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    mSayView.setOnClickListener(null);
    mSayView = null;
    mGoodView.setOnClickListener(null);
    mGoodView = null;

    this.target = null;
  }
}
