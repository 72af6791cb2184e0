/*
 * Binds an ApplyCPSActivity to the views under a root view. Typed views are stored in the
 * activity's fields, and four clickable views forward their clicks to the activity's onClick. The
 * four clickable views are also kept here so that unbind can detach their listeners before
 * clearing the activity's fields. A binding can be unbound once.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

/**
 * Holds the activity as target. A null target means the bindings have already been cleared.
 */
public class ApplyCPSActivity_ViewBinding<T extends ApplyCPSActivity> implements Unbinder {
    protected T target;
    private View withdrawWayTvView;
    private View addTvView;
    private View subTvView;
    private View applyTvView;

    public ApplyCPSActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // withdraw_way_tv is both stored as mWithdrawWayTv and made clickable. A missing id
        // throws, and the quoted text names the field and method in that error.
        withdrawWayTvView = Utils.findRequiredView(source, R.id.withdraw_way_tv, "field 'mWithdrawWayTv' and method 'onClick'");
        target.mWithdrawWayTv = Utils.castView(withdrawWayTvView, R.id.withdraw_way_tv, "field 'mWithdrawWayTv'", TextView.class);
        // Debouncing drops a repeat click that arrives before the first is handled. The captured
        // target keeps the activity reachable until unbind.
        withdrawWayTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These input and text views are only read by the activity and take no clicks, so they are
        // found and cast in one step and not kept here.
        target.mChannelNameEt = Utils.findRequiredViewAsType(source, R.id.channel_name_et, "field 'mChannelNameEt'", EditText.class);
        target.mChannelWebEt = Utils.findRequiredViewAsType(source, R.id.channel_web_et, "field 'mChannelWebEt'", EditText.class);
        target.mActiveNumberEt = Utils.findRequiredViewAsType(source, R.id.active_number_et, "field 'mActiveNumberEt'", EditText.class);
        target.mPercentTv = Utils.findRequiredViewAsType(source, R.id.percent_tv, "field 'mPercentTv'", TextView.class);
        target.mRealNameEt = Utils.findRequiredViewAsType(source, R.id.real_name_et, "field 'mRealNameEt'", EditText.class);
        target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'mAccountEt'", EditText.class);
        target.mContactEt = Utils.findRequiredViewAsType(source, R.id.contact_et, "field 'mContactEt'", EditText.class);
        // add_tv, sub_tv and apply_tv only take clicks. None is stored on the activity, and all
        // share the same onClick, which must tell them apart by the view passed in.
        addTvView = Utils.findRequiredView(source, R.id.add_tv, "method 'onClick'");
        addTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        subTvView = Utils.findRequiredView(source, R.id.sub_tv, "method 'onClick'");
        subTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        applyTvView = Utils.findRequiredView(source, R.id.apply_tv, "method 'onClick'");
        applyTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws if unbind has already run, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mWithdrawWayTv = null;
        target.mChannelNameEt = null;
        target.mChannelWebEt = null;
        target.mActiveNumberEt = null;
        target.mPercentTv = null;
        target.mRealNameEt = null;
        target.mAccountEt = null;
        target.mContactEt = null;

        // Clearing each listener stops the views from holding the activity through the anonymous
        // listeners.
        withdrawWayTvView.setOnClickListener(null);
        withdrawWayTvView = null;
        addTvView.setOnClickListener(null);
        addTvView = null;
        subTvView.setOnClickListener(null);
        subTvView = null;
        applyTvView.setOnClickListener(null);
        applyTvView = null;

        // Clearing target last means any later unbind call fails the null check above.
        this.target = null;
    }
}
