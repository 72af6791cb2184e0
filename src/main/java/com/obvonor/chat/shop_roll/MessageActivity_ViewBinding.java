/*
 * Butter Knife view binding for MessageActivity. It finds the required ViewPager with id content,
 * assigns it to the activity, and clears it again on unbind.
 */
package com.obvonor.chat.shop_roll;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, since the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentVp = null;

    this.target = null;
  }
}
