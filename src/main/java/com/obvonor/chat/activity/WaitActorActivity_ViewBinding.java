/*
 * Binds views from an inflated layout into fields of a WaitActorActivity and sends clicks on the
 * camera, hang-up and accept views to its onClick. The constructor fills the fields, and unbind
 * clears the fields and listeners and nulls target, so each binding is used once.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoView;
import com.obvonor.chat.R;

public class WaitActorActivity_ViewBinding<T extends WaitActorActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the click listeners; the hang-up and accept
   * views have no field on the target.
   */
  private View viewCameraLl;

  private View viewHangUpTv;

  private View viewAcceptTv;

  /**
   * Each required lookup throws if source lacks the ID, so a layout missing any of these views
   * fails here rather than leaving a null field.
   */
  public WaitActorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInviteByTv = Utils.findRequiredViewAsType(source, R.id.invite_by_tv, "field 'mInviteByTv'", TextView.class);
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mContentIv = Utils.findRequiredViewAsType(source, R.id.content_iv, "field 'mContentIv'", ImageView.class);
    // The camera view is both a field and a click target, so it is found untyped, then cast for
    // the field, and the untyped reference takes the listener.
    view = Utils.findRequiredView(source, R.id.camera_ll, "field 'mCameraLl' and method 'onClick'");
    target.mCameraLl = Utils.castView(view, R.id.camera_ll, "field 'mCameraLl'", LinearLayout.class);
    viewCameraLl = view;
    // All three listeners call the same onClick, which must tell the views apart by v; debouncing
    // drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCameraIv = Utils.findRequiredViewAsType(source, R.id.camera_iv, "field 'mCameraIv'", ImageView.class);
    target.mCameraTv = Utils.findRequiredViewAsType(source, R.id.camera_tv, "field 'mCameraTv'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PLVideoView.class);
    view = Utils.findRequiredView(source, R.id.hang_up_tv, "method 'onClick'");
    viewHangUpTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_tv, "method 'onClick'");
    viewAcceptTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is null after the first unbind, so a second call throws instead of touching released
    // views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInviteByTv = null;
    target.mHeadIv = null;
    target.mNameTv = null;
    target.mContentIv = null;
    target.mCameraLl = null;
    target.mCameraIv = null;
    target.mCameraTv = null;
    target.mVideoView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewCameraLl.setOnClickListener(null);
    viewCameraLl = null;
    viewHangUpTv.setOnClickListener(null);
    viewHangUpTv = null;
    viewAcceptTv.setOnClickListener(null);
    viewAcceptTv = null;

    this.target = null;
  }
}
