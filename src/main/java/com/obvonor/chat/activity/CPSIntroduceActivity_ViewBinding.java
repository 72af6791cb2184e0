/*
 * Wires the apply_tv view's clicks to CPSIntroduceActivity.onClick through a debouncing listener,
 * keeping the view so unbind can remove that listener and release the target.
 */
package com.obvonor.chat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class CPSIntroduceActivity_ViewBinding<T extends CPSIntroduceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View applyView;

    public CPSIntroduceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.apply_tv, "method 'onClick'");
        applyView = view;
        // The debouncing listener drops clicks that come too soon after a handled one before
        // calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The listener is removed so the view no longer holds a reference to the target.
        applyView.setOnClickListener(null);
        applyView = null;

        this.target = null;
    }
}
