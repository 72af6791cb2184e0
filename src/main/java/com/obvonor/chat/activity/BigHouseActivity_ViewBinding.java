/*
 * Connects the BigHouseActivity layout to that activity. The constructor finds each required view
 * in source, casts it to the type of the matching activity field and stores it. For clickable
 * views it also installs a debouncing listener that forwards to the activity's single
 * onClick(View), so that handler receives twenty-four distinct source views and must branch on
 * their ids. Views that are only clicked are kept in this class's private fields rather than the
 * activity's. unbind() nulls every activity field, removes every listener it added and clears
 * target, after which the binding cannot be used again.
 */
package com.obvonor.chat.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.beautycontrolview.BeautyControlView;
import com.obvonor.chat.R;

/**
 * The type parameter lets a subclass of BigHouseActivity reuse this binding, because every write
 * goes through fields T inherits.
 */
public class BigHouseActivity_ViewBinding<T extends BigHouseActivity> implements Unbinder {
    protected T target;

    /**
     * These are read only by unbind(). Each holds a view that got a click listener: ten also
     * stored in activity fields, and fourteen from viewCloseIv down that the activity never
     * receives as fields.
     */
    private View viewLivingLayoutFl;
    private View viewGiftIv;
    private View viewGameIv;
    private View viewBeautyMy;
    private View viewOpenPk;
    private View viewHeadIv;
    private View viewFocusTv;
    private View viewTotalNumberTv;
    private View viewCameraIv;
    private View viewCloseTop;
    private View viewCloseIv;
    private View viewBeautyTv;
    private View viewCameraTv;
    private View viewStartLiveTv;
    private View viewLiveCloseIv;
    private View viewQqIv;
    private View viewWeChatIv;
    private View viewWeCircleIv;
    private View viewQzoneIv;
    private View viewShareIv;
    private View viewInputTv;
    private View viewDealOneTv;
    private View viewConnectTv;
    private View viewPkBalanceLr;

