/*
 * Sets NearActivity's pager field from the layout when bound, and nulls it when unbound. A second
 * unbind throws.
 */
package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class NearActivity_ViewBinding<T extends NearActivity> implements Unbinder {
    protected T target;

    public NearActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentVp = null;

        this.target = null;
    }
}
