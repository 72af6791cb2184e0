/*
 * Binds a VipListFragment's views and click handlers from its inflated layout, and releases them
 * again. The constructor looks up ten views by id and stores each straight into a field of the
 * target. It then wires four clickable containers so that every click reaches the target's single
 * onClick, which must tell them apart by the view it is passed. The binding keeps its own
 * references to those four containers only so that unbind can detach their listeners later.
 */
package com.obvonor.chat.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

/**
 * T is bounded by VipListFragment so the constructor can assign that fragment's view fields
 * directly.
 */
public class VipListFragment_ViewBinding<T extends VipListFragment> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove the listener; the target has no field for this view.
     */
    private View beautyLlView;
    private View costLlView;
    private View giftLlView;
    private View backFlView;

    /**
     * Each lookup fails with an error carrying the quoted description if the id is missing from
     * source. A layout that lacks any of these views therefore breaks at bind time, not at first
     * use.
     */
    public VipListFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
        target.mBeautyTv = Utils.findRequiredViewAsType(source, R.id.beauty_tv, "field 'mBeautyTv'", TextView.class);
        target.mBeautyV = Utils.findRequiredView(source, R.id.beauty_v, "field 'mBeautyV'");
        target.mCostTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'mCostTv'", TextView.class);
        target.mCostV = Utils.findRequiredView(source, R.id.cost_v, "field 'mCostV'");
        target.mGiftTv = Utils.findRequiredViewAsType(source, R.id.gift_tv, "field 'mGiftTv'", TextView.class);
        target.mGiftV = Utils.findRequiredView(source, R.id.gift_v, "field 'mGiftV'");
        target.mBeautyBigTv = Utils.findRequiredViewAsType(source, R.id.beauty_big_tv, "field 'mBeautyBigTv'", TextView.class);
        target.mCostBigTv = Utils.findRequiredViewAsType(source, R.id.cost_big_tv, "field 'mCostBigTv'", TextView.class);
        target.mGiftBigTv = Utils.findRequiredViewAsType(source, R.id.gift_big_tv, "field 'mGiftBigTv'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.beauty_ll, "method 'onClick'");
        this.beautyLlView = view;
        // DebouncingOnClickListener ignores further clicks that arrive in quick succession after
        // one is delivered, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.cost_ll, "method 'onClick'");
        this.costLlView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.gift_ll, "method 'onClick'");
        this.giftLlView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.back_fl, "method 'onClick'");
        this.backFlView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The last step sets target to null, so a second call lands here and throws; unbind must
        // run exactly once.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mContentVp = null;
        t.mBeautyTv = null;
        t.mBeautyV = null;
        t.mCostTv = null;
        t.mCostV = null;
        t.mGiftTv = null;
        t.mGiftV = null;
        t.mBeautyBigTv = null;
        t.mCostBigTv = null;
        t.mGiftBigTv = null;
        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer keep the fragment reachable.
        this.beautyLlView.setOnClickListener(null);
        this.beautyLlView = null;
        this.costLlView.setOnClickListener(null);
        this.costLlView = null;
        this.giftLlView.setOnClickListener(null);
        this.giftLlView = null;
        this.backFlView.setOnClickListener(null);
        this.backFlView = null;
        this.target = null;
    }
}
