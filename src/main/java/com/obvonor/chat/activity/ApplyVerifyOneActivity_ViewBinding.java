/*
 * Binds the ApplyVerifyOneActivity layout to that activity. The constructor finds four views in
 * the given root, stores the two image views in the activity's fields, and sends clicks on all
 * four to the activity's single onClick(View), which has to tell them apart by view. unbind()
 * clears the activity fields, detaches each listener and drops its own target, so it can run only
 * once per binding.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class ApplyVerifyOneActivity_ViewBinding<T extends ApplyVerifyOneActivity> implements Unbinder {
    protected T target;

    /**
     * Each click-wired view is kept here, apart from the activity fields, so unbind() can remove
     * its listener even for views the activity holds no field for.
     */
    private View viewHeadImgIv;
    private View viewSelfIv;
    private View viewSubmitNowTv;
    private View viewAgreeTv;

    public ApplyVerifyOneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming this description, if the id is not
        // in source. A layout missing any of these ids therefore fails at bind time instead of
        // later.
        view = Utils.findRequiredView(source, R.id.head_img_iv, "field 'mHeadImgIv' and method 'onClick'");
        target.mHeadImgIv = Utils.castView(view, R.id.head_img_iv, "field 'mHeadImgIv'", ImageView.class);
        viewHeadImgIv = view;
        // The debouncing wrapper drops a click that comes too quickly after an earlier one; it
        // then hands the view to the activity's shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_iv, "field 'mSelfIv' and method 'onClick'");
        target.mSelfIv = Utils.castView(view, R.id.self_iv, "field 'mSelfIv'", ImageView.class);
        viewSelfIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // submit_now_tv and agree_tv are only clicked and never stored in the activity, so each
        // gets a listener and nothing else.
        view = Utils.findRequiredView(source, R.id.submit_now_tv, "method 'onClick'");
        viewSubmitNowTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClick'");
        viewAgreeTv = view;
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

        target.mHeadImgIv = null;
        target.mSelfIv = null;

        viewHeadImgIv.setOnClickListener(null);
        viewHeadImgIv = null;
        viewSelfIv.setOnClickListener(null);
        viewSelfIv = null;
        viewSubmitNowTv.setOnClickListener(null);
        viewSubmitNowTv = null;
        viewAgreeTv.setOnClickListener(null);
        viewAgreeTv = null;

        // Nulling target last is what makes a second unbind() call throw at the guard above.
        this.target = null;
    }
}
