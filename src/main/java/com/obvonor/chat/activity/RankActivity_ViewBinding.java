/*
 * Binds a RankActivity's views to its fields and sends clicks on four container views to the
 * activity's onClick. The constructor first stores ten views in activity fields: a ViewPager plus
 * beauty, cost and gift groups of text and plain views. It then attaches debouncing click
 * listeners to the four clickable containers, remembering each one in a private field. unbind,
 * called at most once after construction, nulls the activity fields, detaches the listeners and
 * clears the target.
 */
package com.obvonor.chat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
    protected T target;
    private View beautyLlView;
    private View costLlView;
    private View giftLlView;
    private View backFlView;

    public RankActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
        target.mBeautyTv = Utils.findRequiredViewAsType(source, R.id.beauty_tv, "field 'mBeautyTv'", TextView.class);
        // Stored as plain View with no cast, so any widget under beauty_v fits. The same holds for
        // cost_v and gift_v.
        target.mBeautyV = Utils.findRequiredView(source, R.id.beauty_v, "field 'mBeautyV'");
        target.mCostTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'mCostTv'", TextView.class);
        target.mCostV = Utils.findRequiredView(source, R.id.cost_v, "field 'mCostV'");
        target.mGiftTv = Utils.findRequiredViewAsType(source, R.id.gift_tv, "field 'mGiftTv'", TextView.class);
        target.mGiftV = Utils.findRequiredView(source, R.id.gift_v, "field 'mGiftV'");
        target.mBeautyBigTv = Utils.findRequiredViewAsType(source, R.id.beauty_big_tv, "field 'mBeautyBigTv'", TextView.class);
        target.mCostBigTv = Utils.findRequiredViewAsType(source, R.id.cost_big_tv, "field 'mCostBigTv'", TextView.class);
        target.mGiftBigTv = Utils.findRequiredViewAsType(source, R.id.gift_big_tv, "field 'mGiftBigTv'", TextView.class);
        View view;
        // The four clickable views are kept only in this binding, not on the activity. All four
        // share target.onClick, which must tell them apart by the id of v. A missing id here
        // throws after the field bindings above were already assigned.
        view = Utils.findRequiredView(source, R.id.beauty_ll, "method 'onClick'");
        beautyLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cost_ll, "method 'onClick'");
        costLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_ll, "method 'onClick'");
        giftLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClick'");
        backFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * A second call throws, because target was nulled at the end of the first call.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mContentVp = null;
        target.mBeautyTv = null;
        target.mBeautyV = null;
        target.mCostTv = null;
        target.mCostV = null;
        target.mGiftTv = null;
        target.mGiftV = null;
        target.mBeautyBigTv = null;
        target.mCostBigTv = null;
        target.mGiftBigTv = null;

        // Detaching each listener drops its captured reference to the target, so the activity is
        // not kept alive through these views.
        beautyLlView.setOnClickListener(null);
        beautyLlView = null;
        costLlView.setOnClickListener(null);
        costLlView = null;
        giftLlView.setOnClickListener(null);
        giftLlView = null;
        backFlView.setOnClickListener(null);
        backFlView = null;

        this.target = null;
    }
}
