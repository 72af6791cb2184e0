/*
 * Binds CartActivity's ViewPager field from the root view and clears it on unbind; a second unbind
 * throws, because target is set to null after the first.
 */
package com.obvonor.chat.shop_cart;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder
{
  protected T target;

  public CartActivity_ViewBinding(T target, View source)
  {
    this.target = target;

    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentVp = null;

    this.target = null;
  }
}
