/*
 * Binds the activity's views by resource id from the source view into the target's fields and
 * wires four views to the target's onClick through debouncing listeners. The refresh view is both
 * stored in a field and made clickable, while the invite, copy and share views only get listeners.
 * unbind undoes this by nulling the target's fields, detaching each listener and dropping the
 * target, so it can succeed only once.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class ErWeiCodeActivity_ViewBinding<T extends ErWeiCodeActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind and checked at its start, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on it.
   */
  private View refreshView;

  private View inviteView;

  private View copyView;

  private View shareView;

  public ErWeiCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'mContentIv'", ImageView.class);
    target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", FrameLayout.class);
    // Looked up once as a plain View because it serves both as a field and as a click source, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh_tv' and method 'onClick'");
    target.refresh_tv = Utils.castView(view, R.id.refresh, "field 'refresh_tv'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Unlike refresh, this view is not stored on the target, so it is only held here for unbind.
    view = Utils.findRequiredView(source, R.id.invite_tv, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind lands here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContentIv = null;
    target.mContentFl = null;
    target.refresh_tv = null;

    // Each listener is detached before the reference is dropped, so the views no longer call into
    // the target.
    refreshView.setOnClickListener(null);
    refreshView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
