/*
 * Binds a QuickVideoChatActivity's views to its fields and sends clicks on twenty-one of those
 * views to the activity's single onClick method. The constructor takes the activity and the root
 * view of its inflated layout. It looks up each id under that root, checks the view's class,
 * assigns the view to the matching activity field and, where clicks are wanted, attaches a
 * listener. Each view that gets a listener is also remembered in a private field of this binding.
 * unbind later nulls the activity fields, detaches those listeners and clears the target. The
 * intended order is: construct once after the layout exists, then call unbind at most once, since
 * a second call throws.
 */
package com.obvonor.chat.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

/**
 * The binding holds two kinds of state: the target activity, and one private reference for each
 * view given a click listener. Views that are only stored in activity fields are not kept here,
 * because they have no listener to remove.
 */
public class QuickVideoChatActivity_ViewBinding<T extends QuickVideoChatActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind finishes. unbind treats null as the marker
     * that the bindings were already cleared.
     */
    protected T target;
    /**
     * Each of these twenty-one fields pairs with exactly one setOnClickListener call in the
     * constructor and one listener-clearing call in unbind. Adding or removing a click-bound view
     * means touching all three places.
     */
    private View contentFlView;
    private View remoteFlView;
    private View startQuickTvView;
    private View closeVideoIvView;
    private View closeMicroIvView;
    private View finishIvView;
    private View focusTvView;
    private View microIvView;
    private View changeCameraIvView;
    private View endUpView;
    private View liveTvView;
    private View palTvView;
    private View beautyUpView;
    private View messUpView;
    private View hangUpIvView;
    private View changeIvView;
    private View rewardIvView;
    private View messageIvView;
    private View btnSendView;
    private View textCoverVView;
    private View beautyIvView;

    /**
     * Every lookup is required. If the layout under source lacks any id, or holds a view of the
     * wrong class, the constructor throws partway through. Fields assigned before the failure stay
     * set on the target.
     */
    public QuickVideoChatActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A reused scratch reference for views that are both stored in a field and given a
        // listener. It is reassigned before each use.
        View view;
        // The description string only feeds the exception message when the id is missing. It names
        // both the field and the click method, so the error says which binding needed the view.
        view = Utils.findRequiredView(source, R.id.content_fl, "field 'mContentFl' and method 'onClick'");
        // castView checks the found view against ConstraintLayout. If the layout puts a different
        // widget class under content_fl, it throws with the field description instead of storing a
        // wrongly typed view.
        target.mContentFl = Utils.castView(view, R.id.content_fl, "field 'mContentFl'", ConstraintLayout.class);
        contentFlView = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession before calling
        // doClick. The anonymous listener captures target, which is why unbind must detach it.
        // Every listener in this class forwards to the same target.onClick, so that method has to
        // branch on the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.remote_fl, "field 'mRemoteFl' and method 'onClick'");
        target.mRemoteFl = Utils.castView(view, R.id.remote_fl, "field 'mRemoteFl'", ConstraintLayout.class);
        remoteFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // asd and qwe are bound as fields only. They get no click handling and no entry among this
        // binding's private view fields.
        target.asd = Utils.findRequiredViewAsType(source, R.id.asd, "field 'asd'", RelativeLayout.class);
        target.qwe = Utils.findRequiredViewAsType(source, R.id.qwe, "field 'qwe'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.start_quick_tv, "field 'mStartQuickTv' and method 'onClick'");
        target.mStartQuickTv = Utils.castView(view, R.id.start_quick_tv, "field 'mStartQuickTv'", TextView.class);
        startQuickTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No type argument is passed, so these two are stored as plain View and any widget class
        // in the layout is accepted here.
        target.mBigCoverBlackV = Utils.findRequiredView(source, R.id.big_cover_black_v, "field 'mBigCoverBlackV'");
        target.mSmallCoverBlackV = Utils.findRequiredView(source, R.id.small_cover_black_v, "field 'mSmallCoverBlackV'");
        target.mHaveOffCameraTv = Utils.findRequiredViewAsType(source, R.id.have_off_camera_tv, "field 'mHaveOffCameraTv'", TextView.class);
        target.mLittleLl = Utils.findRequiredViewAsType(source, R.id.little_ll, "field 'mLittleLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.close_video_iv, "field 'mCloseVideoIv' and method 'onClick'");
        target.mCloseVideoIv = Utils.castView(view, R.id.close_video_iv, "field 'mCloseVideoIv'", ImageView.class);
        closeVideoIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_micro_iv, "field 'mCloseMicroIv' and method 'onClick'");
        target.mCloseMicroIv = Utils.castView(view, R.id.close_micro_iv, "field 'mCloseMicroIv'", ImageView.class);
        closeMicroIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'mInputLl'", LinearLayout.class);
        // The input field is checked as an EditText. A plain TextView under input_et would fail
        // the cast even though EditText extends it.
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'mInputEt'", EditText.class);
        target.mTextListRv = Utils.findRequiredViewAsType(source, R.id.text_list_rv, "field 'mTextListRv'", RecyclerView.class);
        target.mGiftLl = Utils.findRequiredViewAsType(source, R.id.gift_ll, "field 'mGiftLl'", LinearLayout.class);
        target.mGiftHeadIv = Utils.findRequiredViewAsType(source, R.id.gift_head_iv, "field 'mGiftHeadIv'", ImageView.class);
        target.mGiftDesTv = Utils.findRequiredViewAsType(source, R.id.gift_des_tv, "field 'mGiftDesTv'", TextView.class);
        target.mGiftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'mGiftIv'", ImageView.class);
        target.mGiftNumberTv = Utils.findRequiredViewAsType(source, R.id.gift_number_tv, "field 'mGiftNumberTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.finish_iv, "field 'mFinishIv' and method 'onClick'");
        target.mFinishIv = Utils.castView(view, R.id.finish_iv, "field 'mFinishIv'", ImageView.class);
        finishIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mInfoLl = Utils.findRequiredViewAsType(source, R.id.info_ll, "field 'mInfoLl'", LinearLayout.class);
        target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'mHeadIv'", ImageView.class);
        target.mNickTv = Utils.findRequiredViewAsType(source, R.id.nick_tv, "field 'mNickTv'", TextView.class);
        target.mGoldIv = Utils.findRequiredViewAsType(source, R.id.gold_iv, "field 'mGoldIv'", ImageView.class);
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.focus_tv, "field 'mFocusTv' and method 'onClick'");
        target.mFocusTv = Utils.castView(view, R.id.focus_tv, "field 'mFocusTv'", TextView.class);
        focusTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mVerifyIv = Utils.findRequiredViewAsType(source, R.id.verify_iv, "field 'mVerifyIv'", ImageView.class);
        target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'mAgeTv'", TextView.class);
        target.mJobTv = Utils.findRequiredViewAsType(source, R.id.job_tv, "field 'mJobTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.micro_iv, "field 'mMicroIv' and method 'onClick'");
        target.mMicroIv = Utils.castView(view, R.id.micro_iv, "field 'mMicroIv'", ImageView.class);
        microIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
        target.mTodayTimeTv = Utils.findRequiredViewAsType(source, R.id.today_time_tv, "field 'mTodayTimeTv'", TextView.class);
        target.mMonthTimeTv = Utils.findRequiredViewAsType(source, R.id.month_time_tv, "field 'mMonthTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.change_camera_iv, "field 'mChangeCameraIv' and method 'onClick'");
        target.mChangeCameraIv = Utils.castView(view, R.id.change_camera_iv, "field 'mChangeCameraIv'", ImageView.class);
        changeCameraIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mHintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'mHintTv'", TextView.class);
        // These snake-case fields are bound the same way as the m-prefixed ones. The description
        // quotes the field name, not the id.
        target.view_quick = Utils.findRequiredViewAsType(source, R.id.view_quick, "field 'view_quick'", FrameLayout.class);
        // The field gamr_room is bound from the id fl_room_game. An error message for a missing or
        // mistyped view will therefore quote gamr_room while the lookup used fl_room_game.
        target.gamr_room = Utils.findRequiredViewAsType(source, R.id.fl_room_game, "field 'gamr_room'", RelativeLayout.class);
        // end_up both fills a field and gets a listener, unlike start_up further down, which is
        // stored without one.
        view = Utils.findRequiredView(source, R.id.end_up, "field 'end_up' and method 'onClick'");
        target.end_up = Utils.castView(view, R.id.end_up, "field 'end_up'", ImageView.class);
        endUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.header_iv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'header_iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.live_tv, "field 'live_tv' and method 'onClick'");
        target.live_tv = Utils.castView(view, R.id.live_tv, "field 'live_tv'", TextView.class);
        liveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pal_tv, "field 'pal_tv' and method 'onClick'");
        target.pal_tv = Utils.castView(view, R.id.pal_tv, "field 'pal_tv'", TextView.class);
        palTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // start_up, live_text, beauty_text and mess_text are bound as fields only. Clicking them
        // reaches onClick only if the activity attaches its own listener.
        target.start_up = Utils.findRequiredViewAsType(source, R.id.start_up, "field 'start_up'", ImageView.class);
        target.live_text = Utils.findRequiredViewAsType(source, R.id.live_text, "field 'live_text'", TextView.class);
        target.beauty_text = Utils.findRequiredViewAsType(source, R.id.beauty_text, "field 'beauty_text'", TextView.class);
        target.mess_text = Utils.findRequiredViewAsType(source, R.id.mess_text, "field 'mess_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.beauty_up, "field 'beauty_up' and method 'onClick'");
        target.beauty_up = Utils.castView(view, R.id.beauty_up, "field 'beauty_up'", ImageView.class);
        beautyUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mess_up, "field 'mess_up' and method 'onClick'");
        target.mess_up = Utils.castView(view, R.id.mess_up, "field 'mess_up'", ImageView.class);
        messUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.root_room = Utils.findRequiredViewAsType(source, R.id.root_room, "field 'root_room'", RelativeLayout.class);
        // From here on, views are looked up only to attach a listener. The activity has no field
        // for them, so the description names just the method, and unbind has no activity field to
        // null for them.
        view = Utils.findRequiredView(source, R.id.hang_up_iv, "method 'onClick'");
        hangUpIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_iv, "method 'onClick'");
        changeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_iv, "method 'onClick'");
        rewardIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_iv, "method 'onClick'");
        messageIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The send button's click reaches the same onClick as the other views. Any sending logic
        // lives there, keyed on the id of v.
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_cover_v, "method 'onClick'");
        textCoverVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last click binding. Any view added after it must also get a private field and a
        // matching clearing step in unbind.
        view = Utils.findRequiredView(source, R.id.beauty_iv, "method 'onClick'");
        beautyIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The steps run in a fixed order. First the activity's view fields are nulled, then the
     * listeners are detached through this binding's own saved views, and target is cleared last. A
     * repeated call therefore hits the null check and throws IllegalStateException before touching
     * anything.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // This nulls every activity field the constructor assigned, so the activity stops holding
        // the view tree after unbinding. The views themselves are not changed here.
        target.mContentFl = null;
        target.mRemoteFl = null;
        target.asd = null;
        target.qwe = null;
        target.mStartQuickTv = null;
        target.mBigCoverBlackV = null;
        target.mSmallCoverBlackV = null;
        target.mHaveOffCameraTv = null;
        target.mLittleLl = null;
        target.mCloseVideoIv = null;
        target.mCloseMicroIv = null;
        target.mInputLl = null;
        target.mInputEt = null;
        target.mTextListRv = null;
        target.mGiftLl = null;
        target.mGiftHeadIv = null;
        target.mGiftDesTv = null;
        target.mGiftIv = null;
        target.mGiftNumberTv = null;
        target.mFinishIv = null;
        target.mTimeTv = null;
        target.mInfoLl = null;
        target.mHeadIv = null;
        target.mNickTv = null;
        target.mGoldIv = null;
        target.mCityTv = null;
        target.mFocusTv = null;
        target.mVerifyIv = null;
        target.mAgeTv = null;
        target.mJobTv = null;
        target.mMicroIv = null;
        target.mTimeLl = null;
        target.mTodayTimeTv = null;
        target.mMonthTimeTv = null;
        target.mChangeCameraIv = null;
        target.mHintTv = null;
        target.view_quick = null;
        target.gamr_room = null;
        target.end_up = null;
        target.header_iv = null;
        target.live_tv = null;
        target.pal_tv = null;
        target.start_up = null;
        target.live_text = null;
        target.beauty_text = null;
        target.mess_text = null;
        target.beauty_up = null;
        target.mess_up = null;
        target.root_room = null;

        // Passing null replaces the debouncing listener. That listener holds the target, so
        // without this a view living longer than the activity would keep the activity reachable.
        // The view is then dropped from this binding.
        contentFlView.setOnClickListener(null);
        contentFlView = null;
        remoteFlView.setOnClickListener(null);
        remoteFlView = null;
        startQuickTvView.setOnClickListener(null);
        startQuickTvView = null;
        closeVideoIvView.setOnClickListener(null);
        closeVideoIvView = null;
        closeMicroIvView.setOnClickListener(null);
        closeMicroIvView = null;
        finishIvView.setOnClickListener(null);
        finishIvView = null;
        focusTvView.setOnClickListener(null);
        focusTvView = null;
        microIvView.setOnClickListener(null);
        microIvView = null;
        changeCameraIvView.setOnClickListener(null);
        changeCameraIvView = null;
        endUpView.setOnClickListener(null);
        endUpView = null;
        liveTvView.setOnClickListener(null);
        liveTvView = null;
        palTvView.setOnClickListener(null);
        palTvView = null;
        beautyUpView.setOnClickListener(null);
        beautyUpView = null;
        messUpView.setOnClickListener(null);
        messUpView = null;
        hangUpIvView.setOnClickListener(null);
        hangUpIvView = null;
        changeIvView.setOnClickListener(null);
        changeIvView = null;
        rewardIvView.setOnClickListener(null);
        rewardIvView = null;
        messageIvView.setOnClickListener(null);
        messageIvView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        textCoverVView.setOnClickListener(null);
        textCoverVView = null;
        beautyIvView.setOnClickListener(null);
        beautyIvView = null;

        // Marks this binding as cleared, which the null check at the top of unbind relies on.
        this.target = null;
    }
}
