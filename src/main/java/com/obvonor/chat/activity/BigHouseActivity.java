/*
 * Runs a live video room for either its host or a viewer, combining HTTP posts for room state, the
 * IM chat room for text, gifts and PK scores, and the RTC engine for audio and video. A host
 * (from_type 1) starts with a local camera preview; startLive gets fresh room and chat-room ids,
 * then joins the chat room and the RTC room and loads the room info, and the engine's CONNECTED
 * callback publishes the camera and microphone. A viewer makes the same three calls at once with
 * the intent's ids and shows the host's video once subscribed. mEngine lives from onContentAdded
 * to onDestroy; subclasses can override roomType and onRoomInfo.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.faceunity.beautycontrolview.BeautyControlView;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BigRoomTextAdapter;
import com.obvonor.chat.adapter.GiftAdapter;
import com.obvonor.chat.adapter.ShareAdapter;
import com.obvonor.chat.adapter.TopUserAdapter;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BalanceBean;
import com.obvonor.chat.bean.BigRoomInfoBean;
import com.obvonor.chat.bean.BigRoomTextBean;
import com.obvonor.chat.bean.BigRoomUserBean;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.bean.GiftBean;
import com.obvonor.chat.bean.ShareLayoutBean;
import com.obvonor.chat.bean.StartBean;
import com.obvonor.chat.bean.UserCenterBean;
import com.obvonor.chat.dialog.InputDialogFragment;
import com.obvonor.chat.dialog.UserDialogFragment;
import com.obvonor.chat.dialog.UserInfoDialogFragment;
import com.obvonor.chat.gift.AnimMessage;
import com.obvonor.chat.gift.GiftManager;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.layoutmanager.ViewPagerLayoutManager;
import com.obvonor.chat.listener.PageChangeListener;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.rtc.RoomEventListener;
import com.obvonor.chat.shop.ToastUtil;
import com.obvonor.chat.util.ConnectHelper;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNTrackKind;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

/**
 * The PK video room, and the base of the video live room. The host (from_type 1) opens it from the
 * start panel; viewers (from_type 0) enter the host's (actor_id) room (room_id, chat_room_id) and
 * leave it. Text chat and gifts go through the room's IM chat room; the video through the RTC
 * engine; a PK matches the host with another PK host and shows both scores on the score bar.
 */
public class BigHouseActivity extends BaseActivity implements View.OnClickListener {

    ConstraintLayout mContentFl;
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
    ImageView mivGif;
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
    ConstraintLayout mContentL;
    ConstraintLayout mContentR;
    LinearLayout mContentPk;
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
    BeautyControlView mFaceunityControlView;
    RelativeLayout gamr_room;
    BeautyControlView mFaceunityControlView1;

