/*
 * Connects an ActorInfoOneActivity to its layout. The constructor looks up each required view in
 * source, casts it to the field's type and stores it on the target, and gives every clickable view
 * a listener that forwards to target.onClick. unbind undoes both, nulling the target's view fields
 * and removing the listeners, and can run only once. Between the two calls this object keeps the
 * target and the six clickable views so that unbind can reach them.
 */
package com.obvonor.chat.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;
import com.obvonor.chat.banner.DragFrame1Layout;
import com.obvonor.chat.banner.DragFrame2Layout;
import com.obvonor.chat.banner.MZBannerView;

/**
 * Binds the profile page's views into ActorInfoOneActivity's fields and routes its clicks to
 * onClick.
 */
public class ActorInfoOneActivity_ViewBinding<T extends ActorInfoOneActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null marks the bindings as already
     * released.
     */
    protected T target;
    /**
     * The six clickable views are kept so unbind can remove their listeners; only add_invite also
     * has a field on the target.
     */
    private View viewBackFl;
    private View viewDianFl;
    private View viewMessageIv;
    private View viewVideoChatFl;
    private View viewGiftIv;
    private View viewAddInvite;

    public ActorInfoOneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the field, if source lacks the id or the view has another
        // type, so a layout that drops or retypes one of these views fails at bind time rather
        // than on first use.
        target.mMZBannerView = Utils.findRequiredViewAsType(source, R.id.mMZBannerView, "field 'mMZBannerView'", MZBannerView.class);
        target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.mStatusTv, "field 'mStatusTv'", TextView.class);
        target.mNickTv = Utils.findRequiredViewAsType(source, R.id.mNickTv, "field 'mNickTv'", TextView.class);
        target.mJobTv = Utils.findRequiredViewAsType(source, R.id.mJobTv, "field 'mJobTv'", TextView.class);
        target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.mAgeTv, "field 'mAgeTv'", TextView.class);
        target.mFansNumberTv = Utils.findRequiredViewAsType(source, R.id.mFansNumberTv, "field 'mFansNumberTv'", TextView.class);
        target.mSignTv = Utils.findRequiredViewAsType(source, R.id.mSignTv, "field 'mSignTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.mPriceTv, "field 'mPriceTv'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mContentVp = Utils.findRequiredViewAsType(source, R.id.mContentVp, "field 'mContentVp'", ViewPager.class);
        target.mFocusIv = Utils.findRequiredViewAsType(source, R.id.mFocusIv, "field 'mFocusIv'", ImageView.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.mCollapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.mTitleTb, "field 'mTitleTb'", Toolbar.class);
        target.mTitleNickTv = Utils.findRequiredViewAsType(source, R.id.mTitleNickTv, "field 'mTitleNickTv'", TextView.class);
        target.mDianWhiteIv = Utils.findRequiredViewAsType(source, R.id.mDianWhiteIv, "field 'mDianWhiteIv'", ImageView.class);
        target.mDianBlackIv = Utils.findRequiredViewAsType(source, R.id.mDianBlackIv, "field 'mDianBlackIv'", ImageView.class);
        target.mBackWhiteIv = Utils.findRequiredViewAsType(source, R.id.mBackWhiteIv, "field 'mBackWhiteIv'", ImageView.class);
        target.mBackBlackIv = Utils.findRequiredViewAsType(source, R.id.mBackBlackIv, "field 'mBackBlackIv'", ImageView.class);
        target.fouce_tt1 = Utils.findRequiredViewAsType(source, R.id.fouce_tt1, "field 'fouce_tt1'", TextView.class);
        target.fouce_bt1 = Utils.findRequiredViewAsType(source, R.id.fouce_bt1, "field 'fouce_bt1'", TextView.class);
        target.fouce_lin_tt1 = Utils.findRequiredViewAsType(source, R.id.fouce_lin_tt1, "field 'fouce_lin_tt1'", DragFrame1Layout.class);
        target.fouce_bt = Utils.findRequiredViewAsType(source, R.id.fouce_bt, "field 'fouce_bt'", TextView.class);
        target.fouce_tt2 = Utils.findRequiredViewAsType(source, R.id.fouce_tt2, "field 'fouce_tt2'", TextView.class);
        target.fouce_lin_tt2 = Utils.findRequiredViewAsType(source, R.id.fouce_lin_tt2, "field 'fouce_lin_tt2'", DragFrame2Layout.class);
        target.autonym_tv = Utils.findRequiredViewAsType(source, R.id.autonym_tv, "field 'autonym_tv'", ImageView.class);
        target.vip_bt = Utils.findRequiredViewAsType(source, R.id.vip_bt, "field 'vip_bt'", TextView.class);
        target.id_tv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'id_tv'", TextView.class);
        // add_invite is both a field and a click source: the view is found once, cast for the
        // field and kept for its listener, and the description names both uses so a failure says
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.add_invite, "field 'add_invite' and method 'onClick'");
        target.add_invite = Utils.castView(view, R.id.add_invite, "field 'add_invite'", TextView.class);
        viewAddInvite = view;
        // The debouncing listener ignores a repeat click that arrives before the main thread has
        // handled the previous one, so a quick double tap reaches onClick once; the activity tells
        // the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views only carry a listener, so their descriptions name just the method and no
        // target field is set.
        view = Utils.findRequiredView(source, R.id.back_fl, "method 'onClick'");
        viewBackFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dian_fl, "method 'onClick'");
        viewDianFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_iv, "method 'onClick'");
        viewMessageIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_chat_fl, "method 'onClick'");
        viewVideoChatFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_iv, "method 'onClick'");
        viewGiftIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one nulls target as its last step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor set is nulled, so code reading them after unbind gets null
        // rather than a view from the released layout.
        target.mMZBannerView = null;
        target.mStatusTv = null;
        target.mNickTv = null;
        target.mJobTv = null;
        target.mAgeTv = null;
        target.mFansNumberTv = null;
        target.mSignTv = null;
        target.mPriceTv = null;
        target.mAppBarLayout = null;
        target.mTabLayout = null;
        target.mContentVp = null;
        target.mFocusIv = null;
        target.mCollapsingToolbarLayout = null;
        target.mTitleTb = null;
        target.mTitleNickTv = null;
        target.mDianWhiteIv = null;
        target.mDianBlackIv = null;
        target.mBackWhiteIv = null;
        target.mBackBlackIv = null;
        target.fouce_tt1 = null;
        target.fouce_bt1 = null;
        target.fouce_lin_tt1 = null;
        target.fouce_bt = null;
        target.fouce_tt2 = null;
        target.fouce_lin_tt2 = null;
        target.autonym_tv = null;
        target.vip_bt = null;
        target.id_tv = null;
        target.add_invite = null;

        // Each listener captures target, so removing it before dropping the view reference keeps
        // the view from holding the activity.
        viewAddInvite.setOnClickListener(null);
        viewAddInvite = null;
        viewBackFl.setOnClickListener(null);
        viewBackFl = null;
        viewDianFl.setOnClickListener(null);
        viewDianFl = null;
        viewMessageIv.setOnClickListener(null);
        viewMessageIv = null;
        viewVideoChatFl.setOnClickListener(null);
        viewVideoChatFl = null;
        viewGiftIv.setOnClickListener(null);
        viewGiftIv = null;

        this.target = null;
    }
}
