/*
 * Binds PlayVideoActivity's player and close icon from an inflated view tree. The close icon gets
 * a debouncing click listener that calls the no-argument onViewClicked. unbind nulls both fields,
 * removes that listener and throws if called a second time.
 */
package com.obvonor.chat.shop_video;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.obvonor.chat.R;

public class PlayVideoActivity_ViewBinding<T extends PlayVideoActivity> implements Unbinder {
    protected T target;
    private View ivFinishView;

    public PlayVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.videocontroller1 = Utils.findRequiredViewAsType(source, R.id.videocontroller1, "field 'videocontroller1'", JZVideoPlayerStandard.class);
        View view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
        target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        // Kept only so unbind can remove its listener.
        ivFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's handler takes no view, so the clicked view v is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.videocontroller1 = null;
        target.ivFinish = null;
        this.ivFinishView.setOnClickListener(null);
        this.ivFinishView = null;
        this.target = null;
    }
}