    /**
     * 1 means this user hosts the room; any other value, 0 by default, means a viewer.
     */
    protected int mFromType;
    /**
     * A viewer takes the host's id from the intent; getActorInfo overwrites it with the id it
     * queried, so on the host side it stays 0 until that reply arrives.
     */
    protected int mActorId;
    /**
     * Viewers take both ids from the intent; a host receives them from the openLiveRoom reply in
     * startLive.
     */
    protected long mRoomId;
    protected long mChatRoomId;
    /**
     * Chat-room messages created at or before this moment are skipped, so older messages, such as
     * any replayed on joining, neither reach the list nor replay gifts.
     */
    private long mEnterTime;
    /**
     * Lets the room's warning enter the message list at most once, although getActorInfo runs
     * again after every gift.
     */
    private boolean mNoticeShown;
    protected QNRTCEngine mEngine;
    /**
     * Created only on the host side; for a viewer both tracks stay null.
     */
    private QNTrackInfo localVideoTrack;
    private QNTrackInfo localAudioTrack;
    /**
     * True from publishing in the CONNECTED callback until close_top unpublishes, so tracks are
     * withdrawn only if they were sent.
     */
    private boolean isPublishTracks;
    private BigRoomTextAdapter mTextRecyclerAdapter;
    private TopUserAdapter mTopUserRecyclerAdapter;
    /**
     * Starts empty and is replaced, never merged, by a non-empty server list; the gift sheet pages
     * over whichever list is current when it opens.
     */
    private List<GiftBean> mGiftBeans = new ArrayList<>();
    /**
     * Balance from the last getMyGold reply; it is 0 before the first one, so any gift that costs
     * gold is refused as unaffordable until then.
     */
    private int mMyGoldNumber;
    /**
     * Sender head and nickname copied into every gift message this user broadcasts.
     */
    private String mSelfHeadUrl;
    private String mSelfNickName;
    /**
     * Head image from the room info, reused as the picture when sharing the host's page.
     */
    private String mActorHeadImg;
    private Tencent mTencent;
    private IWXAPI mWxApi;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_big_house_layout);
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    /** The room's kind on the server: 2 a PK room, 1 a live room. */
    protected String roomType() {
        // Sent as t_type when the host opens the room.
        return "2";
    }

    @Override
    protected void onContentAdded() {
        ButterKnife.bind(this);
        needHeader(false);
        // Missing extras default to 0.
        mFromType = getIntent().getIntExtra("from_type", 0);
        mActorId = getIntent().getIntExtra("actor_id", 0);
        mRoomId = getIntent().getLongExtra("room_id", 0L);
        mChatRoomId = getIntent().getLongExtra("chat_room_id", 0L);
        // A count passed in is shown at once; getActorInfo and the count events replace it later.
        String number = getIntent().getStringExtra("number");
        if (!TextUtils.isEmpty(number)) {
            mTotalNumberTv.setText(number);
        }
        mEnterTime = System.currentTimeMillis();
        // Chat-room events now reach onEventMainThread until onDestroy unregisters.
        JMessageClient.registerEventReceiver(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The gift animator draws into mGiftContainerLl, set up here before any chat room is
        // joined.
        GiftManager.init(this);
        GiftManager.setContainer(mGiftContainerLl);

        mTextRecyclerAdapter = new BigRoomTextAdapter(this);
        mMessageRv.setLayoutManager(new LinearLayoutManager(this));
        mMessageRv.setAdapter(mTextRecyclerAdapter);
        mTopUserRecyclerAdapter = new TopUserAdapter(this);
        mTopUserRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTopUserRv.setAdapter(mTopUserRecyclerAdapter);
        // Top contributors open the profile dialog only for positive ids; entries with an id of 0
        // or less are ignored.
        mTopUserRecyclerAdapter.setOnUserClickListener(new TopUserAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(BigRoomUserBean bean) {
                if (bean.t_id > 0) {
                    showUserInfoDialog(bean.t_id);
                }
            }
        });

        mEngine = QNRTCEngine.createEngine(getApplicationContext(), new RoomEventListener() {
            @Override
            public void onRoomStateChanged(QNRoomState state) {
                // Publishing waits until the room is joined, and that is also when the start panel
                // gives way to the live controls; viewers ignore state changes.
                if (state == QNRoomState.CONNECTED && mFromType == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mEngine.publishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                            isPublishTracks = true;
                            ToastUtil.showToast(getApplicationContext(), R.string.open_success);
                            dismissLoadingDialog();
                            mStartLiveFl.setVisibility(View.GONE);
                            mLivingLayoutFl.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            // The host's video, once subscribed, is shown full screen to a viewer.
            @Override
            public void onSubscribed(final String remoteUserId, final List<QNTrackInfo> trackInfoList) {
                // Tracks from any user other than the host are not rendered here.
                if (!remoteUserId.equals(String.valueOf(mActorId))) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QNSurfaceView hostView = new QNSurfaceView(BigHouseActivity.this);
                        // Whatever the container showed before, such as a surface from an earlier
                        // subscription, is replaced by the new surface.
                        mContentFl.removeAllViews();
                        mContentFl.addView(hostView);
                        for (QNTrackInfo info : trackInfoList) {
                            if (info.getTrackKind().equals(QNTrackKind.VIDEO)) {
                                mEngine.setRenderWindow(info, hostView);
                            }
                        }
                    }
                });
            }
        });
        // The host builds its tracks before any room is joined, so they exist when the CONNECTED
        // callback publishes them: camera video at 640x480 and 15 frames per second with a 600
        // kbps bitrate, and 64 kbps audio, both marked master.
        if (mFromType == 1) {
            mEngine.startCapture();
            QNVideoFormat videoFormat = new QNVideoFormat(640, 480, 15);
            localVideoTrack = mEngine.createTrackInfoBuilder().setVideoEncodeFormat(videoFormat).setSourceType(QNSourceType.VIDEO_CAMERA).setBitrate(600 * 1000).setMaster(true).create();
            localAudioTrack = mEngine.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).setBitrate(64 * 1000).setMaster(true).create();
            // The local preview fills mContentFl while the start panel is up.
            QNSurfaceView preview = new QNSurfaceView(this);
            mEngine.setRenderWindow(localVideoTrack, preview);
            mContentFl.addView(preview);
            mStartLiveFl.setVisibility(View.VISIBLE);
            // Touching the panel restores its bottom bar and hides the start-screen beauty panel;
            // returning false lets the touch go on to the views beneath, so their buttons still
            // respond.
            mStartLiveFl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, android.view.MotionEvent event) {
                    mStartBottomLl.setVisibility(View.VISIBLE);
                    mFaceunityControlView1.setVisibility(View.GONE);
                    return false;
                }
            });
        } else {
            mLivingLayoutFl.setVisibility(View.VISIBLE);
            // A viewer joins at once with the intent's ids; the three replies arrive in no fixed
            // order, each through its own callback.
            joinChatRoom(mChatRoomId);
            getActorInfo();
            joinRoom(String.valueOf(mRoomId));
        }
        // Both sides load the gift list and their own head and nickname for gift messages.
        getGiftList();
        getSelfInfo();
    }

    @Override
    public void onClick(View view) {
        // One handler serves every clickable view; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.start_live_tv:
                startLive();
                break;
            case R.id.close_iv:
            // These buttons only finish the activity; the server close and exit calls are made
            // only from close_top.
            case R.id.live_close_iv:
                finish();
                break;
            case R.id.close_top:
                // Tracks are unpublished before the server is told, and only if they were
                // published; a host who closes before the room connected has nothing to withdraw.
                if (isPublishTracks) {
                    mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    isPublishTracks = false;
                }
                // A host closes the room on the server and a viewer reports leaving; finish
                // follows without waiting for either reply.
                if (mFromType == 1) {
                    actorCloseLive();
                } else {
                    userExitRoom();
                }
                finish();
                break;
            case R.id.input_tv:
                showInputDialog();
                break;
            case R.id.head_iv:
                if (mActorId > 0) {
                    showUserInfoDialog(mActorId);
                }
                break;
            case R.id.focus_tv:
                // Following is skipped while the host is unknown (id 0) and when the host is the
                // current user.
                if (mActorId > 0 && !String.valueOf(mActorId).equals(getUserIdString())) {
                    saveFollow(mActorId);
                }
                break;
            case R.id.total_number_tv:
                showOnlineDialog();
                break;
            case R.id.gift_iv:
                // The sheet sends to the host here; subclasses can call showRewardDialog with a
                // guest's id.
                showRewardDialog(mActorId);
                break;
            case R.id.open_pk:
                // Only a host can start a PK; for viewers the button does nothing.
                if (mFromType == 1) {
                    startPk();
                }
                break;
            case R.id.game_iv:
                // These two buttons toggle their panels between shown and hidden.
                gamr_room.setVisibility(gamr_room.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.beauty_my:
                mFaceunityControlView.setVisibility(mFaceunityControlView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.beauty_tv:
                // On the start panel the beauty panel takes the bottom bar's place; touching the
                // panel brings the bar back.
                mStartBottomLl.setVisibility(View.GONE);
                mFaceunityControlView1.setVisibility(View.VISIBLE);
                break;
            case R.id.living_layout_fl:
                // Tapping the live layout background closes the in-room beauty panel.
                mFaceunityControlView.setVisibility(View.GONE);
                break;
            case R.id.share_iv:
                showShareDialog();
                break;
            // The on-screen share buttons pass false and share the app's page; showShareDialog
            // passes true for the host's page.
            case R.id.qq_iv:
                shareUrlToQQ(false);
                break;
            case R.id.qzone_iv:
                shareUrlToQZone(false);
                break;
            case R.id.we_chat_iv:
                shareUrlToWeChat(false, false);
                break;
            case R.id.we_circle_iv:
                shareUrlToWeChat(true, false);
                break;
            case R.id.deal_one_tv:
                startActivity(new Intent(getApplicationContext(), HelpCenterActivity.class));
                break;
            case R.id.connect_tv:
                ConnectHelper.open(this);
                break;
        }
    }

    /** The host opens the room: its IM chat room, then the RTC room, then its info. */
    private void startLive() {
        // roomType fills t_type, so the same flow opens this class's PK room or a subclass's kind
        // of room.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("t_type", roomType());
        OkHttpUtils.post().url("https://api.example/app/openLiveRoom.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<StartBean>>() {
            @Override
            public void onResponse(BaseResponse<StartBean> response, int i) {
                // Both ids must be positive; otherwise the server's message is shown when there is
                // one, else a generic failure.
                if (response != null && response.m_istatus == 1 && response.m_object != null
                        && response.m_object.roomId > 0 && response.m_object.chatRoomId > 0) {
                    // The new ids replace the intent's before the joins that use them.
                    mChatRoomId = response.m_object.chatRoomId;
                    mRoomId = response.m_object.roomId;
                    // The three requests run side by side; the live controls appear only when the
                    // RTC room reports CONNECTED, so a host whose token request fails stays on the
                    // start panel.
                    joinChatRoom(mChatRoomId);
                    joinRoom(String.valueOf(mRoomId));
                    getActorInfo();
                } else if (response != null && !TextUtils.isEmpty(response.m_strMessage)) {
                    ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.open_fail);
                }
            }
        });
    }

    /**
     * Gets a token for roomId from the server and hands it to the engine, which reports the join
     * through the listener set in onContentAdded.
     */
    private void joinRoom(String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("roomId", roomId);
        params.put("type", "2");
        OkHttpUtils.post().url("https://app.chat.example/app/getRoomToken.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<String>>() {
            @Override
            public void onResponse(BaseResponse<String> response, int i) {
                // mEngine is null after onDestroy, so a reply arriving then is dropped.
                if (response != null && response.m_istatus == 1 && response.m_object != null && mEngine != null) {
                    mEngine.joinRoom(response.m_object);
                }
            }
        });
    }

    private void joinChatRoom(final long chatRoomId) {
        // Before entering chatRoomId, asks to leave every chat room the user is in; leave results
        // are ignored, and the enter request is sent as soon as the leaves are issued, not after
        // they finish. A failed listing (null list) still goes on to enter.
        ChatRoomManager.getChatRoomListByUser(new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<ChatRoomInfo> chatRoomInfos) {
                if (chatRoomInfos != null) {
                    for (ChatRoomInfo info : chatRoomInfos) {
                        ChatRoomManager.leaveChatRoom(info.getRoomID(), new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                            }
                        });
                    }
                }
                ChatRoomManager.enterChatRoom(chatRoomId, new RequestCallback<Conversation>() {
                    @Override
                    public void gotResult(int i, String s, Conversation conversation) {
                        // A non-zero code is an error; its message is shown unless the screen is
                        // closing.
                        if (i != 0 && !isFinishing()) {
                            ToastUtil.showToast(getApplicationContext(), s);
                        }
                    }
                });
            }
        });
    }

    /** The room as the host (actor_id, or the host himself) left it: head, score, viewers, contributors. */
    private void getActorInfo() {
        // A host queries its own room by parsing its user id string as an int; a viewer queries
        // mActorId.
        final int actorId = mFromType == 1 ? Integer.parseInt(getUserIdString()) : mActorId;
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("anchorId", String.valueOf(actorId));
        OkHttpUtils.post().url("https://app.service.example/app/joinLiveRoom.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<BigRoomInfoBean<BigRoomUserBean>>>() {
            @Override
            public void onResponse(BaseResponse<BigRoomInfoBean<BigRoomUserBean>> response, int id) {
                // Failures and replies arriving after the activity started finishing are ignored.
                if (isFinishing() || response == null || response.m_istatus != 1 || response.m_object == null) {
                    return;
                }
                // mActorId is set only on success; a host's 0 becomes its own id here, which the
                // follow and gift actions then use.
                mActorId = actorId;
                BigRoomInfoBean<BigRoomUserBean> bean = response.m_object;
                mActorHeadImg = bean.t_handImg;
                if (!TextUtils.isEmpty(mActorHeadImg)) {
                    ImageLoader.loadImage(BigHouseActivity.this, mActorHeadImg, mHeadIv);
                } else {
                    mHeadIv.setImageResource(R.drawable.default_head_img);
                }
                mNickTv.setText(bean.t_nickName);
                // The score label shows followNumber here; changePkScore later writes the PK score
                // into the same view.
                mFocusNumberTv.setText("积分：" + bean.followNumber);
                mTotalNumberTv.setText(String.valueOf(bean.viewer));
                // Top contributors are reloaded on every call, which includes one after each gift
                // seen in the room.
                mTopUserRecyclerAdapter.loadData(bean.devoteList);
                if (!TextUtils.isEmpty(bean.warning) && !mNoticeShown) {
                    mNoticeShown = true;
                    BigRoomTextBean introduceBean = new BigRoomTextBean();
                    introduceBean.content = bean.warning;
                    // Message item types: 1 chat text, 2 someone entering, 3 a notice such as this
                    // warning.
                    introduceBean.type = 3;
                    mTextRecyclerAdapter.addBean(introduceBean);
                }
                if (bean.isDebut == 0) {
                    mLiveEndTv.setText(getString(R.string.live_room_not_start));
                    mLiveEndTv.setVisibility(View.VISIBLE);
                }
                // Runs last, after the shared views are filled, so an override finds them set.
                onRoomInfo(bean);
            }
        });
    }

    /** The room's online count pushed on an entry or a leave; who came in is welcomed in the list. */
    @Override
    protected void onBigRoomCountChange(int totalNumber, String nickname) {
        // A null or empty nickname updates only the count.
        mTotalNumberTv.setText(String.valueOf(totalNumber));
        if (!TextUtils.isEmpty(nickname)) {
            BigRoomTextBean bean = new BigRoomTextBean();
            bean.nickName = nickname;
            bean.type = 2;
            mTextRecyclerAdapter.addBean(bean);
            mMessageRv.smoothScrollToPosition(mTextRecyclerAdapter.getLastIndex());
        }
    }

    /** What a room shows beyond the host's info (the live room's guest seats). */
    protected void onRoomInfo(BigRoomInfoBean<BigRoomUserBean> bean) {
    }

    /** The host is matched with another PK host; the score bar shows both. */
    private void startPk() {
        // The reply describes the opponent and both scores; this client shows them, then sends the
        // same data to its chat room with type "2", so other clients take the score branch of
        // onEventMainThread.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.service.example/app/startLivePk.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<CustomMessageBean>>() {
            @Override
            public void onResponse(BaseResponse<CustomMessageBean> response, int id) {
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    CustomMessageBean score = response.m_object;
                    mOppInfoLl.setVisibility(View.VISIBLE);
                    mOppNickTv.setText(score.t_nickName);
                    if (!TextUtils.isEmpty(score.t_handImg)) {
                        ImageLoader.loadImage(BigHouseActivity.this, score.t_handImg, mOppHeadIv);
                    }
                    changePkScore(score.anthor_score, score.pk_anthor_score);
                    score.type = "2";
                    sendIMCustomMessage(score);
                } else if (response != null && !TextUtils.isEmpty(response.m_strMessage)) {
                    ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                }
            }
        });
    }

    /** The score bar: the host's share of both scores (half and half while both are 0). */
    private void changePkScore(int anthorScore, int pkAnthorScore) {
        // The host's score replaces the follower count in the shared label.
        mFocusNumberTv.setText("积分：" + anthorScore);
        pk_one.setText(String.valueOf(anthorScore));
        pk_two.setText(String.valueOf(pkAnthorScore));
        mOppFocusNumberTv.setText(String.valueOf(pkAnthorScore));
        mPkScoreConstainer.setVisibility(View.VISIBLE);
        mPkScorePercentage.setVisibility(View.VISIBLE);
        // The bar shows the host's share, truncated: 30 and 10 make a total of 40 and progress
        // 3000/40 = 75; 1 and 2 give 33; 0 and 0 would divide by zero, hence the fixed 50. The
        // product uses int arithmetic, so it is exact only while anthorScore times 100 fits in an
        // int.
        int total = anthorScore + pkAnthorScore;
        mPkScorePercentage.setMax(100);
        mPkScorePercentage.setProgress(total == 0 ? 50 : anthorScore * 100 / total);
    }

    /**
     * Opens the profile dialog for userId, passed as actor_id; subclasses can call it as well.
     */
    protected void showUserInfoDialog(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("actor_id", userId);
        UserInfoDialogFragment dialogFragment = new UserInfoDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "tag");
    }

    /** The room's audience: what each gave, and who is in the room. */
    private void showOnlineDialog() {
        Bundle bundle = new Bundle();
        // Keyed by the host's id, so the dialog describes that host's room.
        bundle.putInt("actor_id", mActorId);
        UserDialogFragment dialogFragment = new UserDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "tag");
    }

    /**
     * Only status 1 marks the button as followed; the follower count is not changed here and waits
     * for the next getActorInfo.
     */
    private void saveFollow(int userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("coverFollowUserId", String.valueOf(userId));
        OkHttpUtils.post().url("https://app.service.example/app/saveFollow.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null && response.m_istatus == 1) {
                    mFocusTv.setText(R.string.live_have_focus);
                    if (!TextUtils.isEmpty(response.m_strMessage)) {
                        ToastUtil.showToast(getApplicationContext(), response.m_strMessage);
                    }
                }
            }
        });
    }

    /**
     * The chat room is left and its local conversation deleted only after the server confirms the
     * exit.
     */
    private void userExitRoom() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://api.example/app/userQuitLiveRoom.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int i) {
                if (response != null && response.m_istatus == 1) {
                    ChatRoomManager.leaveChatRoom(mChatRoomId, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                        }
                    });
                    JMessageClient.deleteChatRoomConversation(mChatRoomId);
                }
            }
        });
    }

    /**
     * Only the confirmation toast depends on the reply, which arrives after close_top has already
     * finished the activity.
     */
    private void actorCloseLive() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://api.example/app/closeLiveRoom.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int i) {
                if (response != null && response.m_istatus == 1) {
                    ToastUtil.showToast(getApplicationContext(), R.string.have_finish_live);
                }
            }
        });
    }

    /**
     * An empty entry keeps the dialog open with a prompt; a non-empty one is sent and the dialog
     * closes without waiting for delivery.
     */
    protected void showInputDialog() {
        final InputDialogFragment inputDialog = new InputDialogFragment();
        inputDialog.setOnSendListener(new InputDialogFragment.OnSendListener() {
            @Override
            public void onSend(String text) {
                if (!TextUtils.isEmpty(text)) {
                    sendTextMessage(text);
                    inputDialog.dismiss();
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.please_input_text_message);
                }
            }
        });
        inputDialog.show(getSupportFragmentManager(), "tag");
    }

    /**
     * Reuses the chat room's conversation or creates one, then sends; the sender's own line is
     * added only when the send completes with code 0, so a failed message never appears.
     */
    private void sendTextMessage(String strInput) {
        Conversation con = JMessageClient.getChatRoomConversation(mChatRoomId);
        if (con == null) {
            con = Conversation.createChatRoomConversation(mChatRoomId);
        }
        final cn.jpush.im.android.api.model.Message message = con.createSendTextMessage(strInput);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseDesc) {
                if (responseCode == 0) {
                    addTextAdapterBean(message);
                }
            }
        });
        JMessageClient.sendMessage(message);
    }

    /**
     * Expects a text message, since its content is cast to TextContent. Empty text or a sender
     * without a nickname is dropped; accepted lines are appended and the list scrolls to the end.
     */
    private void addTextAdapterBean(cn.jpush.im.android.api.model.Message message) {
        String text = ((TextContent) message.getContent()).getText();
        UserInfo userInfo = message.getFromUser();
        if (TextUtils.isEmpty(text) || userInfo == null || TextUtils.isEmpty(userInfo.getNickname())) {
            return;
        }
        BigRoomTextBean bigRoomTextBean = new BigRoomTextBean();
        bigRoomTextBean.nickName = userInfo.getNickname();
        bigRoomTextBean.content = text;
        bigRoomTextBean.type = 1;
        bigRoomTextBean.userInfo = userInfo;
        mTextRecyclerAdapter.addBean(bigRoomTextBean);
        mMessageRv.smoothScrollToPosition(mTextRecyclerAdapter.getLastIndex());
    }

    /**
     * The room's chat-room messages newer than the entry: text to the list; a gift plays its
     * animation; another custom message is a PK score change.
     */
    public void onEventMainThread(ChatRoomMessageEvent event) {
        // A null batch is ignored, and content types other than text and custom pass through the
        // switch untouched.
        List<cn.jpush.im.android.api.model.Message> msgs = event.getMessages();
        if (msgs == null) {
            return;
        }
        for (cn.jpush.im.android.api.model.Message msg : msgs) {
            if (msg.getCreateTime() <= mEnterTime) {
                continue;
            }
            switch (msg.getContentType()) {
                case text:
                    addTextAdapterBean(msg);
                    break;
                case custom:
                    // Custom payloads are JSON under the key custom, as sendIMCustomMessage writes
                    // them.
                    CustomMessageBean bean = JSON.parseObject(((CustomContent) msg.getContent()).getStringValue("custom"), CustomMessageBean.class);
                    // Type "1" is a gift: its animation plays and room info is refetched for
                    // contributors and score. Any other parsed payload is taken as a PK score,
                    // whatever its type.
                    if (bean != null && "1".equals(bean.type)) {
                        showGiftAnim(bean);
                        getActorInfo();
                    } else if (bean != null) {
                        changePkScore(bean.anthor_score, bean.pk_anthor_score);
                    }
                    break;
            }
        }
    }

    /**
     * Sends the bean as JSON with notifications off; callers update their own screen themselves,
     * as startPk does with changePkScore and reWardGift with showGiftAnim.
     */
    private void sendIMCustomMessage(CustomMessageBean customMessageBean) {
        Conversation con = JMessageClient.getChatRoomConversation(mChatRoomId);
        if (con == null) {
            con = Conversation.createChatRoomConversation(mChatRoomId);
        }
        CustomContent customContent = new CustomContent();
        customContent.setStringValue("custom", JSON.toJSONString(customMessageBean));
        cn.jpush.im.android.api.model.Message message = con.createSendMessage(customContent);
        MessageSendingOptions options = new MessageSendingOptions();
        options.setShowNotification(false);
        JMessageClient.sendMessage(message, options);
    }

    /**
     * Every animation counts one gift, matching the giftNum of 1 that reWardGift sends.
     */
    private void showGiftAnim(CustomMessageBean bean) {
        AnimMessage message = new AnimMessage();
        message.userName = bean.nickName;
        message.headUrl = bean.headUrl;
        message.giftImgUrl = bean.gift_gif_url;
        message.recename = bean.receName;
        message.giftNum = 1;
        message.giftName = bean.gift_name;
        message.giftType = bean.type;
        GiftManager.play(message);
    }

    private void getGiftList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getGiftList.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseListResponse<GiftBean>>() {
            @Override
            public void onResponse(BaseListResponse<GiftBean> response, int i) {
                // An empty or failed reply keeps the previous list.
                if (response != null && response.m_istatus == 1 && response.m_object != null && response.m_object.size() > 0) {
                    mGiftBeans = response.m_object;
                }
            }
        });
    }

    /**
     * Uses the stored profile first and asks the server only when the head or the nickname is
     * missing; until that reply, gift messages carry whatever was stored.
     */
    private void getSelfInfo() {
        mSelfHeadUrl = LocationUtils.getUserInfo(mContext).headUrl;
        mSelfNickName = LocationUtils.getUserInfo(mContext).nickName;
        if (TextUtils.isEmpty(mSelfHeadUrl) || TextUtils.isEmpty(mSelfNickName)) {
            Map<String, String> param = new HashMap<>();
            param.put("userId", getUserIdString());
            OkHttpUtils.post().url("https://app.service.example/app/index.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<UserCenterBean>>() {
                @Override
                public void onResponse(BaseResponse<UserCenterBean> response, int id) {
                    if (response != null && response.m_istatus == 1 && response.m_object != null) {
                        mSelfHeadUrl = response.m_object.handImg;
                        mSelfNickName = response.m_object.nickName;
                    }
                }
            });
        }
    }

    /** The gift sheet at the bottom: the gifts in pages of 8, the balance, recharge, send to userId. */
    protected void showRewardDialog(final int userId) {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gift_layout, null);
        final RecyclerView gift_rv = (RecyclerView) view.findViewById(R.id.gift_rv);
        final LinearLayout indicator_ll = (LinearLayout) view.findViewById(R.id.indicator_ll);
        view.findViewById(R.id.red_tv).setVisibility(View.GONE);
        view.findViewById(R.id.red_rv).setVisibility(View.GONE);
        view.findViewById(R.id.gift_tv).setSelected(true);
        // The balance is refetched each time the sheet opens; the affordability check uses it once
        // the reply lands.
        getMyGold((TextView) view.findViewById(R.id.gold_tv));
        List<List<GiftBean>> pageList = new ArrayList<>();
        // Splits the gifts into pages of 8, e.g. 19 gifts give 0-7, 8-15 and 16-18, three pages
        // with three dots; the pages share the GiftBean objects of mGiftBeans.
        for (int from = 0; from < mGiftBeans.size(); from += 8) {
            pageList.add(mGiftBeans.subList(from, Math.min(from + 8, mGiftBeans.size())));
        }
        final List<ImageView> indicators = new ArrayList<>();
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        gift_rv.setLayoutManager(viewPagerLayoutManager);
        final GiftAdapter giftAdapter = new GiftAdapter(this);
        gift_rv.setAdapter(giftAdapter);
        // With no gifts, the adapter gets no data and no dots are added.
        if (pageList.size() > 0) {
            giftAdapter.setData(pageList);
            for (int i = 0; i < pageList.size(); i++) {
                ImageView indicator = new ImageView(getApplicationContext());
                // Dots are 6 dp squares with a 10 px left margin; the first starts white to mark
                // page 0.
                int size = DensityUtil.dp2px(getApplicationContext(), 6.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.leftMargin = 10;
                indicator.setLayoutParams(params);
                indicator.setImageResource(i == 0 ? R.drawable.shape_gift_indicator_white_back : R.drawable.shape_gift_indicator_gray_back);
                indicators.add(indicator);
                indicator_ll.addView(indicator);
            }
        }
        viewPagerLayoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int pad, boolean isNext) {
                // pad is the selected page index; its dot turns white and every other dot grey.
                for (int i = 0; i < indicators.size(); i++) {
                    indicators.get(i).setImageResource(i == pad ? R.drawable.shape_gift_indicator_white_back : R.drawable.shape_gift_indicator_gray_back);
                }
            }

            @Override
            public void onPageorientation(boolean isNext, int pad) {
            }

            @Override
            public void onPageScrollStateIdle() {
            }
        });
        view.findViewById(R.id.charge_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ChargeActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Selection flags live on the shared GiftBean objects, so clearing them on dismiss
                // opens the next sheet with nothing selected.
                for (GiftBean giftBean : mGiftBeans) {
                    giftBean.isSelected = false;
                }
            }
        });
        view.findViewById(R.id.reward_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs a selected gift costing no more than the last known balance; the
                // sheet closes at once and the outcome arrives in reWardGift.
                GiftBean giftBean = giftAdapter.getSelectedItem();
                if (giftBean == null) {
                    ToastUtil.showToast(getApplicationContext(), R.string.please_select_gift);
                    return;
                }
                if (giftBean.t_gift_gold > mMyGoldNumber) {
                    ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                    return;
                }
                reWardGift(giftBean, userId);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The sheet spans the full display width and slides in at the bottom.
            params.width = point.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Stores the balance for the gift check and writes it into tv, which is made visible only by a
     * successful reply.
     */
    private void getMyGold(final TextView tv) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.service.example/app/getQueryUserBalance.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<BalanceBean>>() {
            @Override
            public void onResponse(BaseResponse<BalanceBean> response, int id) {
                if (response != null && response.m_istatus == 1 && response.m_object != null) {
                    mMyGoldNumber = response.m_object.amount;
                    tv.setText(getResources().getString(R.string.can_use_gold) + mMyGoldNumber);
                    tv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** Pays the gift to userId (the host or a guest) in the host's room and tells the room. */
    private void reWardGift(final GiftBean gift, int userId) {
        // anchorId names the room's host and coverConsumeUserId the receiver; they differ when a
        // guest is the target.
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("anchorId", String.valueOf(mActorId));
        param.put("coverConsumeUserId", String.valueOf(userId));
        param.put("giftId", String.valueOf(gift.t_gift_id));
        param.put("giftNum", "1");
        OkHttpUtils.post().url("https://app.service.example/app/liveUserGiveGift.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<CustomMessageBean>>() {
            @Override
            public void onResponse(BaseResponse<CustomMessageBean> response, int id) {
                if (response != null && response.m_istatus == 1) {
                    // The broadcast bean is built from the local gift and sender details rather
                    // than from the reply, then sent to the room and animated here.
                    CustomMessageBean bean = new CustomMessageBean();
                    bean.type = "1";
                    bean.gift_id = gift.t_gift_id;
                    bean.gift_name = gift.t_gift_name;
                    bean.gift_gif_url = gift.t_gift_still_url;
                    bean.gold_number = gift.t_gift_gold;
                    bean.nickName = mSelfNickName;
                    bean.headUrl = mSelfHeadUrl;
                    bean.git_url = gift.t_gift_gif_url;
                    sendIMCustomMessage(bean);
                    showGiftAnim(bean);
                    // Scores change only when the reply carries an opponent nickname.
                    if (response.m_object != null && response.m_object.t_nickName != null) {
                        changePkScore(response.m_object.anthor_score, response.m_object.pk_anthor_score);
                    }
                    getActorInfo();
                } else if (response != null && response.m_istatus == -1) {
                    ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                }
            }
        });
    }

    /**
     * Turns the QQ share outcome into a toast; results routed through onActivityResult use it as
     * well.
     */
    class ShareListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            ToastUtil.showToast(getApplicationContext(), R.string.share_success);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showToast(getApplicationContext(), R.string.share_fail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(getApplicationContext(), R.string.share_cancel);
        }
    }

    /** The room's share page: the host's (isShareAnchor), else the app's. */
    private Bundle shareParams(boolean isShareAnchor) {
        // Builds the share text and target page: the title, summary and targetUrl keys feed the QQ
        // bundle, and the WeChat path reads the same keys back. The target page carries the
        // current user's id.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if (isShareAnchor) {
            params.putString("title", getString(R.string.share_five) + mNickTv.getText().toString().trim() + getString(R.string.share_six));
            params.putString("summary", getString(R.string.share_four));
        } else {
            params.putString("title", getString(R.string.hao_one) + getString(R.string.share_one));
            params.putString("summary", getString(R.string.share_two) + getString(R.string.app_name) + getString(R.string.share_three));
        }
        params.putString("targetUrl", "https://share.service.example/share/jumpShare.html?userId=" + getUserIdString());
        return params;
    }

    protected void shareUrlToQQ(boolean isShareAnchor) {
        Bundle params = shareParams(isShareAnchor);
        // QQ takes one image URL: the host's head for a host share, otherwise the empty_text
        // string.
        params.putString("imageUrl", isShareAnchor ? mActorHeadImg : getString(R.string.empty_text));
        mTencent.shareToQQ(this, params, new ShareListener());
    }

    private void shareUrlToQZone(boolean isShareAnchor) {
        Bundle params = shareParams(isShareAnchor);
        ArrayList<String> imageUrl = new ArrayList<>();
        // QZone takes a list of image URLs, here with one entry.
        imageUrl.add(isShareAnchor ? mActorHeadImg : getString(R.string.empty_text));
        params.putStringArrayList("imageUrl", imageUrl);
        mTencent.shareToQzone(this, params, new ShareListener());
    }

    private void shareUrlToWeChat(boolean isGoTimeline, boolean isShareAnchor) {
        // Without WeChat installed nothing is sent.
        if (!mWxApi.isWXAppInstalled()) {
            ToastUtil.showToast(getApplicationContext(), R.string.not_install_we_chat);
            return;
        }
        Bundle params = shareParams(isShareAnchor);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = params.getString("targetUrl");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = params.getString("title");
        msg.description = params.getString("summary");
        // The app logo is the thumbnail of every WeChat share.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Timeline posts to Moments; session sends to a chat.
        req.scene = isGoTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time gives each request a distinct transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        if (mWxApi.sendReq(req)) {
            AppManager.getInstance().setAppInForeground(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share results come back through onActivityResult and are handed to a new
        // ShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
    }

    /** The share sheet of the host's page: WeChat, Moments, QQ, QZone. */
    protected void showShareDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        view.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView content_rv = (RecyclerView) view.findViewById(R.id.content_rv);
        content_rv.setLayoutManager(new GridLayoutManager(getBaseContext(), 4));
        ShareAdapter shareAdapter = new ShareAdapter(this);
        content_rv.setAdapter(shareAdapter);
        shareAdapter.setOnShareItemClickListener(new ShareAdapter.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int position) {
                // Positions follow the order of the items added below (WeChat, Moments, QQ,
                // QZone), and each shares the host's page.
                if (position == 0) {
                    shareUrlToWeChat(false, true);
                } else if (position == 1) {
                    shareUrlToWeChat(true, true);
                } else if (position == 2) {
                    shareUrlToQQ(true);
                } else if (position == 3) {
                    shareUrlToQZone(true);
                }
                dialog.dismiss();
            }
        });
        List<ShareLayoutBean> shareLayoutBeans = new ArrayList<>();
        shareLayoutBeans.add(new ShareLayoutBean("微信", R.drawable.share_wechat));
        shareLayoutBeans.add(new ShareLayoutBean("朋友圈", R.drawable.share_wechatfriend));
        shareLayoutBeans.add(new ShareLayoutBean("QQ", R.drawable.share_qq));
        shareLayoutBeans.add(new ShareLayoutBean("QQ空间", R.drawable.share_qzone));
        shareAdapter.setItems(shareLayoutBeans);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.setCanceledOnTouchOutside(true);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /** The room is left by its close button, as the blind room's. */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back returns true before super is reached, so the key is consumed and the room stays
        // open; other keys get the default handling.
        return keyCode == android.view.KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops chat-room events; destroying and nulling the engine makes later
        // callbacks, such as a late token reply in joinRoom, skip it.
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        if (mEngine != null) {
            mEngine.destroy();
            mEngine = null;
        }
    }
}