    /**
     * source must already hold the inflated layout. Lookups run in order, and the first missing or
     * mistyped id throws IllegalStateException. Fields assigned before that point stay set, the
     * rest stay null, and no binding object is returned.
     */
    public BigHouseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // view is scratch space reused for each clickable view. Each one is looked up untyped,
        // cast into the activity field, remembered in a private field and given a listener, in
        // that order, so both the activity and unbind() can reach it.
        View view;
        // findRequiredViewAsType combines the lookup with the checked cast. The description string
        // only shows up in the exception message when the id or type is wrong.
        target.mContentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContentFl'", ConstraintLayout.class);
        target.mFurryCoverIv = Utils.findRequiredViewAsType(source, R.id.furry_cover_iv, "field 'mFurryCoverIv'", ImageView.class);
        target.mLiveEndTv = Utils.findRequiredViewAsType(source, R.id.live_end_tv, "field 'mLiveEndTv'", TextView.class);
        target.mStartLiveFl = Utils.findRequiredViewAsType(source, R.id.start_live_fl, "field 'mStartLiveFl'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.living_layout_fl, "field 'mLivingLayoutFl' and method 'onClick'");
        target.mLivingLayoutFl = Utils.castView(view, R.id.living_layout_fl, "field 'mLivingLayoutFl'", FrameLayout.class);
        viewLivingLayoutFl = view;
        // doClick runs only when ButterKnife's debounce lets the click through, so a second tap
        // that lands before the first is handled can be dropped. Every listener in this
        // constructor calls the same target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_iv, "field 'gift_iv' and method 'onClick'");
        target.gift_iv = Utils.castView(view, R.id.gift_iv, "field 'gift_iv'", ImageView.class);
        viewGiftIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_iv, "field 'game_iv' and method 'onClick'");
        target.game_iv = Utils.castView(view, R.id.game_iv, "field 'game_iv'", ImageView.class);
        viewGameIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The layout id beauty_my fills the field beauty_iv, and the private field keeps the id's
        // name. Changing either side means editing this lookup as well.
        view = Utils.findRequiredView(source, R.id.beauty_my, "field 'beauty_iv' and method 'onClick'");
        target.beauty_iv = Utils.castView(view, R.id.beauty_my, "field 'beauty_iv'", ImageView.class);
        viewBeautyMy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_pk, "field 'open_pk' and method 'onClick'");
        target.open_pk = Utils.castView(view, R.id.open_pk, "field 'open_pk'", ImageView.class);
        viewOpenPk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These RelativeLayouts are only stored, with no listener attached here, so any click
        // handling on them has to be set up by the activity.
        target.edit_rt = Utils.findRequiredViewAsType(source, R.id.edit_rt, "field 'edit_rt'", RelativeLayout.class);
        target.gift_rt = Utils.findRequiredViewAsType(source, R.id.gift_rt, "field 'gift_rt'", RelativeLayout.class);
        target.game_rt = Utils.findRequiredViewAsType(source, R.id.game_rt, "field 'game_rt'", RelativeLayout.class);
        target.came_rt = Utils.findRequiredViewAsType(source, R.id.came_rt, "field 'came_rt'", RelativeLayout.class);
        target.beauty_rt = Utils.findRequiredViewAsType(source, R.id.beauty_rt, "field 'beauty_rt'", RelativeLayout.class);
        target.share_rt = Utils.findRequiredViewAsType(source, R.id.share_rt, "field 'share_rt'", RelativeLayout.class);
        target.open_rt = Utils.findRequiredViewAsType(source, R.id.open_rt, "field 'open_rt'", RelativeLayout.class);
        target.close_rt = Utils.findRequiredViewAsType(source, R.id.close_rt, "field 'close_rt'", RelativeLayout.class);
        target.mivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'mivGif'", ImageView.class);
        target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
        target.mStartBottomLl = Utils.findRequiredViewAsType(source, R.id.start_bottom_ll, "field 'mStartBottomLl'", LinearLayout.class);
        // The head image and the two counters below are clickable, while the nick and focus-number
        // text next to them are plain lookups.
        view = Utils.findRequiredView(source, R.id.head_iv, "field 'mHeadIv' and method 'onClick'");
        target.mHeadIv = Utils.castView(view, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
        viewHeadIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
        target.mFocusNumberTv = Utils.findRequiredViewAsType(source, R.id.focus_number_tv, "field 'mFocusNumberTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.focus_tv, "field 'mFocusTv' and method 'onClick'");
        target.mFocusTv = Utils.castView(view, R.id.focus_tv, "field 'mFocusTv'", TextView.class);
        viewFocusTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.total_number_tv, "field 'mTotalNumberTv' and method 'onClick'");
        target.mTotalNumberTv = Utils.castView(view, R.id.total_number_tv, "field 'mTotalNumberTv'", TextView.class);
        viewTotalNumberTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The RecyclerViews are only bound here. Adapters and layout managers must be set by the
        // activity before they show anything.
        target.mTopUserRv = Utils.findRequiredViewAsType(source, R.id.top_user_rv, "field 'mTopUserRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.camera_iv, "field 'mCameraIv' and method 'onClick'");
        target.mCameraIv = Utils.castView(view, R.id.camera_iv, "field 'mCameraIv'", ImageView.class);
        viewCameraIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mMessageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'mMessageRv'", RecyclerView.class);
        target.mGiftContainerLl = Utils.findRequiredViewAsType(source, R.id.gift_container_ll, "field 'mGiftContainerLl'", LinearLayout.class);
        target.mContentL = Utils.findRequiredViewAsType(source, R.id.content_l, "field 'mContentL'", ConstraintLayout.class);
        target.mContentR = Utils.findRequiredViewAsType(source, R.id.content_r, "field 'mContentR'", ConstraintLayout.class);
        // This block is the PK area. Several ids are spelled differently from their fields
        // (pk_timer becomes mPkTimeer, pk_score_constainer becomes mPkScoreConstainer), so search
        // by id when tracing one of these views.
        target.mContentPk = Utils.findRequiredViewAsType(source, R.id.content_pk, "field 'mContentPk'", LinearLayout.class);
        target.mPkTimeer = Utils.findRequiredViewAsType(source, R.id.pk_timer, "field 'mPkTimeer'", TextView.class);
        target.mPkScoreConstainer = Utils.findRequiredViewAsType(source, R.id.pk_score_constainer, "field 'mPkScoreConstainer'", FrameLayout.class);
        target.mPkScorePercentage = Utils.findRequiredViewAsType(source, R.id.pk_score_percentage, "field 'mPkScorePercentage'", ProgressBar.class);
        target.mOppInfoLl = Utils.findRequiredViewAsType(source, R.id.opp_info_ll, "field 'mOppInfoLl'", LinearLayout.class);
        target.mOppHeadIv = Utils.findRequiredViewAsType(source, R.id.opp_head_iv, "field 'mOppHeadIv'", ImageView.class);
        target.mOppNickTv = Utils.findRequiredViewAsType(source, R.id.opp_nick_tv, "field 'mOppNickTv'", TextView.class);
        target.mOppFocusNumberTv = Utils.findRequiredViewAsType(source, R.id.opp_focus_number_tv, "field 'mOppFocusNumberTv'", TextView.class);
        target.pk_one = Utils.findRequiredViewAsType(source, R.id.pk_one, "field 'pk_one'", TextView.class);
        target.pk_two = Utils.findRequiredViewAsType(source, R.id.pk_two, "field 'pk_two'", TextView.class);
        // Only the ViewStub is stored. After the activity inflates it, the stub removes itself
        // from the hierarchy, and this field no longer refers to a view on screen.
        target.mQuickGuideVs = Utils.findRequiredViewAsType(source, R.id.quick_guide_vs, "field 'mQuickGuideVs'", ViewStub.class);
        target.big_menu = Utils.findRequiredViewAsType(source, R.id.big_menu, "field 'big_menu'", RelativeLayout.class);
        // close_top is one of the ten views that is both stored and clickable. It is the last one
        // bound before the run of click-only views.
        view = Utils.findRequiredView(source, R.id.close_top, "field 'close_top' and method 'onClick'");
        target.close_top = Utils.castView(view, R.id.close_top, "field 'close_top'", ImageView.class);
        viewCloseTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.pk_de = Utils.findRequiredViewAsType(source, R.id.pk_de, "field 'pk_de'", TextView.class);
        // Two separate BeautyControlView instances are required under different ids, and both must
        // exist in the layout even if only one is shown.
        target.mFaceunityControlView = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceunityControlView'", BeautyControlView.class);
        // The id fl_room_game fills the field gamr_room.
        target.gamr_room = Utils.findRequiredViewAsType(source, R.id.fl_room_game, "field 'gamr_room'", RelativeLayout.class);
        target.mFaceunityControlView1 = Utils.findRequiredViewAsType(source, R.id.faceunity_control1, "field 'mFaceunityControlView1'", BeautyControlView.class);

        // From here on, views are click-only. The activity gets no field for them and can
        // recognise them in onClick only by id.
        view = Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
        viewCloseIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.beauty_tv, "method 'onClick'");
        viewBeautyTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.camera_tv, "method 'onClick'");
        viewCameraTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_live_tv, "method 'onClick'");
        viewStartLiveTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_close_iv, "method 'onClick'");
        viewLiveCloseIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four share targets and share_iv all go to the same onClick, so the handler has to
        // branch per id to choose the destination.
        view = Utils.findRequiredView(source, R.id.qq_iv, "method 'onClick'");
        viewQqIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.we_chat_iv, "method 'onClick'");
        viewWeChatIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.we_circle_iv, "method 'onClick'");
        viewWeCircleIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qzone_iv, "method 'onClick'");
        viewQzoneIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_iv, "method 'onClick'");
        viewShareIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.input_tv, "method 'onClick'");
        viewInputTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.deal_one_tv, "method 'onClick'");
        viewDealOneTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.connect_tv, "method 'onClick'");
        viewConnectTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pk_balance_lr, "method 'onClick'");
        viewPkBalanceLr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind() may be called only once, and a second call fails here.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared in the same order the constructor set them, forty-eight in all, so
        // the activity keeps no view references after unbinding.
        target.mContentFl = null;
        target.mFurryCoverIv = null;
        target.mLiveEndTv = null;
        target.mStartLiveFl = null;
        target.mLivingLayoutFl = null;
        target.gift_iv = null;
        target.game_iv = null;
        target.beauty_iv = null;
        target.open_pk = null;
        target.edit_rt = null;
        target.gift_rt = null;
        target.game_rt = null;
        target.came_rt = null;
        target.beauty_rt = null;
        target.share_rt = null;
        target.open_rt = null;
        target.close_rt = null;
        target.mivGif = null;
        target.mCoverIv = null;
        target.mStartBottomLl = null;
        target.mHeadIv = null;
        target.mNickTv = null;
        target.mFocusNumberTv = null;
        target.mFocusTv = null;
        target.mTotalNumberTv = null;
        target.mTopUserRv = null;
        target.mCameraIv = null;
        target.mMessageRv = null;
        target.mGiftContainerLl = null;
        target.mContentL = null;
        target.mContentR = null;
        target.mContentPk = null;
        target.mPkTimeer = null;
        target.mPkScoreConstainer = null;
        target.mPkScorePercentage = null;
        target.mOppInfoLl = null;
        target.mOppHeadIv = null;
        target.mOppNickTv = null;
        target.mOppFocusNumberTv = null;
        target.pk_one = null;
        target.pk_two = null;
        target.mQuickGuideVs = null;
        target.big_menu = null;
        target.close_top = null;
        target.pk_de = null;
        target.mFaceunityControlView = null;
        target.gamr_room = null;
        target.mFaceunityControlView1 = null;

        // Listeners are removed through the private fields rather than the activity fields, which
        // are already null at this point. Reading target.gift_iv here would give null.
        viewLivingLayoutFl.setOnClickListener(null);
        viewLivingLayoutFl = null;
        viewGiftIv.setOnClickListener(null);
        viewGiftIv = null;
        viewGameIv.setOnClickListener(null);
        viewGameIv = null;
        viewBeautyMy.setOnClickListener(null);
        viewBeautyMy = null;
        viewOpenPk.setOnClickListener(null);
        viewOpenPk = null;
        viewHeadIv.setOnClickListener(null);
        viewHeadIv = null;
        viewFocusTv.setOnClickListener(null);
        viewFocusTv = null;
        viewTotalNumberTv.setOnClickListener(null);
        viewTotalNumberTv = null;
        viewCameraIv.setOnClickListener(null);
        viewCameraIv = null;
        viewCloseTop.setOnClickListener(null);
        viewCloseTop = null;
        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
        viewBeautyTv.setOnClickListener(null);
        viewBeautyTv = null;
        viewCameraTv.setOnClickListener(null);
        viewCameraTv = null;
        viewStartLiveTv.setOnClickListener(null);
        viewStartLiveTv = null;
        viewLiveCloseIv.setOnClickListener(null);
        viewLiveCloseIv = null;
        viewQqIv.setOnClickListener(null);
        viewQqIv = null;
        viewWeChatIv.setOnClickListener(null);
        viewWeChatIv = null;
        viewWeCircleIv.setOnClickListener(null);
        viewWeCircleIv = null;
        viewQzoneIv.setOnClickListener(null);
        viewQzoneIv = null;
        viewShareIv.setOnClickListener(null);
        viewShareIv = null;
        viewInputTv.setOnClickListener(null);
        viewInputTv = null;
        viewDealOneTv.setOnClickListener(null);
        viewDealOneTv = null;
        viewConnectTv.setOnClickListener(null);
        viewConnectTv = null;
        viewPkBalanceLr.setOnClickListener(null);
        viewPkBalanceLr = null;

        // Clearing target last is what arms the guard at the top of unbind().
        this.target = null;
    }
}
