/*
 * Binds the views of a live-video screen to fields of a VideoLiveActivity, sends their clicks to
 * its onClick method, and later undoes that wiring. The constructor looks up each id under the
 * given root and casts the view to the field's declared type. It stores the view on the target,
 * and for clickable views it attaches a debouncing listener that passes the clicked view to
 * target.onClick. Each view that gets a listener is also kept in a private field of this binder,
 * so the listener can be removed later. unbind can succeed only once: it nulls the target's view
 * fields, detaches every listener the constructor attached, and then drops its own reference to
 * the target.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.obvonor.chat.banner.FiveTextView;

/**
 * Typed on T extends VideoLiveActivity so it can assign fields declared on that activity or on a
 * subclass of it. It implements ButterKnife's Unbinder, so callers can release the bindings
 * through that interface alone.
 */
public class VideoLiveActivity_ViewBinding<T extends VideoLiveActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set at the start of the constructor and
     * cleared at the end of unbind, and unbind treats a null value here as proof that it has
     * already run.
     */
    protected T target;
    /**
     * Each private field from here down holds a view that received a click listener, whether or
     * not the activity also has a field for it. They stay non-null from construction until unbind,
     * which needs them to detach the listeners.
     */
    private View livingLayoutFlView;
    private View giftIvView;
    private View gameIvView;
    private View beautyMyView;
    private View openPkView;
    private View headIvView;
    private View focusTvView;
    private View totalNumberTvView;
    private View cameraIvView;
    private View closeTopView;
    private View applyLinView;
    private View applyLiveView;
    private View addUserView;
    private View girlTrumpetTvView;
    private View boyTrumpetTvView;
    private View boyRoseView;
    private View shareGirlView;
    private View girlRoseView;
    private View girlFriendTvView;
    private View editTextView;
    private View giftGgView;
    private View beautyGgView;
    private View shareGgView;
    private View shareBoyView;
    private View addInviteView;
    private View boyFriendTvView;
    private View closeIvView;
    private View beautyTvView;
    private View cameraTvView;
    private View startLiveTvView;
    private View liveCloseIvView;
    private View qqIvView;
    private View weChatIvView;
    private View weCircleIvView;
    private View qzoneIvView;
    private View shareIvView;
    private View inputTvView;
    private View dealOneTvView;
    private View connectTvView;
    private View pkBalanceLrView;
    private View house2View;
    private View house1View;

    /**
     * source must be a root that contains every id looked up below. ButterKnife's findRequiredView
     * throws IllegalStateException, quoting the description string, when an id is absent. castView
     * throws when the view is not an instance of the expected class. A layout edit that removes or
     * retypes one of these views therefore fails here at bind time, not later as a
     * NullPointerException. target is final because every anonymous listener below captures it.
     */
    public VideoLiveActivity_ViewBinding(final T target, View source) {
        // Kept for unbind only; the listeners use the captured constructor parameter, not this
        // field.
        this.target = target;

        // One scratch variable is reused for every view that gets a listener. findRequiredView
        // fills it, it is cast into the activity field where there is one, copied into the
        // matching private field, and then given its listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only
        // feeds the exception message, so it should keep naming the field it describes.
        target.mContentFl = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_fl, "field 'mContentFl'", ConstraintLayout.class);
        target.content_lin = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_lin, "field 'content_lin'", LinearLayout.class);
        target.mFurryCoverIv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.furry_cover_iv, "field 'mFurryCoverIv'", ImageView.class);
        target.mLiveEndTv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.live_end_tv, "field 'mLiveEndTv'", TextView.class);
        target.mStartLiveFl = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.start_live_fl, "field 'mStartLiveFl'", FrameLayout.class);
        // A view that is both stored and clickable takes three steps: an untyped lookup, a cast
        // into the activity field, and a copy of the untyped reference into this binder's own
        // field. The description names both the field and the method, so a missing id reports both
        // uses.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.living_layout_fl, "field 'mLivingLayoutFl' and method 'onClick'");
        target.mLivingLayoutFl = Utils.castView(view, com.obvonor.chat.R.id.living_layout_fl, "field 'mLivingLayoutFl'", FrameLayout.class);
        livingLayoutFlView = view;
        // DebouncingOnClickListener calls doClick only while its enabled flag is set. It clears
        // the flag before the call and sets it again from a runnable posted to the view.
        // ButterKnife keeps that flag static, so a second tap on this or any other debounced view
        // before the posted runnable runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same target.onClick with the
                // clicked view as its only input. Telling the sources apart, for example by view
                // id, is left to onClick.
                target.onClick(p0);
            }
        });
        // Same three steps as above. Here the id, the activity field and the description all use
        // gift_iv.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.gift_iv, "field 'gift_iv' and method 'onClick'");
        target.gift_iv = Utils.castView(view, com.obvonor.chat.R.id.gift_iv, "field 'gift_iv'", ImageView.class);
        giftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // game_iv follows the same pattern; its listener also ends in target.onClick, not in a
        // method of its own.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.game_iv, "field 'game_iv' and method 'onClick'");
        target.game_iv = Utils.castView(view, com.obvonor.chat.R.id.game_iv, "field 'game_iv'", ImageView.class);
        gameIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The id is beauty_my, while the activity field is beauty_iv and the private field is
        // beautyMyView. Search for this view in layouts by beauty_my.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.beauty_my, "field 'beauty_iv' and method 'onClick'");
        target.beauty_iv = Utils.castView(view, com.obvonor.chat.R.id.beauty_my, "field 'beauty_iv'", ImageView.class);
        beautyMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // open_pk is cast to ImageView; if the layout gives it another widget class, castView
        // throws at bind time.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.open_pk, "field 'open_pk' and method 'onClick'");
        target.open_pk = Utils.castView(view, com.obvonor.chat.R.id.open_pk, "field 'open_pk'", ImageView.class);
        openPkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These RelativeLayout containers are bound without listeners. This binder handles no
        // clicks on them, and unbind only nulls their fields.
        target.edit_rt = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.edit_rt, "field 'edit_rt'", RelativeLayout.class);
        target.gift_rt = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.gift_rt, "field 'gift_rt'", RelativeLayout.class);
        target.game_rt = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.game_rt, "field 'game_rt'", RelativeLayout.class);
        target.came_rt = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.came_rt, "field 'came_rt'", RelativeLayout.class);
        target.beauty_rt = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.beauty_rt, "field 'beauty_rt'", RelativeLayout.class);
        target.share_rt = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.share_rt, "field 'share_rt'", RelativeLayout.class);
        target.open_rt = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.open_rt, "field 'open_rt'", RelativeLayout.class);
        target.close_rt = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.close_rt, "field 'close_rt'", RelativeLayout.class);
        target.mCoverIv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
        target.mStartBottomLl = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.start_bottom_ll, "field 'mStartBottomLl'", LinearLayout.class);
        // mHeadIv is stored and made clickable. Its listener is attached after the cast, so the
        // activity field is already set when any click can arrive.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.head_iv, "field 'mHeadIv' and method 'onClick'");
        target.mHeadIv = Utils.castView(view, com.obvonor.chat.R.id.head_iv, "field 'mHeadIv'", ImageView.class);
        headIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain text fields with no listener; only their references are set here.
        target.mNickTv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.nick_tv, "field 'mNickTv'", TextView.class);
        target.mFocusNumberTv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.focus_number_tv, "field 'mFocusNumberTv'", TextView.class);
        // mFocusTv and mTotalNumberTv are TextViews that also receive clicks, so both get a
        // private field for unbind.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.focus_tv, "field 'mFocusTv' and method 'onClick'");
        target.mFocusTv = Utils.castView(view, com.obvonor.chat.R.id.focus_tv, "field 'mFocusTv'", TextView.class);
        focusTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.total_number_tv, "field 'mTotalNumberTv' and method 'onClick'");
        target.mTotalNumberTv = Utils.castView(view, com.obvonor.chat.R.id.total_number_tv, "field 'mTotalNumberTv'", TextView.class);
        totalNumberTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mTopUserRv is bound by type only; this binder sets neither an adapter nor a layout
        // manager on it.
        target.mTopUserRv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.top_user_rv, "field 'mTopUserRv'", RecyclerView.class);
        // mCameraIv is clickable; the camera_tv view further down gets its own listener and
        // private field, with no activity field.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.camera_iv, "field 'mCameraIv' and method 'onClick'");
        target.mCameraIv = Utils.castView(view, com.obvonor.chat.R.id.camera_iv, "field 'mCameraIv'", ImageView.class);
        cameraIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mMessageRv and the gift container are bound as plain fields. Like the other
        // RecyclerView, the message list gets no setup here.
        target.mMessageRv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.message_rv, "field 'mMessageRv'", RecyclerView.class);
        target.mGiftContainerLl = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.gift_container_ll, "field 'mGiftContainerLl'", LinearLayout.class);
        // Two PK content groups and four side containers are bound as plain fields. Where a field
        // name ends in 1, its id ends in 1 too, which keeps each pair matched by id.
        target.mContentPK = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_pk, "field 'mContentPK'", LinearLayout.class);
        target.mContentPK1 = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_pk1, "field 'mContentPK1'", LinearLayout.class);
        target.mContentL = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_l, "field 'mContentL'", ConstraintLayout.class);
        target.mContentR = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_r, "field 'mContentR'", ConstraintLayout.class);
        target.mContentL1 = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_l1, "field 'mContentL1'", ConstraintLayout.class);
        target.mContentR1 = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_r1, "field 'mContentR1'", ConstraintLayout.class);
        // The field is spelled mPkTimeer while its id is pk_timer; the id is what ties it to the
        // layout.
        target.mPkTimeer = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.pk_timer, "field 'mPkTimeer'", TextView.class);
        target.mPkScoreConstainer = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.pk_score_constainer, "field 'mPkScoreConstainer'", FrameLayout.class);
        // mPkScorePercentage is typed as ProgressBar, so any subclass of ProgressBar in the layout
        // passes castView, and any other class makes it throw.
        target.mPkScorePercentage = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.pk_score_percentage, "field 'mPkScorePercentage'", ProgressBar.class);
        // Opponent info views are bound as plain fields with no listener.
        target.mOppInfoLl = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.opp_info_ll, "field 'mOppInfoLl'", LinearLayout.class);
        target.mOppHeadIv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.opp_head_iv, "field 'mOppHeadIv'", ImageView.class);
        target.mOppNickTv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.opp_nick_tv, "field 'mOppNickTv'", TextView.class);
        target.mOppFocusNumberTv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.opp_focus_number_tv, "field 'mOppFocusNumberTv'", TextView.class);
        // pk_one, pk_two and pk_de are TextViews bound only by type.
        target.pk_one = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.pk_one, "field 'pk_one'", TextView.class);
        target.pk_two = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.pk_two, "field 'pk_two'", TextView.class);
        // The field holds the ViewStub itself. Once the stub is inflated it leaves the view tree,
        // so the inflated content has to be reached through the return value of inflate, not
        // through this field.
        target.mQuickGuideVs = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.quick_guide_vs, "field 'mQuickGuideVs'", ViewStub.class);
        target.big_menu = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.big_menu, "field 'big_menu'", RelativeLayout.class);
        // close_top is an ImageView with both a field and a click listener.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.close_top, "field 'close_top' and method 'onClick'");
        target.close_top = Utils.castView(view, com.obvonor.chat.R.id.close_top, "field 'close_top'", ImageView.class);
        closeTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pk_de is bound between two clickable views, but it gets no listener of its own.
        target.pk_de = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.pk_de, "field 'pk_de'", TextView.class);
        // A LinearLayout can receive clicks too. apply_lin and apply_live get the same forwarding
        // listener as the image buttons, so a tap anywhere inside them that no child handles
        // reaches onClick.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.apply_lin, "field 'apply_lin' and method 'onClick'");
        target.apply_lin = Utils.castView(view, com.obvonor.chat.R.id.apply_lin, "field 'apply_lin'", LinearLayout.class);
        applyLinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // apply_live follows the same pattern as apply_lin, with its own private field.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.apply_live, "field 'apply_live' and method 'onClick'");
        target.apply_live = Utils.castView(view, com.obvonor.chat.R.id.apply_live, "field 'apply_live'", LinearLayout.class);
        applyLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field tv_scoll is bound to the id tv_menuname and cast to FiveTextView, a class from
        // the app's banner package. castView throws if the layout holds another class at that id.
        target.tv_scoll = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.tv_menuname, "field 'tv_scoll'", FiveTextView.class);
        // add_user is a TextView that both fills a field and receives clicks.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.add_user, "field 'add_user' and method 'onClick'");
        target.add_user = Utils.castView(view, com.obvonor.chat.R.id.add_user, "field 'add_user'", TextView.class);
        addUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // content_f2 is a ConstraintLayout container bound without a listener.
        target.content_f2 = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.content_f2, "field 'content_f2'", ConstraintLayout.class);
        // girl_trumpet_tv and boy_trumpet_tv are cast to ImageView even though their names end in
        // tv; the cast follows the declared field type, not the name.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.girl_trumpet_tv, "field 'girl_trumpet_tv' and method 'onClick'");
        target.girl_trumpet_tv = Utils.castView(view, com.obvonor.chat.R.id.girl_trumpet_tv, "field 'girl_trumpet_tv'", ImageView.class);
        girlTrumpetTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.boy_trumpet_tv, "field 'boy_trumpet_tv' and method 'onClick'");
        target.boy_trumpet_tv = Utils.castView(view, com.obvonor.chat.R.id.boy_trumpet_tv, "field 'boy_trumpet_tv'", ImageView.class);
        boyTrumpetTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // boy_rose and girl_rose are clickable images, each with its own private field.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.boy_rose, "field 'boy_rose' and method 'onClick'");
        target.boy_rose = Utils.castView(view, com.obvonor.chat.R.id.boy_rose, "field 'boy_rose'", ImageView.class);
        boyRoseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // share_girl and share_boy are separate clickable views; both still reach the single
        // onClick.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.share_girl, "field 'share_girl' and method 'onClick'");
        target.share_girl = Utils.castView(view, com.obvonor.chat.R.id.share_girl, "field 'share_girl'", ImageView.class);
        shareGirlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.girl_rose, "field 'girl_rose' and method 'onClick'");
        target.girl_rose = Utils.castView(view, com.obvonor.chat.R.id.girl_rose, "field 'girl_rose'", ImageView.class);
        girlRoseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // girl_friend_tv is a TextView stored and made clickable; boy_friend_tv below is bound the
        // same way.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.girl_friend_tv, "field 'girl_friend_tv' and method 'onClick'");
        target.girl_friend_tv = Utils.castView(view, com.obvonor.chat.R.id.girl_friend_tv, "field 'girl_friend_tv'", TextView.class);
        girlFriendTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These profile views are plain fields, with no listener.
        target.girl_age_info = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.girl_age_info, "field 'girl_age_info'", TextView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.name_tv, "field 'name_tv'", TextView.class);
        target.head_img = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.head_img, "field 'head_img'", ImageView.class);
        target.girl_info = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.girl_info, "field 'girl_info'", RelativeLayout.class);
        // mGiftAnimSIV is both the id and the field name. It is cast to SVGAImageView from the
        // SVGA player library, and no listener is attached.
        target.mGiftAnimSIV = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.mGiftAnimSIV, "field 'mGiftAnimSIV'", SVGAImageView.class);
        // edit_text is cast to TextView, so an EditText or any other TextView subclass at this id
        // also passes the cast.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.edit_text, "field 'edit_text' and method 'onClick'");
        target.edit_text = Utils.castView(view, com.obvonor.chat.R.id.edit_text, "field 'edit_text'", TextView.class);
        editTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // gift_gg, beauty_gg and share_gg are clickable images with the same pattern as gift_iv
        // and beauty_my above, but with different ids.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.gift_gg, "field 'gift_gg' and method 'onClick'");
        target.gift_gg = Utils.castView(view, com.obvonor.chat.R.id.gift_gg, "field 'gift_gg'", ImageView.class);
        giftGgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.beauty_gg, "field 'beauty_gg' and method 'onClick'");
        target.beauty_gg = Utils.castView(view, com.obvonor.chat.R.id.beauty_gg, "field 'beauty_gg'", ImageView.class);
        beautyGgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.share_gg, "field 'share_gg' and method 'onClick'");
        target.share_gg = Utils.castView(view, com.obvonor.chat.R.id.share_gg, "field 'share_gg'", ImageView.class);
        shareGgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // share_boy follows the same steps; it is the last of the share images bound here.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.share_boy, "field 'share_boy' and method 'onClick'");
        target.share_boy = Utils.castView(view, com.obvonor.chat.R.id.share_boy, "field 'share_boy'", ImageView.class);
        shareBoyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // invite_user_rv is bound by type only, like the other RecyclerViews.
        target.invite_user_rv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.invite_user_rv, "field 'invite_user_rv'", RecyclerView.class);
        // add_invite is a TextView with a field and a listener.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.add_invite, "field 'add_invite' and method 'onClick'");
        target.add_invite = Utils.castView(view, com.obvonor.chat.R.id.add_invite, "field 'add_invite'", TextView.class);
        addInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // girl_line and the boy profile views are bound as plain fields.
        target.girl_line = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.girl_line, "field 'girl_line'", TextView.class);
        target.boy_info = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.boy_info, "field 'boy_info'", RelativeLayout.class);
        target.boy_head_img = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.boy_head_img, "field 'boy_head_img'", ImageView.class);
        target.boy_name_tv = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.boy_name_tv, "field 'boy_name_tv'", TextView.class);
        target.boy_age_info = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.boy_age_info, "field 'boy_age_info'", TextView.class);
        // boy_friend_tv mirrors girl_friend_tv: stored, made clickable, and detached again in
        // unbind.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.boy_friend_tv, "field 'boy_friend_tv' and method 'onClick'");
        target.boy_friend_tv = Utils.castView(view, com.obvonor.chat.R.id.boy_friend_tv, "field 'boy_friend_tv'", TextView.class);
        boyFriendTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Two BeautyControlView instances are bound, from faceunity_control and
        // faceunity_control1; neither gets a listener here.
        target.mFaceunityControlView = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.faceunity_control, "field 'mFaceunityControlView'", BeautyControlView.class);
        // The field gamr_room is bound to the id fl_room_game, so search layouts for fl_room_game.
        target.gamr_room = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.fl_room_game, "field 'gamr_room'", RelativeLayout.class);
        target.mFaceunityControlView1 = Utils.findRequiredViewAsType(source, com.obvonor.chat.R.id.faceunity_control1, "field 'mFaceunityControlView1'", BeautyControlView.class);
        // From here on, views are looked up only for their click. No activity field receives them,
        // so the private field is the only reference this binder keeps, and unbind uses it to
        // detach the listener. The description names only the method.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.close_iv, "method 'onClick'");
        closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // beauty_tv and camera_tv are handled like close_iv: an untyped lookup with no cast,
        // because no typed field needs them.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.beauty_tv, "method 'onClick'");
        beautyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.camera_tv, "method 'onClick'");
        cameraTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // start_live_tv and live_close_iv are click-only views; a missing id still fails at bind
        // time.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.start_live_tv, "method 'onClick'");
        startLiveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.live_close_iv, "method 'onClick'");
        liveCloseIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // qq_iv and the next three share ids are each bound in the same click-only way.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.qq_iv, "method 'onClick'");
        qqIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.we_chat_iv, "method 'onClick'");
        weChatIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.we_circle_iv, "method 'onClick'");
        weCircleIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.qzone_iv, "method 'onClick'");
        qzoneIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // share_iv is a click-only view separate from share_gg, share_girl and share_boy.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.share_iv, "method 'onClick'");
        shareIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // input_tv, deal_one_tv and connect_tv are click-only views with no activity field.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.input_tv, "method 'onClick'");
        inputTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.deal_one_tv, "method 'onClick'");
        dealOneTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.connect_tv, "method 'onClick'");
        connectTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pk_balance_lr is looked up only for its click, even though the PK views above are bound
        // as fields.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.pk_balance_lr, "method 'onClick'");
        pkBalanceLrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // house2 is bound before house1. The order of lookups only decides which missing id is
        // reported first.
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.house2, "method 'onClick'");
        house2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.obvonor.chat.R.id.house1, "method 'onClick'");
        house1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the view references and listeners the constructor created. This binder cannot be
     * used again afterwards.
     */
    @Override
    public void unbind() {
        // Copied to a local so the check and the assignments below all use the same reference.
        T target = this.target;
        // A second call finds the null stored at the end of the first call and throws, so callers
        // must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the activity's references to the bound views. Code in the activity that reads
        // these fields after unbind gets null.
        target.mContentFl = null;
        target.content_lin = null;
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
        target.mContentPK = null;
        target.mContentPK1 = null;
        target.mContentL = null;
        target.mContentR = null;
        target.mContentL1 = null;
        target.mContentR1 = null;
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
        target.apply_lin = null;
        target.apply_live = null;
        target.tv_scoll = null;
        target.add_user = null;
        target.content_f2 = null;
        target.girl_trumpet_tv = null;
        target.boy_trumpet_tv = null;
        target.boy_rose = null;
        target.share_girl = null;
        target.girl_rose = null;
        target.girl_friend_tv = null;
        target.girl_age_info = null;
        target.name_tv = null;
        target.head_img = null;
        target.girl_info = null;
        target.mGiftAnimSIV = null;
        target.edit_text = null;
        target.gift_gg = null;
        target.beauty_gg = null;
        target.share_gg = null;
        target.share_boy = null;
        target.invite_user_rv = null;
        target.add_invite = null;
        target.girl_line = null;
        target.boy_info = null;
        target.boy_head_img = null;
        target.boy_name_tv = null;
        target.boy_age_info = null;
        target.boy_friend_tv = null;
        target.mFaceunityControlView = null;
        target.gamr_room = null;
        target.mFaceunityControlView1 = null;

        // Each listener holds the target captured in the constructor, not the target field. A
        // listener left attached would keep the activity reachable from its view and would still
        // deliver clicks to onClick after unbinding, so each one is removed before the field is
        // cleared.
        livingLayoutFlView.setOnClickListener(null);
        livingLayoutFlView = null;
        // Same detach-then-clear pair for each clickable view, in the order the constructor
        // attached them.
        giftIvView.setOnClickListener(null);
        giftIvView = null;
        gameIvView.setOnClickListener(null);
        gameIvView = null;
        beautyMyView.setOnClickListener(null);
        beautyMyView = null;
        openPkView.setOnClickListener(null);
        openPkView = null;
        headIvView.setOnClickListener(null);
        headIvView = null;
        focusTvView.setOnClickListener(null);
        focusTvView = null;
        totalNumberTvView.setOnClickListener(null);
        totalNumberTvView = null;
        cameraIvView.setOnClickListener(null);
        cameraIvView = null;
        closeTopView.setOnClickListener(null);
        closeTopView = null;
        applyLinView.setOnClickListener(null);
        applyLinView = null;
        applyLiveView.setOnClickListener(null);
        applyLiveView = null;
        addUserView.setOnClickListener(null);
        addUserView = null;
        girlTrumpetTvView.setOnClickListener(null);
        girlTrumpetTvView = null;
        boyTrumpetTvView.setOnClickListener(null);
        boyTrumpetTvView = null;
        boyRoseView.setOnClickListener(null);
        boyRoseView = null;
        shareGirlView.setOnClickListener(null);
        shareGirlView = null;
        girlRoseView.setOnClickListener(null);
        girlRoseView = null;
        girlFriendTvView.setOnClickListener(null);
        girlFriendTvView = null;
        editTextView.setOnClickListener(null);
        editTextView = null;
        giftGgView.setOnClickListener(null);
        giftGgView = null;
        beautyGgView.setOnClickListener(null);
        beautyGgView = null;
        shareGgView.setOnClickListener(null);
        shareGgView = null;
        shareBoyView.setOnClickListener(null);
        shareBoyView = null;
        addInviteView.setOnClickListener(null);
        addInviteView = null;
        boyFriendTvView.setOnClickListener(null);
        boyFriendTvView = null;
        // The click-only views are detached the same way. For them, these private fields are the
        // binder's only handle.
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        beautyTvView.setOnClickListener(null);
        beautyTvView = null;
        cameraTvView.setOnClickListener(null);
        cameraTvView = null;
        startLiveTvView.setOnClickListener(null);
        startLiveTvView = null;
        liveCloseIvView.setOnClickListener(null);
        liveCloseIvView = null;
        qqIvView.setOnClickListener(null);
        qqIvView = null;
        weChatIvView.setOnClickListener(null);
        weChatIvView = null;
        weCircleIvView.setOnClickListener(null);
        weCircleIvView = null;
        qzoneIvView.setOnClickListener(null);
        qzoneIvView = null;
        shareIvView.setOnClickListener(null);
        shareIvView = null;
        inputTvView.setOnClickListener(null);
        inputTvView = null;
        dealOneTvView.setOnClickListener(null);
        dealOneTvView = null;
        connectTvView.setOnClickListener(null);
        connectTvView = null;
        pkBalanceLrView.setOnClickListener(null);
        pkBalanceLrView = null;
        // house2 and house1 are the last listeners removed, matching the last lookups in the
        // constructor.
        house2View.setOnClickListener(null);
        house2View = null;
        house1View.setOnClickListener(null);
        house1View = null;

        // Cleared last, as the marker that the check at the top of unbind reads.
        this.target = null;
    }
}
