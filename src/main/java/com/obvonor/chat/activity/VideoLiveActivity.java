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

import com.faceunity.beautycontrolview.BeautyControlView;
import com.opensource.svgaplayer.SVGAImageView;
import com.obvonor.chat.R;
import com.obvonor.chat.banner.FiveTextView;
import com.obvonor.chat.base.BaseActivity;

/**
 * The video live room. The host (from_type 1) opens it; viewers (from_type 0) enter the host's
 * (actor_id) room (room_id, chat_room_id) and leave it.
 */
public class VideoLiveActivity extends BaseActivity implements View.OnClickListener {

    ConstraintLayout mContentFl;
    LinearLayout content_lin;
    ImageView mFurryCoverIv;
    TextView mLiveEndTv;
    FrameLayout mStartLiveFl;
    FrameLayout mLivingLayoutFl;
    ImageView gift_iv;
    ImageView game_iv;
    ImageView beauty_iv;
    ImageView open_pk;
    RelativeLayout edit_rt;
    RelativeLayout gift_rt;
    RelativeLayout game_rt;
    RelativeLayout came_rt;
    RelativeLayout beauty_rt;
    RelativeLayout share_rt;
    RelativeLayout open_rt;
    RelativeLayout close_rt;
    ImageView mCoverIv;
    LinearLayout mStartBottomLl;
    ImageView mHeadIv;
    TextView mNickTv;
    TextView mFocusNumberTv;
    TextView mFocusTv;
    TextView mTotalNumberTv;
    RecyclerView mTopUserRv;
    ImageView mCameraIv;
    RecyclerView mMessageRv;
    LinearLayout mGiftContainerLl;
    LinearLayout mContentPK;
    LinearLayout mContentPK1;
    ConstraintLayout mContentL;
    ConstraintLayout mContentR;
    ConstraintLayout mContentL1;
    ConstraintLayout mContentR1;
    TextView mPkTimeer;
    FrameLayout mPkScoreConstainer;
    ProgressBar mPkScorePercentage;
    LinearLayout mOppInfoLl;
    ImageView mOppHeadIv;
    TextView mOppNickTv;
    TextView mOppFocusNumberTv;
    TextView pk_one;
    TextView pk_two;
    ViewStub mQuickGuideVs;
    RelativeLayout big_menu;
    ImageView close_top;
    TextView pk_de;
    LinearLayout apply_lin;
    LinearLayout apply_live;
    FiveTextView tv_scoll;
    TextView add_user;
    ConstraintLayout content_f2;
    ImageView girl_trumpet_tv;
    ImageView boy_trumpet_tv;
    ImageView boy_rose;
    ImageView share_girl;
    ImageView girl_rose;
    TextView girl_friend_tv;
    TextView girl_age_info;
    TextView name_tv;
    ImageView head_img;
    RelativeLayout girl_info;
    SVGAImageView mGiftAnimSIV;
    TextView edit_text;
    ImageView gift_gg;
    ImageView beauty_gg;
    ImageView share_gg;
    ImageView share_boy;
    RecyclerView invite_user_rv;
    TextView add_invite;
    TextView girl_line;
    RelativeLayout boy_info;
    ImageView boy_head_img;
    TextView boy_name_tv;
    TextView boy_age_info;
    TextView boy_friend_tv;
    BeautyControlView mFaceunityControlView;
    RelativeLayout gamr_room;
    BeautyControlView mFaceunityControlView1;

    protected int mFromType;
    protected int mActorId;
    protected long mRoomId;
    protected long mChatRoomId;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_video_live_layout);
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        mFromType = getIntent().getIntExtra("from_type", 0);
        mActorId = getIntent().getIntExtra("actor_id", 0);
        mRoomId = getIntent().getLongExtra("room_id", 0);
        mChatRoomId = getIntent().getLongExtra("chat_room_id", 0);
    }

    @Override
    public void onClick(View v) {
    }
}
