/*
 * Binds the view with id content_vp into BlindHomeActivity.mContentVp. It throws at bind time if
 * the layout lacks that id or the view is not a ViewPager. unbind() clears the field and can run
 * only once.
 */
package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class BlindHomeActivity_ViewBinding<T extends BlindHomeActivity> implements Unbinder {
    protected T target;

    public BlindHomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentVp = null;

        this.target = null;
    }
}
