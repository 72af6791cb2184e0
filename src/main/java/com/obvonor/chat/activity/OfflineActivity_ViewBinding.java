/*
 * ButterKnife-style binding for OfflineActivity that only keeps a reference to the target and
 * binds no views or listeners. unbind drops that reference, and a second call throws
 * IllegalStateException.
 */
package com.obvonor.chat.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public class OfflineActivity_ViewBinding<T extends OfflineActivity> implements Unbinder {
    protected T target;

    /**
     * Delegates to the Context constructor using the view's context.
     */
    @Deprecated
    public OfflineActivity_ViewBinding(T target, View source) {
        this(target, source.getContext());
    }

    public OfflineActivity_ViewBinding(T target, Context context) {
        this.target = target;
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
