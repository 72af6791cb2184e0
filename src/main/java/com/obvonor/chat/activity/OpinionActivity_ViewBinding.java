/*
 * Binds OpinionActivity's evidence container and its two text inputs, and routes clicks on the
 * upload and submit views to target.onClick through debounced listeners. The clicked views are
 * kept so unbind can remove their listeners and release the activity. A second unbind throws
 * IllegalStateException.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class OpinionActivity_ViewBinding<T extends OpinionActivity> implements Unbinder {
    protected T target;
    private View uploadView;
    private View submitView;

    public OpinionActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mEvidenceLl = Utils.findRequiredViewAsType(source, R.id.evidence_ll, "field 'mEvidenceLl'", LinearLayout.class);
        target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mMobileEt'", EditText.class);
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInputEt'", EditText.class);

        View view;

        view = Utils.findRequiredView(source, R.id.upload_iv, "method 'onClick'");
        uploadView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling
        // doClick, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
        submitView = view;
        // The submit view shares the same onClick as upload; OpinionActivity tells them apart by
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEvidenceLl = null;
        target.mMobileEt = null;
        target.mInputEt = null;

        // Clearing the listeners removes the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        uploadView.setOnClickListener(null);
        uploadView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
