/*
 * Runs a three-seat video matchmaking room: the host fills the center view, a male guest the left
 * and a female guest the right, next to a chat room that carries text, gift and score messages.
 * With from_type 1 the device is the host, who captures locally and goes live only after
 * getUserInfo and startLive succeed; any other value joins as a viewer at once. onSubscribed
 * caches remote tracks in qnTrackInfoMap by user id, and getBroadcasterInfo rebuilds all three
 * views from the server's current seat ids. Every gift is charged by the server before it is
 * broadcast, animated and scored, and actorCloseLive or userExitRoom ends the stay.
 */
package com.obvonor.chat.activity;

import android.annotation.SuppressLint;
import com.zhy.http.okhttp.OkHttpUtils;
import android.app.AlertDialog;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;
import com.faceunity.beautycontrolview.BeautyControlView;
import com.faceunity.beautycontrolview.FURenderer;
import com.opensource.svgaplayer.SVGAImageView;
import com.elbedex.ElbeDex;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BigRoomTextAdapter;
import com.obvonor.chat.adapter.ClusterNumberAdapter;
import com.obvonor.chat.adapter.TopUserAdapter;
import com.obvonor.chat.banner.FiveTextView;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BigRoomUserBean;
import com.obvonor.chat.bean.CoverBean;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.bean.GiftBean;
import com.obvonor.chat.config.QServiceConfig;
import com.obvonor.chat.effect.EffectManager;
import com.obvonor.chat.effect.util.BeautyUtil;
import com.obvonor.chat.effect.util.FilterUtil;
import com.obvonor.chat.gift.GiftManager;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.Intent;
import butterknife.OnClick;
import com.obvonor.chat.bean.BigRoomInfoBean;
import com.obvonor.chat.bean.CoverUrlBean;
import com.obvonor.chat.bean.LabelBean;
import com.obvonor.chat.bean.PersonBean;
import com.obvonor.chat.bean.StartBean;
import com.obvonor.chat.dialog.InputDialogFragment;
import com.obvonor.chat.util.ConnectHelper;
import okhttp3.Request;
import okhttp3.Call;
import java.util.Arrays;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.BigRoomTextBean;
import com.obvonor.chat.bean.SendBean;
import com.obvonor.chat.dialog.BlindUserDialogFragment;
import com.obvonor.chat.dialog.UserInfoDialogFragment;
import com.obvonor.chat.dialog.YiDuiDialogFragment;
import java.math.BigDecimal;
import java.math.RoundingMode;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import com.alibaba.fastjson.JSON;
import com.obvonor.chat.adapter.GiftAdapter;
import com.obvonor.chat.adapter.GoldAdapter;
import com.obvonor.chat.adapter.ShareAdapter;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.bean.GoldBean;
import com.obvonor.chat.bean.ShareLayoutBean;
import com.obvonor.chat.layoutmanager.ViewPagerLayoutManager;
import com.obvonor.chat.listener.PageChangeListener;
import com.obvonor.chat.util.DensityUtil;
import android.view.KeyEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.obvonor.chat.bean.BalanceBean;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.bean.UserCenterBean;
import com.obvonor.chat.gift.AnimMessage;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.socket.SocketClient;
import com.obvonor.chat.socket.domain.UserLoginReq;
import java.io.File;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.obvonor.chat.bean.BigUserBean;
import android.widget.Toast;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNTrackKind;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.obvonor.chat.rtc.CaptureCallback;
import com.obvonor.chat.rtc.RoomEventListener;
import com.obvonor.chat.shop.PreferenceUtil;
import java.util.Vector;
import org.webrtc.VideoFrame;
import android.view.ViewGroup;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;
import com.obvonor.chat.bean.BlindBean;
import java.net.MalformedURLException;
import java.net.URL;

public class BlindActivity extends BaseActivity  implements View.OnClickListener  {

    /**
     * Live-room layer: made visible in initView for viewers, and for the host once the RTC room
     * reports CONNECTED or RECONNECTED.
     */
    @BindView(R.id.living_layout_fl)
    FrameLayout mLivingLayoutFl;
    /**
     * Host's pre-live screen, shown only when from_type is 1 and hidden again when the RTC room
     * connects.
     */
    @BindView(R.id.start_live_fl)
    FrameLayout mStartLiveFl;

    @BindView(R.id.edit_rt)
    RelativeLayout edit_rt;
    @BindView(R.id.beauty_rt)
    RelativeLayout beauty_rt;    //美颜
    @BindView(R.id.came_rt)
    RelativeLayout came_rt;    //翻转
    @BindView(R.id.share_rt)
    RelativeLayout share_rt;    //分享
    @BindView(R.id.open_rt)
    RelativeLayout open_rt;
    @BindView(R.id.gift_rt)
    RelativeLayout gift_rt;    //礼物
    @BindView(R.id.girl_info)
    RelativeLayout girl_info;
    @BindView(R.id.boy_info)
    RelativeLayout boy_info;
    /**
     * Shown to viewers only; a tap runs getperban, which checks for a cover image before asking
     * the server for a mic slot.
     */
    @BindView(R.id.apply_lin)
    LinearLayout apply_lin;    //申请按钮

    @BindView(R.id.edit_text)
    TextView edit_text;
    /**
     * Visible only on the host's device; onClick opens the guest-invite dialog only when the
     * current user is the host.
     */
    @BindView(R.id.apply_tv)
    TextView apply_tv;   //申请按钮
    @BindView(R.id.actv_name_tv)
    TextView actv_name_tv;   //主播的名字
    @BindView(R.id.actv_head_img)
    ImageView actv_head_img;

    @BindView(R.id.cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.furry_cover_iv)
    ImageView mFurryCoverIv;


    @BindView(R.id.beauty_my)
    ImageView beauty_iv;    //美颜图像
    @BindView(R.id.beauty_gg)
    ImageView beauty_gg;    //美颜
    @BindView(R.id.share_gg)
    ImageView share_gg;    //分享
    @BindView(R.id.camera_iv)
    ImageView mCameraIv;    //翻转摄像头按钮
    @BindView(R.id.gift_gg)
    ImageView gift_gg;

    /**
     * The three speaker buttons below mute the same local audio track and share the single
     * is_trumpet flag, so a tap on any one of them flips the state that all three read.
     */
    @BindView(R.id.trumpet_tv)
    ImageView trumpet_tv;
    @BindView(R.id.girl_trumpet_tv)
    ImageView girl_trumpet_tv;
    @BindView(R.id.boy_trumpet_tv)
    ImageView boy_trumpet_tv;
    @BindView(R.id.boy_apply_lin)
    LinearLayout boy_apply_lin;

    /**
     * Its text is the friend state: getUsergiftgril writes "发消息" (send message) or "加好友" (add
     * friend), and onClick compares against those exact strings.
     */
    @BindView(R.id.girl_friend_tv)
    TextView girl_friend_tv;    //申请加好友
    @BindView(R.id.boy_friend_tv)
    TextView boy_friend_tv;    //申请加好友
    /**
     * Label set in onContentAdded from the user's sex: free for sex 0, a 20-rose price for sex 1;
     * other values keep the layout's text.
     */
    @BindView(R.id.apply_moboy)
    TextView apply_moboy;    //上麦按钮
    @BindView(R.id.apply_motv)
    TextView apply_motv;    //上麦按钮
    @BindView(R.id.friend_tv)
    TextView friend_tv;    //主播申请加好友
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.name2_tv)
    TextView name2_tv;
    /**
     * Reconnecting banner: shown on CONNECTING and RECONNECTING, hidden on CONNECTED and
     * RECONNECTED; each change goes through runOnUiThread.
     */
    @BindView(R.id.re_conn)
    TextView re_conn;

    /**
     * Invite entry, made visible by getMyGroup once the host's group has at least one member; a
     * tap opens GroupDetailActivity for groudid.
     */
    @BindView(R.id.add_invite)
    TextView add_invite;
    @BindView(R.id.girl_age_info)
    TextView girl_age_info;//用户年龄
    @BindView(R.id.boy_age_info)
    TextView boy_age_info;//用户年龄

    /**
     * Center, content11 and content22 click areas: taps open the reward dialog for the host, the
     * male guest and the female guest respectively.
     */
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.content11)
    FrameLayout content11;
    @BindView(R.id.content22)
    FrameLayout content22;
    @BindView(R.id.head_img)
    ImageView head_img;    //主播头像
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.nick_tv)
    TextView mNickTv;

    @BindView(R.id.open_pk)
    ImageView open_pk;
    @BindView(R.id.head2_img)
    ImageView head2_img;

    @BindView(R.id.big_menu)
    RelativeLayout big_menu;     //大菜单框
    @BindView(R.id.actv_info)
    RelativeLayout actv_info;     //主播信息

    /**
     * Contribution list filled from devoteList in getActorInfo; its visibility follows the female
     * guest's seat, shown and hidden together with girl_info.
     */
    @BindView(R.id.top_user_rv2)
    RecyclerView mTopUserRv2;     //用户
    /**
     * Horizontal row of the group members loaded by getMyGroup.
     */
    @BindView(R.id.invite_user_rv)
    RecyclerView invite_user_rv;     //邀请用户列表
    @BindView(R.id.girl_gift_rose)
    ImageView girl_gift_rose;
    @BindView(R.id.boy_gift_rose)
    ImageView boy_gift_rose;
    @BindView(R.id.gift_rose)
    ImageView gift_rose;
    @BindView(R.id.boy_rose)
    ImageView boy_rose;
    @BindView(R.id.girl_rose)
    ImageView girl_rose;
    @BindView(R.id.girl1_rose)
    ImageView girl1_rose;

    @BindView(R.id.gift_iv)
    ImageView gift_iv;
    /**
     * Scrolls the fixed anti-fraud warning passed to init in onContentAdded.
     */
    @BindView(R.id.tv_menuname)
    FiveTextView tv_scoll;     //滚动
    /**
     * Plays the SVGA gift animations decoded by loadAnimation, one loop each.
     */
    @BindView(R.id.mGiftAnimSIV)
    SVGAImageView mGiftAnimSIV;
    /**
     * GIF overlay used by gif_gg; handler1 hides it once the GIF's frames have played.
     */
    @BindView(R.id.ivGif)
    ImageView mivGif;
    @BindView(R.id.faceunity_control)
    BeautyControlView mFaceunityControlView;

    /**
     * Host-only counter text, built by RoomNumber as applicants over online viewers.
     */
    @BindView(R.id.girl_line)
    TextView girl_line;    //申请的人数

    @BindView(R.id.message_rv)
    RecyclerView mMessageRv;
    @BindView(R.id.gift_container_ll)
    LinearLayout mGiftContainerLl;
    /**
     * Rose counter: getActorInfo writes the host's follow number, and changePkScore later
     * overwrites it with the score the server returns.
     */
    @BindView(R.id.focus_number_tv)
    TextView mFocusNumberTv;
    /**
     * Online total; hidden in onContentAdded for every user except the host, and rewritten by
     * onBigRoomCountChange.
     */
    @BindView(R.id.total_number_tv)
    TextView mTotalNumberTv;
    @BindView(R.id.live_end_tv)
    TextView mLiveEndTv;
    /**
     * Its text doubles as group state: getMyGroup and saveInvite set "已加团" (joined) or "单身团"
     * (singles group), and onClick branches on those strings.
     */
    @BindView(R.id.focus_tv)
    TextView mFocusTv;
    /**
     * Video containers: center for the host, mContentR (right) for the female guest and mContentL
     * (left) for the male guest; getBroadcasterInfo empties and refills them.
     */
    @BindView(R.id.content_fl)
    ConstraintLayout mContentFl;
    @BindView(R.id.content_r)
    ConstraintLayout mContentR;
    @BindView(R.id.content_l)
    ConstraintLayout mContentL;
    @BindView(R.id.start_bottom_ll)
    LinearLayout mStartBottomLl;
    @BindView(R.id.faceunity_control1)
    BeautyControlView mFaceunityControlView1;
    /**
     * Not bound by ButterKnife: mTopInfoLl is looked up in getActorInfo when the host info
     * arrives.
     */
    LinearLayout mTopInfoLl;
    LinearLayout mOppInfoLl;

    /**
     * Starting viewer count from the "number" extra; onBigRoomCountChange adds it to every server
     * count, so it must be null or a decimal integer.
     */
    private String people;
    /**
     * Intent extra: 2 makes the first CONNECTED event take the left mic seat through
     * getConsentInvite, after which it is reset to 1 so later reconnects do not repeat it.
     */
    int action = 1;
    private QServiceConfig mQServiceCfg;


    //对方的userId
    private int mActorId;    //观众也存在观众选中的主播ID
    /**
     * 1 means host; initView, initQN, the crash handler and every exit path branch on it.
     */
    private int mFromType; //进入直播间类型
    /**
     * RTC room id: the room_id extra for viewers, replaced by the server's roomId in startLive for
     * the host; it is also part of the merge job id.
     */
    private long mRoomId;
    private String mActorHeadImg;

    /**
     * 0 until onPreviewFrame has loaded the saved beauty values once, then 1 for the rest of the
     * session.
     */
    private int isUserSet = 0;
    /**
     * Last gift message built by reWardGift, reGiftRose or reGiftinvite; each successful payment
     * replaces it.
     */
    private CustomMessageBean bean;
    /**
     * IM chat room id: the chat_room_id extra for viewers, startLive's chatRoomId for the host;
     * every send and userExitRoom use it.
     */
    private long mChatRoomId; //聊天室id
    /**
     * Balance last read by getMyGold; the reward dialog compares prices against it, so it keeps
     * the previous value, 0 at first, until that request answers.
     */
    private int mMyGoldNumber;
    /**
     * Cover bean from getUserCoverImg; the room shares use its nickname and image, with fallbacks
     * when it is still null.
     */
    private CoverBean mCoverBean;
    private AlertDialog mDialog;
    /**
     * Created in initYY, attached to the root view, and shown or hidden by the beauty buttons and
     * by the first processed frame.
     */
    private RelativeLayout mLayout;    // 单个滤镜或特效的容器
    PointF mTouchPos;
    /**
     * Subscribed remote tracks keyed by remote user id: onSubscribed adds, leave and unpublish
     * events remove, and getBroadcasterInfo reads it to render each seat. Local tracks are never
     * stored here.
     */
    Map<Integer, List<QNTrackInfo>> qnTrackInfoMap = new HashMap<>();

    /**
     * Shared mute state for all three speaker buttons; true means audio is on and the next tap
     * mutes.
     */
    private boolean is_trumpet = true;    //点击开启
    private Tencent mTencent;
    private IWXAPI mWxApi;
    /**
     * 1 while local tracks are published, 0 otherwise; RTC error and reconnect handlers check it
     * before unpublishing, and the viewer reconnect path republishes when it is positive.
     */
    private int isPublishTracks = 0;    //区分在麦和不再是否
    /**
     * Never reassigned in this class, so every call that passes it as a guest id sends 0.
     */
    private int dataidd = 0;
    /**
     * Gift catalogue from getGiftList; setGiftDialogView pages it eight per page and clears each
     * item's isSelected flag when the dialog closes.
     */
    private List<GiftBean> mGiftBeans = new ArrayList<>();
    /**
     * Result of the gift-28 lookup in getGiftListtwo; only its first entry is sent.
     */
    private List<GiftBean> getmGiftBeans = new ArrayList<>();

    /**
     * Beauty-panel toggle: true means the next tap shows mLayout, false that it hides it.
     */
    boolean ismy = true;
    boolean igame = false;
    boolean is_open = true;
    private BigRoomTextAdapter mTextRecyclerAdapter;    //文字列表的适配
    private TopUserAdapter mTopUserRecyclerAdapter;    //用户
    FrameLayout.LayoutParams layoutParams;
    /**
     * Seat ids, 0 when empty: getBroadcasterInfo sets both from the server, and getConsentInvite
     * writes this user's own id into the seat it takes.
     */
    private int boyId;    //男嘉宾id
    private int girlId;    //女嘉宾id
    /**
     * Receiver id sent as coverConsumeUserId by reWardGift; every caller of getjgUser sets it
     * first, because the dialog reads it only when the gift is paid.
     */
    private int stylyid;
    /**
     * Own nickname and head URL from getSelfInfo, used as receiver and sender fields in gift
     * messages; both stay null until loaded.
     */
    private String mSelfNickName;
    private String mSelfHeadUrl;
    /**
     * IM group id from getActorInfo, 0 until that answers; passed to GroupDetailActivity and
     * getMyGroup.
     */
    private long groudid;
    /**
     * Set by actorCloseLive and userExitRoom before their request is sent, so onDestroy does not
     * send a second exit when the activity finishes.
     */
    private boolean mExitRequested = false;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_blind_layout);
    }

    @Override
    protected boolean supportFullScreen() {
        return true;
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);//控制toolbar是否显示
        // Extras are read first because initQN and initView branch on mFromType and the viewer
        // path joins mRoomId straight away. Missing extras default to 0, and action to 1.
        mFromType = this.getIntent().getIntExtra("from_type", 0);
        mRoomId = this.getIntent().getLongExtra("room_id", 0L);
        mActorId = this.getIntent().getIntExtra("actor_id", 0);
        people = getIntent().getStringExtra("number");
        action = getIntent().getIntExtra("action", 1);



        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        window_width = width;
        window_height = height;


        // init receives the WindowManager, the text and the speed factor before startScroll begins
        // the scroll.
        tv_scoll.init(getWindowManager(), "谨慎添加陌生人微信好友，不与陌生人发生钱财往来，谨防诈骗：以没钱买车票见面，被撞住院，理财等各种理由为理由借钱要红包的基本都是骗子", 1.0F);
        tv_scoll.startScroll();

        // initConfig runs before any chat room is joined: it stamps mEnterTime, which
        // onEventMainThread uses to drop older messages, and registers the IM event receiver.
        initConfig();

        // initQN builds the RTC engine and the ElbeDex effect layer (mLayout) before initView, so
        // the beauty buttons and the host's start flow find both ready.
        initQN();
        initView();
        initTextChat();

        // dealCrash, reLoginSocket and getUserName follow; getUserName answers asynchronously and
        // replaces acceptNick when the server returns a nickname.
        dealCrash();
        reLoginSocket();
        getUserName();

        // Only the host sees the online total. For the host, acceptNick gets a provisional value
        // from an 11-digit phone number: one ending in 1234 keeps substring(7), "1234", after the
        // chat_user prefix, until getUserName's reply overwrites it.
        if (!getUserIdString().equals(String.valueOf(mActorId))) {
            mTotalNumberTv.setVisibility(View.GONE);
        } else {
            String number = AppManager.getInstance().getChatUserInfo().phone;
            if (!TextUtils.isEmpty(number) && number.length() == 11) {
                //取手机号后四位
                number = number.substring(7, number.length());
                acceptNick = mContext.getResources().getString(R.string.chat_user) + number;
            }
        }
        if (String.valueOf(mActorId).equals(getUserIdString())) {
            friend_tv.setVisibility(View.GONE);
        }

        // Only the labels change here; whether going on the mic is charged is decided by the
        // server in getConsentInvite.
        if (getUserSex() == 0) {
            apply_motv.setText("免费上麦");
            apply_moboy.setText("免费上麦");
        } else if (getUserSex() == 1) {
            apply_motv.setText("上麦20玫瑰");
            apply_moboy.setText("上麦20玫瑰");
        }

    }

    private void initConfig() {
        // mEnterTime marks the earliest creation time that onEventMainThread will display; the
        // receiver registered here is removed in onDestroy.
        mEnterTime = System.currentTimeMillis();
        JMessageClient.registerEventReceiver(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // GiftManager draws gift banners into mGiftContainerLl; the container is set here, before
        // showGiftAnim or showGiftInvite can run.
        GiftManager.init(this);
        GiftManager.setContainer(mGiftContainerLl);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // from_type 1 is the host before going live: start screen, host controls and the cover
        // image. Every other value is a viewer, who joins the chat room and loads the host's room
        // info at once.
        if (mFromType == 1) {
            mStartLiveFl.setVisibility(View.VISIBLE);
            edit_rt.setVisibility(View.VISIBLE);
            beauty_rt.setVisibility(View.VISIBLE);
            came_rt.setVisibility(View.GONE);
            share_rt.setVisibility(View.VISIBLE);
            open_rt.setVisibility(View.GONE);
            gift_rt.setVisibility(View.VISIBLE);
            apply_lin.setVisibility(View.GONE);
            girl1_rose.setVisibility(View.GONE);
            gift_rose.setVisibility(View.GONE);
            actv_info.setVisibility(View.GONE);
            apply_tv.setVisibility(View.VISIBLE);
            girl_line.setVisibility(View.VISIBLE);
            trumpet_tv.setVisibility(View.VISIBLE);


            // Any touch on the start screen brings back the bottom bar and closes the beauty
            // panel; returning false lets the touch continue to the children, so buttons on it
            // still receive clicks.
            mStartLiveFl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    mStartBottomLl.setVisibility(View.VISIBLE);
                    mFaceunityControlView1.setVisibility(View.GONE);
                    return false;
                }
            });
            getUserCoverImg();
        } else {
            mLivingLayoutFl.setVisibility(View.VISIBLE);
            edit_rt.setVisibility(View.VISIBLE);
            beauty_rt.setVisibility(View.VISIBLE);
            came_rt.setVisibility(View.GONE);
            share_rt.setVisibility(View.VISIBLE);
            open_rt.setVisibility(View.GONE);
            gift_rt.setVisibility(View.VISIBLE);
            apply_lin.setVisibility(View.VISIBLE);
            girl1_rose.setVisibility(View.VISIBLE);
            gift_rose.setVisibility(View.VISIBLE);
            actv_info.setVisibility(View.VISIBLE);
            apply_tv.setVisibility(View.GONE);
            girl_line.setVisibility(View.GONE);
            trumpet_tv.setVisibility(View.GONE);

            // Viewers get the chat room id from the intent; the host gets it later from startLive.
            mChatRoomId = getIntent().getLongExtra("chat_room_id", 0L);
            joinChatRoom(mChatRoomId);//加入聊天室

            // Loads the host's room info with the host id; that reply also starts the
            // friend-button check and the group member lookup.
            getActorInfo(getUserIdString(), String.valueOf(mActorId));//获取主播信息

        }
        mTopUserRecyclerAdapter = new TopUserAdapter(this);
        mTopUserRv2.setAdapter(mTopUserRecyclerAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mTopUserRv2.setLayoutManager(layoutManager2);
        // Entries with t_id 0 or below do nothing on tap.
        mTopUserRecyclerAdapter.setOnUserClickListener(new TopUserAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(BigRoomUserBean bean) {      //点击用户显示相关信息
                if (bean.t_id > 0) {
                    showUserInfoDialog(bean.t_id);
                }
            }
        });
        // Gift catalogue and own profile load in the background for both roles; the reward dialog
        // uses whatever has arrived by the time it opens.
        getGiftList();
        getSelfInfo();
        clusterNumberAdapter = new ClusterNumberAdapter(this);
        invite_user_rv.setAdapter(clusterNumberAdapter);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        invite_user_rv.setLayoutManager(layoutManager3);

    }

    private void initTextChat() {
        // Messages are appended by addTextAdapterBean, getActorInfo and onBigRoomCountChange; the
        // over-scroll glow is turned off.
        mTextRecyclerAdapter = new BigRoomTextAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMessageRv.setLayoutManager(linearLayoutManager);
        mMessageRv.setAdapter(mTextRecyclerAdapter);
        mMessageRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void joinChatRoom(final long chatRoomId) {
        // Leaves every chat room the user is already in, then enters the target. The leave calls
        // are fired without waiting for their results, so the enter request can reach the server
        // before they finish.
        ChatRoomManager.getChatRoomListByUser(new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<ChatRoomInfo> chatRoomInfos) {
                Log.e("getChatRoomListByUser", "responseCode: " + responseCode + "responseMessage:" + responseMessage);
                for (int i = 0; i < chatRoomInfos.size(); i++) {
                    final long roomID = chatRoomInfos.get(i).getRoomID();
                    ChatRoomManager.leaveChatRoom(roomID, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            Log.e("forLeaveChatRoom", "离开聊天室 " + roomID);
                        }
                    });
                }
                ChatRoomManager.enterChatRoom(chatRoomId, new RequestCallback<Conversation>() {
                    @Override
                    public void gotResult(int i, String s, Conversation conversation) {
                        // Success is logged for code 0 or 851003; any other code is ignored, with
                        // no retry.
                        if (i == 0 || i == 851003) {
                            LogUtil.log("forLeaveChatRoom", "用户加入聊天室成功" + chatRoomId);
                        }
                    }
                });
            }
        });
    }



    private void getUserCoverImg() {
        // Host only: loads the cover image into mCoverIv and keeps the bean for the share title
        // and image; a failed reply leaves both empty.
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());

        OkHttpUtils.post().url("https://app.example/app/getUserCoverImg.html")
                .addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse<CoverBean>>() {
            @Override
            public void onResponse(BaseResponse<CoverBean> response, int id) {
                if (response != null && response.m_istatus == 1) {
                    mCoverBean = response.m_object;
                    if (mCoverBean != null && !TextUtils.isEmpty(mCoverBean.t_cover_img)) {
                        ImageLoader.loadImage(BlindActivity.this, mCoverBean.t_cover_img, mCoverIv);
                    }
                }
            }
        });
    }


    private QNSurfaceView mQNUser4View;    //QN本地渲染View
    private QNRTCEngine mEngine;    //声明一个 QNRTCEngine 对象引用
    private QNTrackInfo localAudioTrack;    //本地音频track
    private QNTrackInfo localVideoTrack;    //本地视频track
    private QNSurfaceView mQNGuest1View;    //QN本地渲染View
    private QNSurfaceView mQNBigSurfaceView;
    private ClusterNumberAdapter clusterNumberAdapter;

    private int window_width;
    private int window_height;


    String acceptNick;

    /**
     * Message 1 hides the GIF overlay; gif_gg posts it after the animation's length.
     */
    public Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mivGif.setVisibility(View.GONE);
                    break;
            }
        }
    };
    //   礼物动画处理
    SVGAImageView animationView = null;

    /**
     * Reports the QQ and QZone share outcome with a toast; a new instance is also handed to the
     * result routing in onActivityResult.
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

    private BeautyUtil mBeautyUtil = new BeautyUtil();
    private FilterUtil mFilterUtil = new FilterUtil();
    /**
     * Both arrays hold one texture descriptor, created in initYY and refilled by onPreviewFrame
     * for every frame.
     */
    private ElbeDex.OF_Texture[] mInputs;    //滤镜所需参数
    private ElbeDex.OF_Texture[] mOutputs;    // 输出纹理数组
    /**
     * 0 means no ElbeDex context; onPreviewFrame then passes frames through untouched.
     */
    private int mOFContext;    // 根上下文
    private ElbeDex.OF_FrameData mFrameData;    // 帧数据
    private long mStartTime = 0L;

    private EffectManager mEffectManager = null;
    /**
     * One effect slot: label is the package path most recently chosen in the effect UI, value the
     * path currently loaded, type the ElbeDex handle (0 when none) and enabled the on/off switch.
     * updateEffect turns a label change into a reload.
     */
    class EffectState {
        public String value;
        public String label;
        public int type;
        public boolean enabled = true;
    }
    private EffectState mBeautyEffect = new EffectState();
    private EffectState mFilterEffect = new EffectState();
    private EffectState mStickerEffect = new EffectState();
    private FURenderer mFURenderer;
    private boolean mIsShowBeautfyUI;
    private long mEnterTime;
    private int mRole = 1;

    @Override
    @OnClick({R.id.content_fl, R.id.content, R.id.content11, R.id.content22, R.id.living_layout_fl,
            R.id.gift_iv, R.id.beauty_my, R.id.open_pk, R.id.apply_lin, R.id.gift_gg,
            R.id.beauty_gg, R.id.share_gg, R.id.edit_text, R.id.head_iv, R.id.focus_tv,
            R.id.camera_iv, R.id.apply_tv, R.id.girl_rose, R.id.girl_gift_rose, R.id.head_img,
            R.id.girl1_rose, R.id.gift_rose, R.id.head2_img, R.id.girl_trumpet_tv,
            R.id.girl_friend_tv, R.id.boy_friend_tv, R.id.boy_trumpet_tv, R.id.boy_rose,
            R.id.boy_gift_rose, R.id.trumpet_tv, R.id.friend_tv, R.id.actv_head_img,
            R.id.boy_apply_lin, R.id.add_invite, R.id.close_iv, R.id.beauty_tv, R.id.camera_tv,
            R.id.start_live_tv, R.id.qq_iv, R.id.we_chat_iv, R.id.we_circle_iv, R.id.qzone_iv,
            R.id.share_iv, R.id.input_tv, R.id.deal_one_tv, R.id.connect_tv, R.id.close_top})
    public void onClick(View view) {
        // Gift taps use two routes: getjgUser looks up the receiver's nickname and opens the
        // reward dialog, while getmgUser sends one rose (gift 28) with no dialog. For the dialog
        // route stylyid must be set first, because reWardGift reads it as coverConsumeUserId.
        switch (view.getId()) {
            case R.id.start_live_tv:
                // The loading dialog stays up through getUserInfo and startLive; the CONNECTED
                // handler or a failure path dismisses it.
                showLoadingDialog();
                getUserInfo();
                break;
            case R.id.add_invite:  //邀请进入
                Intent intent = new Intent(this, GroupDetailActivity.class);
                // groudid stays 0 until getActorInfo has answered.
                intent.putExtra("group_id", groudid);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.share_iv:
                showShareDialog();
                break;
            case R.id.input_tv: //输入聊天内容
            case R.id.edit_text:
                showInputDialog();
                break;
            case R.id.close_top:
                // Tracks are unpublished and the merge stream stopped before finish; the stream id
                // userId_roomId matches the one createMergeJob registered.
                if (localVideoTrack != null) {
                    mEngine.unPublishTracks(Arrays.asList(this.localVideoTrack, localAudioTrack));
                    isPublishTracks = 0;
                    mEngine.stopMergeStream(getUserIdString() + "_" + String.valueOf(mRoomId));
                }
                // finish comes before the exit request; the request and its callbacks still run
                // after the activity finishes.
                if (mFromType == 1) {
                    finish();
                    actorCloseLive();
                } else {
                    finish();
                    userExitRoom();
                }
                break;
            case R.id.trumpet_tv: //单身团  静音
                // Each mute button flips the shared is_trumpet flag, so a tap on a different
                // button continues from the last state. Nothing happens while there is no local
                // audio track, that is, before this device has created its tracks.
                if (is_trumpet) {
                    if (localAudioTrack != null) {
                        mEngine.muteLocalAudio(true);
                        ToastUtil.showToast(BlindActivity.this, "关闭声音");
                        trumpet_tv.setImageResource(R.drawable.trumpet_no);
                        is_trumpet = false;
                    }
                } else if (!is_trumpet) {
                    if (localAudioTrack != null) {
                        mEngine.muteLocalAudio(false);
                        trumpet_tv.setImageResource(R.drawable.trumpet_yes);
                        is_trumpet = true;
                    }
                }
                break;
            case R.id.girl_trumpet_tv: //女的上 静音
                if (is_trumpet) {
                    if (localAudioTrack != null) {
                        mEngine.muteLocalAudio(true);
                        girl_trumpet_tv.setImageResource(R.drawable.trumpet_no);
                        is_trumpet = false;
                    }
                } else if (!is_trumpet) {
                    if (localAudioTrack != null) {
                        mEngine.muteLocalAudio(false);
                        ToastUtil.showToast(BlindActivity.this, "开启声音");
                        girl_trumpet_tv.setImageResource(R.drawable.trumpet_yes);
                        is_trumpet = true;
                    }
                }
                break;
            case R.id.boy_trumpet_tv: //男上
                if (is_trumpet) {
                    if (localAudioTrack != null) {
                        mEngine.muteLocalAudio(true);
                        ToastUtil.showToast(BlindActivity.this, "关闭声音");
                        boy_trumpet_tv.setImageResource(R.drawable.trumpet_no);
                        is_trumpet = false;
                    }
                } else if (!is_trumpet) {
                    if (localAudioTrack != null) {
                        mEngine.muteLocalAudio(false);
                        boy_trumpet_tv.setImageResource(R.drawable.trumpet_yes);
                        is_trumpet = true;
                    }
                }
                break;
            case R.id.close_iv://关闭
                // Tears down the engine and finishes with no server call, unlike close_top, which
                // also reports the exit.
                if (mEngine != null) {
                    mEngine.stopCapture();
                    mEngine.destroy();
                    mEngine = null;
                }
                finish();
                break;
            case R.id.apply_tv:  //打开上麦 开关单身团上麦
                // Only the host may open the invite dialog.
                if (getUserIdString().equals(String.valueOf(mActorId))) {
                    showUserDialog();
                }
                break;
            case R.id.girl_friend_tv:  //女加好友
                // The button's text is its state: "发消息" opens the profile, "加好友" opens the reward
                // dialog aimed at the guest; any other text does nothing. A seat id of 0 also does
                // nothing.
                if (girlId > 0) {
                    if (girl_friend_tv.getText().toString().equals("发消息")) {
                        showUserInfoDialog(girlId);
                    } else if (girl_friend_tv.getText().toString().equals("加好友")) {
                        stylyid = girlId;
                        getjgUser(girlId, girlId);
                    }
                }
                break;
            case R.id.boy_friend_tv:  //男加好友
                if (boyId > 0) {
                    if (boy_friend_tv.getText().toString().equals("发消息")) {
                        showUserInfoDialog(boyId);
                    } else if (boy_friend_tv.getText().toString().equals("加好友")) {
                        stylyid = boyId;
                        getjgUser(boyId, boyId);
                    }
                }
                break;
            case R.id.focus_tv:  //关注
                // "单身团" opens the paid join dialog; "已加团" only warns against joining twice.
                if (mActorId > 0) {
                    if (mFocusTv.getText().toString().equals("单身团")) {
                        showRequestPermissionDialog();
                    } else if (mFocusTv.getText().toString().equals("已加团")) {
                        ToastUtil.showToast(getApplicationContext(), "请勿重复加入");
                    }
                }
                break;
            case R.id.gift_gg:
                showShareDialog();
                break;
            case R.id.friend_tv: //主播加好友
                if (mActorId > 0) {
                    if (friend_tv.getText().toString().equals("发消息")) {
                        showUserInfoDialog(mActorId);
                    } else if (friend_tv.getText().toString().equals("加好友")) {
                        stylyid = mActorId;
                        getjgUser(dataidd, mActorId);
                    }
                }
                break;
            case R.id.content:    //点击礼物送给主播
                // Host gifts pass dataidd as the guest id and the host id for the name lookup.
                stylyid = mActorId;
                getjgUser(dataidd, mActorId);
                break;
            case R.id.content11:
                if (boyId > 0) {
                    // Guest gifts keep the host as coverConsumeUserId and send the guest as
                    // guestUserId.
                    stylyid = mActorId;
                    getjgUser(boyId, boyId);
                }
                break;
            case R.id.content22:
                if (girlId > 0) {
                    stylyid = mActorId;
                    getjgUser(girlId, girlId);
                }
                break;
            case R.id.gift_rose: //玫瑰花
            case R.id.content_fl:
                stylyid = mActorId;
                getjgUser(dataidd, mActorId);
                break;
            case R.id.gift_iv:
                stylyid = mActorId;
                getjgUser(girlId, girlId);
                break;
            case R.id.girl_rose: //女 玫瑰花
                // Rose taps skip the dialog: getmgUser resolves the nickname, then getGiftListtwo
                // and reGiftRose send one gift 28.
                getmgUser(girlId, girlId);
                break;
            case R.id.boy_rose: //男 玫瑰花
                getmgUser(boyId, boyId);
                break;
            case R.id.girl1_rose: //主播 点击送花
                getmgUser(dataidd, mActorId);
                break;
            case R.id.boy_gift_rose: //boy送礼
                stylyid = mActorId;
                getjgUser(boyId, boyId);
                break;
            case R.id.girl_gift_rose: //girl送礼
                stylyid = mActorId;
                getjgUser(girlId, girlId);
                break;
            case R.id.apply_lin:  //break
                // getperban sends a mic application only if the user has at least one cover image.
                getperban();
                break;
            case R.id.deal_one_tv:
                startActivity(new Intent(getApplicationContext(), HelpCenterActivity.class));
                break;
            case R.id.head_img://女
                if (girlId > 0) {
                    // The host gets the management dialog for a seated guest; everyone else gets
                    // the profile.
                    if (getUserIdString().equals(String.valueOf(mActorId))) {
                        BlindUserDialog(girlId);
                    } else {
                        showUserInfoDialog(girlId);
                    }
                }
                break;
            case R.id.boy_apply_lin: //男断麦
                getperban();
                break;
            case R.id.head2_img://男
                if (boyId > 0) {
                    if (getUserIdString().equals(String.valueOf(mActorId))) {
                        BlindUserDialog(boyId);
                    } else {
                        showUserInfoDialog(boyId);
                    }
                }
                break;
            case R.id.head_iv://主播
                if (mActorId > 0) {
                    showUserInfoDialog(mActorId);
                }
                break;
            case R.id.actv_head_img:
                if (mActorId > 0) {
                    showUserInfoDialog(mActorId);
                }
                break;
            case R.id.beauty_gg:
                // Sends a rose to the female guest when one is seated, otherwise to the host.
                if (girlId > 0) {
                    getmgUser(girlId, girlId);
                } else {
                    getmgUser(dataidd, mActorId);
                }
                break;
            case R.id.beauty_tv:
                // Shows or hides the ElbeDex effect panel and flips ismy so the next tap does the
                // opposite.
                if (ismy) {
                    mLayout.setVisibility(View.VISIBLE);
                } else{
                    mLayout.setVisibility(View.GONE);
                }
                ismy = ismy==false? true:false;
                break;
            case R.id.beauty_my:
                if (ismy) {
                    mLayout.setVisibility(View.VISIBLE);
                } else{
                    mLayout.setVisibility(View.GONE);
                }
                ismy = ismy==false? true:false;
                // beauty_my also sets big_menu's bottom margin to 15 pixels; beauty_tv leaves the
                // menu where it is.
                layoutParams = (FrameLayout.LayoutParams) big_menu.getLayoutParams();
                layoutParams.bottomMargin = 15;
                big_menu.setLayoutParams(layoutParams);
                break;
            case R.id.living_layout_fl:
                // Either branch leaves the message list visible; the beauty control is hidden only
                // when the list was already showing.
                if (mMessageRv.getVisibility()==View.VISIBLE){
                    mMessageRv.setVisibility(View.VISIBLE);
                    mFaceunityControlView.setVisibility(View.GONE);
                }else {
                    mMessageRv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.connect_tv://点击连麦
                ConnectHelper.open(BlindActivity.this);
                break;
            case R.id.share_gg:
                // Opens the reward dialog for the female guest if seated, otherwise for the host.
                if (girlId > 0) {
                    stylyid = mActorId;
                    getjgUser(girlId, girlId);
                } else {
                    stylyid = mActorId;
                    getjgUser(dataidd, mActorId);
                }
                break;
            // These four buttons share the room (isShareAnchor false); the in-room share dialog
            // shares the host instead.
            case R.id.qzone_iv:
                shareUrlToQZone(false);
                break;
            case R.id.qq_iv:
                shareUrlToQQ(false);
                break;
            case R.id.we_chat_iv:
                shareUrlToWeChat(false, false);
                break;
            case R.id.we_circle_iv:
                shareUrlToWeChat(true, false);
                break;
        }
    }

    private void breakChannelLink() {
        // Runs only on the host's device; a successful reply calls closePk, which is empty in this
        // room.
        if (String.valueOf(mActorId).equals(getUserIdString())) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", getUserIdString());
            OkHttpUtils.post().url("https://api.example/app/breakChannelLink.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<BigRoomInfoBean<BigRoomUserBean>>>() {
                @Override
                public void onResponse(BaseResponse<BigRoomInfoBean<BigRoomUserBean>> response, int i) {
                    if (response != null && response.m_istatus == 1) {
                        closePk();
                    }
                }
            });
        }
    }

    private void showInputDialog() {
        InputDialogFragment inputDialog = new InputDialogFragment();
        inputDialog.setOnSendListener(new InputDialogFragment.OnSendListener() {
            @Override
            public void onSend(String text) {
                // Empty input keeps the dialog open with a hint; sent text appears in the list
                // only after the send succeeds.
                if (!TextUtils.isEmpty(text)) {
                    LogUtil.log("发送文字: " + text);
                    sendTextMessage(text);
                    inputDialog.dismiss();
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.please_input_text_message);
                }
            }
        });
        inputDialog.show(getSupportFragmentManager(), "tag");
    }

    private void userExitRoom() {
        // Marked before the request so onDestroy never sends a second exit, even if this one
        // fails.
        mExitRequested = true;
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://api.example/app/userQuitBlindDateRoom.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int i) {
                if (response != null) {
                    // On success: stop capture, leave the chat room and delete its conversation,
                    // then leave and destroy the engine one second later. A failed reply leaves
                    // the engine running.
                    if (response.m_istatus == 1) {
                        if (mEngine != null) {
                            mEngine.stopCapture();
                        }
                        ChatRoomManager.leaveChatRoom(mChatRoomId, new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                if (i == 0) {
                                    LogUtil.log("用户退出聊天室成功");
                                }
                            }
                        });
                        JMessageClient.deleteChatRoomConversation(mChatRoomId);
                        // The delayed teardown checks mEngine again because another path such as
                        // close_iv or beenShutDown may have destroyed it within that second.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mEngine != null) {
                                    mEngine.leaveRoom();
                                    mEngine.destroy();
                                    mEngine = null;
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    private void actorCloseLive() {
        // Same guard as userExitRoom; the host does not leave the chat room here, only the RTC
        // room, one second after capture stops.
        mExitRequested = true;
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://api.example/app/closeBlindDate.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int i) {
                if (response != null) {
                    if (response.m_istatus == 1) {
                        ToastUtil.showToast(getApplicationContext(), R.string.have_finish_live);
                        if (mEngine != null) {
                            mEngine.stopCapture();
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mEngine != null) {
                                    mEngine.leaveRoom();
                                    mEngine.destroy();
                                    mEngine = null;
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://api.example/app/getPersonalData.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<PersonBean<LabelBean, CoverUrlBean>>>() {
            @Override
            public void onResponse(BaseResponse<PersonBean<LabelBean, CoverUrlBean>> response, int i) {
                // Going live needs at least one cover image; with none the user sees a toast and
                // nothing starts. isFinishing stops a late reply from acting after the user has
                // left.
                if (!isFinishing() && response != null) {
                    if (response.m_istatus == 1) {
                        if (response.m_object.coverList.size() == 0) {
                            ToastUtil.showToast(getApplicationContext(), R.string.actor_at_least_upload_one);
                        } else {
                            startLive();
                        }
                    }
                }
            }

            // onBefore and onAfter bracket the request with the loading dialog.
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                showLoadingDialog();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                dismissLoadingDialog();
            }
        });
    }

    private void startLive() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("t_type", "1");
        OkHttpUtils.post().url("https://api.example/app/openBlindDate.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<StartBean>>() {
            @Override
            public void onResponse(BaseResponse<StartBean> response, int i) {
                if (response != null) {
                    if (response.m_istatus == 1) {
                        StartBean liveValue = response.m_object;
                        // Both ids must be positive; the host then joins the chat room and
                        // requests an RTC token, and initQN's CONNECTED handler publishes the
                        // tracks, hides the start screen and dismisses the loading dialog. Every
                        // failure branch here dismisses it at once.
                        if (liveValue.roomId > 0 && liveValue.chatRoomId > 0) {
                            mChatRoomId = liveValue.chatRoomId;
                            joinChatRoom(mChatRoomId);
                            mRoomId = liveValue.roomId;
                            joinRoom(String.valueOf(mRoomId));
                            // The host loads its own room info, using its own id as anchorId.
                            getActorInfo(getUserIdString(), getUserIdString());
                            girl1_rose.setVisibility(View.VISIBLE);
                            actv_info.setVisibility(View.VISIBLE);
                        } else {
                            dismissLoadingDialog();
                        }
                    } else {
                        String messageInfo = response.m_strMessage;
                        if (!TextUtils.isEmpty(messageInfo)) {
                            ToastUtil.showToast(getApplicationContext(), messageInfo);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.open_fail);
                        }
                        dismissLoadingDialog();
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.open_fail);
                    dismissLoadingDialog();
                }
            }
            @Override
            public void onError(Call call, Exception e, int i) {
                super.onError(call, e, i);
                ToastUtil.showToast(getApplicationContext(), R.string.open_fail);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取主播的信息
     */
    private void getActorInfo(final String userId, final String anchorId) {
        // Fills the host header, rose count, contribution list, opening warning and group state
        // from the host's room info; callers pass the current user and the host id.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); //	String	用户ID
        map.put("anchorId", anchorId);

        //参数说明说明:1.userId 当前用户ID 2.anchorId: 大房间主播id
        OkHttpUtils.post().url("https://app.service.example/app/joinBlindDate.html").addParams("param",
                ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<BigRoomInfoBean<BigRoomUserBean>>>() {
            @Override
            public void onResponse(BaseResponse<BigRoomInfoBean<BigRoomUserBean>> response, int id) {
                if (response != null && response.m_istatus == 1) {
                    BigRoomInfoBean bean = response.m_object;
                    if (null != bean) {
                        mTopInfoLl = findViewById(R.id.top_info_ll);
                        // mTopInfoLl is looked up here rather than bound, and shown once data
                        // arrives.
                        mTopInfoLl.setVisibility(View.VISIBLE);
                        mActorHeadImg = bean.t_handImg;
                        if (!TextUtils.isEmpty(mActorHeadImg)) {
                            ImageLoader.loadImage(BlindActivity.this, mActorHeadImg, mHeadIv);
                            ImageLoader.loadImage(BlindActivity.this, mActorHeadImg, actv_head_img);

                        } else {
                            mHeadIv.setImageResource(R.drawable.default_head_img);
                            actv_head_img.setImageResource(R.drawable.default_head_img);
                        }
                        mNickTv.setText(bean.t_nickName);
                        actv_name_tv.setText(bean.t_nickName);
                        getUsergift();//礼物列表

                        int followNumber = bean.followNumber;
                        // Counts of 10000 or more are shown in units of ten thousand with one
                        // decimal rounded up: 12345 gives 1.2345, shown as 1.3 plus the unit
                        // string. Zero or negative counts leave the text unchanged.
                        if (followNumber > 0) {
                            String focusString;
                            if (followNumber < 10000) {
                                focusString = String.valueOf(followNumber);
                            } else {
                                focusString = (new BigDecimal(followNumber).divide(new BigDecimal(10000), 1, RoundingMode.UP)) + mContext.getString(R.string
                                        .number_ten_thousand);
                            }
                            mFocusNumberTv.setText("玫瑰：" + focusString);
                        }
                        int totalNumber = bean.viewer;
                        List<BigRoomUserBean> devoteList = bean.devoteList;
                        if (null != devoteList && devoteList.size() > 0) {
                            mTopUserRecyclerAdapter.loadData(devoteList);
                        }
                        // The room warning becomes a type-3 entry in the chat list.
                        String introduce = bean.warning;
                        if (!TextUtils.isEmpty(introduce) && null != mTextRecyclerAdapter) {
                            BigRoomTextBean introduceBean = new BigRoomTextBean();
                            introduceBean.content = introduce;
                            introduceBean.type = 3;
                            mTextRecyclerAdapter.addBean(introduceBean);
                        }
                        // isDebut 0 shows the not-started banner.
                        if (bean.isDebut == 0) {
                            mLiveEndTv.setText(getString(R.string.live_not_start));
                            mLiveEndTv.setVisibility(View.VISIBLE);
                        }

                        // Stores the group id for the invite screen and loads the member list that
                        // decides mFocusTv's text.
                        groudid = bean.groupId;
                        getMyGroup(bean.groupId);//拉取成员列表


                    }
                }
            }
        });
    }

    /**
     * 邀请男女广场
     */
    private void inviteDater(final String userId, final String anchorId) {
        // Invites one user to the mic at index 0; the reply is not acted on.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); //	String	用户ID
        map.put("anchorId", anchorId);
        map.put("index", "0");

        //参数说明说明:1.userId 当前用户ID 2.anchorId: 大房间主播id
        OkHttpUtils.post().url("https://app.service.example/app/inviteDater.html").addParams("param",
                ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {

                if (response != null && response.m_istatus == 1) {

                } else if (response != null && response.m_istatus != 1) {

                }


            }
        });
    }

    /**
     * 邀请所有用户上麦
     */
    private void inviteAll(final String userId, final String anchorId) {
        // Invites everyone with action 2 and type 1; neither branch of the reply does anything.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); //	String	用户ID
        map.put("anchorId", anchorId);
        map.put("action", "2");
        map.put("index", "0");
        map.put("type", "1");
        OkHttpUtils.post().url("https://app.service.example/app/inviteEnterIntoRoom.html").addParams("param",
                ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null && response.m_istatus == 1) {
                } else if (response.m_istatus != 1) {

                }
            }
        });
    }

    /**
     * 邀请用户下麦
     */
    private void updetauser(final String userId, final String anchorId) {
        // Tells the server to take a guest off the mic; the seat UI is cleared by the caller, not
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); //	String	用户ID
        map.put("anchorId", anchorId);
        map.put("index", "0");
        OkHttpUtils.post().url("https://app.service.example/app/notiUserBreakMic.html").addParams("param",
                ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null && response.m_istatus == 1) {

                }
            }
        });
    }

    /**
     * 关注
     */
    private void saveFollow(int t_userid) {
        // Follows the given user; a toast appears only when the server message contains the
        // success string.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("coverFollowUserId", String.valueOf(t_userid));

        OkHttpUtils.post().url("https://app.service.example/app/saveFollow.html").addParams("param",
                ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null && response.m_istatus == 1) {
                    String resultString = response.m_strMessage;
                    if (!TextUtils.isEmpty(resultString) && resultString.contains(getResources().getString(R.string.success_str))) {
                        ToastUtil.showToast(getApplicationContext(), resultString);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // If the activity is not finishing, only the RTC room is left. If it is finishing without
        // an earlier exit call, the matching server exit is sent now. The IM receiver is removed
        // in both cases, and any exception is only printed.
        super.onDestroy();
        try {
            if (!isFinishing()) {
                if (mEngine != null) {
                    mEngine.leaveRoom();
                }
            } else if (!mExitRequested) {
                if (mFromType == 1) {
                    finish();
                    actorCloseLive();
                } else {
                    finish();
                    userExitRoom();
                }
            }
            JMessageClient.unRegisterEventReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUserDialog() {
        // The host's invite dialog; ClickGuard drops rapid repeats of each action.
        Bundle bundle = new Bundle();
        bundle.putInt("actor_id", mActorId);
        YiDuiDialogFragment dialogFragment = new YiDuiDialogFragment();
        dialogFragment.setListener(new YiDuiDialogFragment.Listener() {
            @Override
            public void onInvite(SendBean toUserBean) {
                if (!ClickGuard.isFastClick()) {
                    inviteDater(String.valueOf(toUserBean.t_id), String.valueOf(mActorId));

                }

            }

            @Override
            public void onInviteAll(SendBean toUserBean) {
                if (!ClickGuard.isFastClick()) {
                    inviteAll(String.valueOf(toUserBean.t_id), String.valueOf(mActorId));

                }

            }

            @Override
            public void onRemove(SendBean toUserBean) {
                // Removing a guest clears that seat's controls at once, before the server answers;
                // the id is compared as a string against boyId and girlId.
                if (!ClickGuard.isFastClick()) {

                    updetauser(String.valueOf(toUserBean.t_id), String.valueOf(mActorId));
                    if (String.valueOf(toUserBean.t_id).equals(String.valueOf(boyId))) {
                        boy_info.setVisibility(View.GONE);
                        boy_apply_lin.setVisibility(View.VISIBLE);
                        boy_trumpet_tv.setVisibility(View.GONE);
                        boy_rose.setVisibility(View.GONE);
                        boy_gift_rose.setVisibility(View.GONE);
                    } else if (String.valueOf(toUserBean.t_id).equals(String.valueOf(girlId))) {
                        girl_rose.setVisibility(View.GONE);
                        girl_gift_rose.setVisibility(View.GONE);
                        girl_trumpet_tv.setVisibility(View.GONE);
                        girl_info.setVisibility(View.GONE);
                        mTopUserRv2.setVisibility(View.GONE);
                    }

                }

            }

        });
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "tag");
    }

    /**
     * The profile and host-management dialogs both receive the user id under the key actor_id.
     */
    private void showUserInfoDialog(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("actor_id", userId);
        UserInfoDialogFragment dialogFragment = new UserInfoDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "tag");
    }

    private void BlindUserDialog(int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("actor_id", userId);
        BlindUserDialogFragment dialogFragment = new BlindUserDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "tag");
    }

    @Override
    protected void onBigRoomCountChange(int totalNumber, String nickname) {
        LogUtil.log("大房间人数变化: " + totalNumber);
        // Shown total is the starting count plus the server count: people "3" and totalNumber 5
        // give 8. A non-numeric people value throws NumberFormatException.
        int Inventory = 0;
        if (people == null) {
            Inventory = 0;
        } else {
            Inventory = Integer.parseInt(people);
        }

        mTotalNumberTv.setText(String.valueOf(Inventory + totalNumber));
        // A non-empty nickname adds a type-2 entry and scrolls to it.
        if (!TextUtils.isEmpty(nickname)) {
            BigRoomTextBean bean = new BigRoomTextBean();
            bean.nickName = nickname;
            bean.type = 2;

            if (null != mTextRecyclerAdapter) {
                mTextRecyclerAdapter.addBean(bean);
                if (null != mMessageRv) {
                    mMessageRv.smoothScrollToPosition(mTextRecyclerAdapter.getLastIndex());
                }
            }
        }
    }

    /**
     * 邀请用户上麦消息
     *
     * @param id   用户id
     */
    @Override
    protected void inviteMicro(int id, int Sex, int type) {
        // Sex 0 opens the female confirm dialog and 1 the male one; other values and type are
        // ignored. The sex value travels on as num to getConsentInvite, where 1 means the left
        // seat and anything else the right.
        if (Sex == 0) {
            Totopupgirl(id, Sex);
        } else if (Sex == 1) {
            Totopupboy(id, Sex);
        }
    }

    /**
     * 分享个人主页或者房间链接到QQ
     *
     * @param isShareAnchor true表示分享主播
     */
    private void shareUrlToQQ(boolean isShareAnchor) {
        // Without a Tencent instance nothing is shared. The link carries the sharer's userId.
        // isShareAnchor true uses the host's nickname from mNickTv and head image; false uses the
        // cover bean, or a bare title and the empty_text string when no cover has loaded.
        if (null == mTencent) {
            return;
        }
        String targetUrlWithoutParams = "https://share.service.example/share/jumpShare.html";
        String userId = getUserIdString();
        String targetUrl = targetUrlWithoutParams + "?userId=" + userId;
        String title;
        String summary;
        String imgUrl;
        if (isShareAnchor) {
            String userNickname = mNickTv.getText().toString().trim();
            title = getString(R.string.share_five) + userNickname + getString(R.string.share_six);
            summary = getString(R.string.share_four);
            imgUrl = mActorHeadImg;
        } else {
            if (null != mCoverBean) {
                title = getString(R.string.hao_one) + mCoverBean.t_nickName + getString(R.string.share_one);
                summary = getString(R.string.share_two) + getString(R.string.app_name) + getString(R.string.share_three);
                imgUrl = mCoverBean.t_cover_img;
            } else {
                title = getString(R.string.hao_one) + getString(R.string.share_one);
                summary = getString(R.string.share_two) + getString(R.string.app_name) + getString(R.string.share_three);
                imgUrl = getString(R.string.empty_text);
            }
        }
        Bundle params = new Bundle();

        params.putInt("req_type", 1);

        params.putString("title", title);

        params.putString("summary", summary);

        params.putString("targetUrl", targetUrl);

        params.putString("imageUrl", imgUrl);

        mTencent.shareToQQ(BlindActivity.this, params, new ShareListener());
    }

    /**
     * 分享个人主页主播主页房间到QQ空间
     *
     * @param isShareAnchor true表示分享主播
     */
    private void shareUrlToQZone(boolean isShareAnchor) {
        // Same content as shareUrlToQQ, except that QZone takes the image as a one-element list.
        if (null == mTencent) {
            return;
        }
        String targetUrlWithoutParams = "https://share.service.example/share/jumpShare.html";
        String userId = getUserIdString();
        String targetUrl = targetUrlWithoutParams + "?userId=" + userId;
        String title;
        String summary;
        String imgUrl;
        if (isShareAnchor) {
            String userNickname = mNickTv.getText().toString().trim();
            title = getString(R.string.share_five) + userNickname + getString(R.string.share_six);
            summary = getString(R.string.share_four);
            imgUrl = mActorHeadImg;
        } else {
            if (null != mCoverBean) {
                title = getString(R.string.hao_one) + mCoverBean.t_nickName + getString(R.string.share_one);
                summary = getString(R.string.share_two) + getString(R.string.app_name) + getString(R.string.share_three);
                imgUrl = mCoverBean.t_cover_img;
            } else {
                title = getString(R.string.hao_one) + getString(R.string.share_one);
                summary = getString(R.string.share_two) + getString(R.string.app_name) + getString(R.string.share_three);
                imgUrl = getString(R.string.empty_text);
            }
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imageUrl = new ArrayList<>();
        imageUrl.add(imgUrl);
        params.putStringArrayList("imageUrl", imageUrl);
        mTencent.shareToQzone(BlindActivity.this, params, new ShareListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to the Tencent SDK; for request 10100 with one of the listed
        // result codes, the data also goes to handleResultData.
        super.onActivityResult(requestCode, resultCode, data);
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new ShareListener());
            }
        }
    }

    private void shareUrlToWeChat(boolean isGoTimeline, boolean isShareAnchor) {
        // Stops with a toast when WeChat is missing. The thumbnail is the app logo, and the
        // transaction id is the current time in milliseconds.
        if (null == mWxApi || !mWxApi.isWXAppInstalled()) {
            ToastUtil.showToast(getApplicationContext(), R.string.not_install_we_chat);
            return;
        }
        String targetUrlWithoutParams = "https://share.service.example/share/jumpShare.html";
        String userId = getUserIdString();
        String targetUrl = targetUrlWithoutParams + "?userId=" + userId;
        String title;
        String summary;
        if (isShareAnchor) {
            String userNickname = mNickTv.getText().toString().trim();
            title = getString(R.string.share_five) + userNickname + getString(R.string.share_six);
            summary = getString(R.string.share_four);
        } else {
            if (null != mCoverBean) {
                title = getString(R.string.hao_one) + mCoverBean.t_nickName + getString(R.string.share_one);
                summary = getString(R.string.share_two) + getString(R.string.app_name) + getString(R.string.share_three);
            } else {
                title = getString(R.string.hao_one) + getString(R.string.share_one);
                summary = getString(R.string.share_two) + getString(R.string.app_name) + getString(R.string.share_three);
            }
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = summary;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = isGoTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());

        // sendReq returning true only means the request was handed over; the app is then marked as
        // not in the foreground.
        boolean isSuccess = mWxApi.sendReq(req);
        if (isSuccess) {
            AppManager.getInstance().setAppInForeground(false);
        }
    }

    private void showShareDialog() {
        // Bottom sheet as wide as the screen; it is shown only while the activity is not
        // finishing.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        setDialogView(view, dialog);
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = point.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void setDialogView(View view, final Dialog dialog) {
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView content_rv = (RecyclerView) view.findViewById(R.id.content_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 4);
        content_rv.setLayoutManager(gridLayoutManager);
        final ShareAdapter shareAdapter = new ShareAdapter(this);
        content_rv.setAdapter(shareAdapter);
        // Item positions follow the list built below: 0 WeChat chat, 1 WeChat timeline, 2 QQ, 3
        // QZone, and every entry shares the host.
        shareAdapter.setOnShareItemClickListener(new ShareAdapter.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int position) {
                if (position == 0) {// 微信分享
                    shareUrlToWeChat(false, true);
                } else if (position == 1) {// 朋友圈分享
                    shareUrlToWeChat(true, true);
                } else if(position ==2){//qq分享
                    shareUrlToQQ(true);
                }else if(position ==3){//qq空间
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
    }

    public void onEventMainThread(ChatRoomMessageEvent event) {
        // Only batches of one to ten messages are handled; a larger batch is ignored whole.
        // Messages created at or before mEnterTime are skipped, so history from before entering
        // never shows. Types other than text and custom are ignored.
        List<cn.jpush.im.android.api.model.Message> msgs = event.getMessages();
        if (msgs != null && msgs.size() > 0&&msgs.size()<=10) {
            LogUtil.i("新的聊天室信息");
            for (cn.jpush.im.android.api.model.Message msg : msgs) {
                switch (msg.getContentType()) {
                    case text:
                        if (msg.getCreateTime() > mEnterTime) {
                            LogUtil.i("礼物时间大于进入时间");
                            addTextAdapterBean(msg);
                        }else{
                            LogUtil.i("礼物时间小于进入时间");
                        }
                        break;
                    case custom:
                        LogUtil.i("新的聊天室自定义消息: ");
                        CustomContent customContent = (CustomContent) msg.getContent();
                        if (msg.getCreateTime() > mEnterTime) {
                            LogUtil.i("礼物时间大于进入时间");
                            parseCustomMessage(customContent);
                        }else{
                            LogUtil.i("礼物时间小于进入时间");
                        }
                        break;
                }
            }
        }
    }

    private void sendTextMessage(String strInput) {
        // Reuses the chat room conversation or creates it; the own text is added to the list only
        // in the success callback.
        Conversation con = JMessageClient.getChatRoomConversation(mChatRoomId);
        if (con == null) {
            con = Conversation.createChatRoomConversation(mChatRoomId);
        }
        if (con != null) {
            final cn.jpush.im.android.api.model.Message message = con.createSendTextMessage(strInput);
            if (message != null) {
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseDesc) {
                        if (responseCode == 0) {
                            LogUtil.i("聊天室消息发送成功");
                            addTextAdapterBean(message);
                        } else {
                            LogUtil.i("聊天室消息发送失败responseCode: " + responseCode + "  " + responseDesc);
                        }
                    }
                });
                JMessageClient.sendMessage(message);
            }
        }
    }private void sendTextMessage1() {
        // Same flow as sendTextMessage, with a fixed follow notice as the text.
        Conversation con = JMessageClient.getChatRoomConversation(mChatRoomId);
        if (con == null) {
            con = Conversation.createChatRoomConversation(mChatRoomId);
        }
        if (con != null) {
            final cn.jpush.im.android.api.model.Message message = con.createSendTextMessage("关注你了！");
            if (message != null) {
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseDesc) {
                        if (responseCode == 0) {
                            LogUtil.i("聊天室消息发送成功");
                            addTextAdapterBean(message);
                        } else {
                            LogUtil.i("聊天室消息发送失败responseCode: " + responseCode + "  " + responseDesc);
                        }
                    }
                });
                JMessageClient.sendMessage(message);
            }
        }
    }

    private void addTextAdapterBean(cn.jpush.im.android.api.model.Message message) {
        // Expects text content; entries with empty text or a sender without a nickname are
        // dropped.
        TextContent textContent = (TextContent) message.getContent();
        String text = textContent.getText();
        LogUtil.i("新的聊天室文本消息: " + text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UserInfo userInfo = message.getFromUser();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getNickname())) {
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

    private void sendIMCustomMessage(CustomMessageBean customMessageBean) {
        Conversation con = JMessageClient.getChatRoomConversation(mChatRoomId);
        if (con == null) {
            con = Conversation.createChatRoomConversation(mChatRoomId);
        }
        if (con != null) {
            final cn.jpush.im.android.api.model.Message message;
            // The bean is stored as JSON under the key custom, the key parseCustomMessage reads
            // back; notifications are turned off for these messages.
            String data = JSON.toJSONString(customMessageBean);
            CustomContent customContent = new CustomContent();

            customContent.setStringValue("custom", data);
            message = con.createSendMessage(customContent);
            if (message != null) {
                message.setOnSendCompleteCallback(new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseDesc) {
                        if (responseCode == 0) {
                            LogUtil.i("发送礼物自定义消息成功");
                        } else {
                            LogUtil.i("发送礼物自定义消息失败");
                        }
                    }
                });
                MessageSendingOptions options = new MessageSendingOptions();
                options.setShowNotification(false);
                JMessageClient.sendMessage(message, options);
            }
        }
    }

    private void parseCustomMessage(CustomContent customContent) {
        try {
            // type "0" is gold and gets the localized gold name, "1" is a gift with banner plus
            // SVGA, and every other type carries scores for changePkScore (calculateScore sends
            // type "2"). Any failure, such as a message without a type, is caught and printed.
            String custom = customContent.getStringValue("custom");
            CustomMessageBean customMessageBean = JSON.parseObject(custom, CustomMessageBean.class);
            if (customMessageBean != null) {
                if (customMessageBean.type.equals("0")) {//金币动画
                    customMessageBean.gift_name = getResources().getString(R.string.gold);
                    showGiftAnim(customMessageBean);
                } else if (customMessageBean.type.equals("1")) {//礼物动画
                    showGiftAnim(customMessageBean);
                    loadAnimation(customMessageBean);
                } else {//主播Pk积分变化
                    changePkScore(customMessageBean.anthor_score,customMessageBean.pk_anthor_score);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getGiftList() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getGiftList.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseListResponse<GiftBean>>(){
            @Override
        public void onResponse(BaseListResponse<GiftBean> baseListResponse, int i) {
            // A failed or empty reply keeps the previous catalogue.
            if(baseListResponse==null||baseListResponse.m_istatus !=1){
                return;
            }
            List<GiftBean> list = baseListResponse.m_object;
            if(list==null||list.size()<=0){
                return;
            }
            mGiftBeans = list;
        }}
        );
    }

    private void showRewardDialog(final int type, final String index) {
        // type and index carry the guest id and the receiver's nickname from getjgUser; they pass
        // unchanged to reWardGift or reWardGold.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_gift_layout, null);
        setGiftDialogView(view, dialog, type, index);
        dialog.setContentView(view);
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = point.x;
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        dialog.setCanceledOnTouchOutside(true);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void setGiftDialogView(View view, final Dialog dialog, final int type, final String index) {
        final RecyclerView gift_rv = (RecyclerView) view.findViewById(R.id.gift_rv);
        final RecyclerView red_rv = (RecyclerView) view.findViewById(R.id.red_rv);
        final LinearLayout indicator_ll = (LinearLayout) view.findViewById(R.id.indicator_ll);
        final TextView gift_tv = (TextView) view.findViewById(R.id.gift_tv);
        final TextView red_tv = (TextView) view.findViewById(R.id.red_tv);
        TextView gold_tv = (TextView) view.findViewById(R.id.gold_tv);
        TextView charge_tv = (TextView) view.findViewById(R.id.charge_tv);
        final TextView reward_tv = (TextView) view.findViewById(R.id.reward_tv);
        gift_tv.setSelected(true);
        red_tv.setSelected(false);
        gift_rv.setVisibility(View.VISIBLE);
        red_rv.setVisibility(View.GONE);
        indicator_ll.setVisibility(View.VISIBLE);
        // The balance request starts now; until it answers, the checks below compare against the
        // previous mMyGoldNumber.
        getMyGold(gold_tv);
        //根据分页数量,页数,初始化分页数据
        List<List<GiftBean>> pageList = new ArrayList<>();
        if (mGiftBeans != null && mGiftBeans.size() > 0) {
            // Pages of eight: 19 gifts give myPage 2 and excess 3, so pages [0,8), [8,16) and
            // [16,19); 5 gifts give one page holding all of them. The pages are subList views of
            // mGiftBeans.
            int myPage = mGiftBeans.size() / 8;
            int excess = mGiftBeans.size() % 8;
            if (myPage > 0) {
                for (int y = 1; y <= myPage; y++) { //为page赋值
                    pageList.add(y - 1, mGiftBeans.subList((y - 1) * 8, y * 8));
                }
                if (excess != 0) {
                    pageList.add(myPage, mGiftBeans.subList(myPage * 8, mGiftBeans.size()));
                }
            } else { //不足一页，只有一页的情况
                pageList.add(0, mGiftBeans);
            }
        }
        //创建适配器,设置相关参数
        final List<ImageView> indicators = new ArrayList<>();
        ViewPagerLayoutManager viewPagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        gift_rv.setLayoutManager(viewPagerLayoutManager);
        final GiftAdapter giftAdapter = new GiftAdapter(this);
        gift_rv.setAdapter(giftAdapter);
        if (pageList.size() > 0) {
            giftAdapter.setData(pageList);
            // One 6dp dot per page, the first white; onPageSelected repaints them so only the
            // current page is white.
            for (int i = 0; i < pageList.size(); i++) {
                ImageView indicator = new ImageView(getApplicationContext());
                int width = DensityUtil.dp2px(getApplicationContext(), 6.0F);
                int height = DensityUtil.dp2px(getApplicationContext(), 6.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.leftMargin = 10;
                indicator.setLayoutParams(params);
                if (i == 0) {
                    indicator.setImageResource(R.drawable.shape_gift_indicator_white_back);
                } else {
                    indicator.setImageResource(R.drawable.shape_gift_indicator_gray_back);
                }
                indicators.add(indicator);
                indicator_ll.addView(indicator);
            }
        }
        //设置翻页监听,更新指示器
        viewPagerLayoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int pad, boolean isNext) {
                if (indicators.size() > 0) {
                    for (int i = 0; i < indicators.size(); i++) {
                        if (i == pad) {
                            indicators.get(i).setImageResource(R.drawable.shape_gift_indicator_white_back);
                        } else {
                            indicators.get(i).setImageResource(R.drawable.shape_gift_indicator_gray_back);
                        }
                    }
                }
            }

            @Override
            public void onPageorientation(boolean isNext, int pad) {
            }

            @Override
            public void onPageScrollStateIdle() {
            }
        });
        red_rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        final GoldAdapter goldAdapter = new GoldAdapter(this);
        red_rv.setAdapter(goldAdapter);
        // The red-packet tab uses the fixed local amounts from getLocalRedList.
        goldAdapter.setData(getLocalRedList());
        gift_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gift_tv.isSelected()) {
                    gift_tv.setSelected(true);
                    red_tv.setSelected(false);
                    gift_rv.setVisibility(View.VISIBLE);
                    red_rv.setVisibility(View.GONE);
                    indicator_ll.setVisibility(View.VISIBLE);
                }
            }
        });
        red_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!red_tv.isSelected()) {
                    red_tv.setSelected(true);
                    gift_tv.setSelected(false);
                    red_rv.setVisibility(View.VISIBLE);
                    gift_rv.setVisibility(View.GONE);
                    indicator_ll.setVisibility(View.INVISIBLE);
                }
            }
        });
        charge_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChargeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Clears the selection flags on the shared GiftBean objects so the next dialog opens with
        // nothing selected.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mGiftBeans != null && mGiftBeans.size() > 0) {
                    for (GiftBean giftBean : mGiftBeans) {
                        giftBean.isSelected = false;
                    }
                }
            }
        });
        reward_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab decides the path; no selection or a price above the known
                // balance stops with a toast and keeps the dialog open.
                if (gift_tv.isSelected()) {
                    GiftBean giftBean = giftAdapter.getSelectedItem();
                    if (giftBean == null) {
                        ToastUtil.showToast(getApplicationContext(), R.string.please_select_gift);
                        return;
                    }
                    int gold = giftBean.t_gift_gold;
                    if (gold > mMyGoldNumber) {//余额不足
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        return;
                    }
                    reWardGift(giftBean, type, index);
                } else {
                    GoldBean goldBean = goldAdapter.getSelectedItem();
                    if (goldBean == null) {
                        ToastUtil.showToast(getApplicationContext(), R.string.please_select_gold);
                        return;
                    }
                    int goldNumber = goldBean.goldNumber;
                    if (goldNumber > mMyGoldNumber) {//余额不足
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        return;
                    }
                    reWardGold(goldBean.goldNumber, type, index);
                }
                dialog.dismiss();
            }
        });
    }

    private void gif_gg(CustomMessageBean gg) {
        // git_url must end in gif or svga, case-sensitive, and be at least four characters long,
        // or the suffix check throws. The hide delay is 3000 ms plus the sum of frame delays: 20
        // frames of 50 ms give 4000 ms.
        mivGif.setVisibility(View.VISIBLE);

        if (gg.git_url.substring(gg.git_url.length() - 3, gg.git_url.length()).equals("gif") || gg.git_url.substring(gg.git_url.length() - 4, gg.git_url.length()).equals("svga")) {
            Glide.with(BlindActivity.this)
                    .load(gg.git_url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            Log.e("gif_fails", e.toString());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            Log.e("gif_success", "开始动画");
                            // The cast expects Glide to have decoded a GIF.
                            GifDrawable dr = (GifDrawable) resource;
                            GifDecoder decoder = dr.getDecoder();

                            // hide the view after all frames have played, plus a 3 s margin
                            long dur = 3000;
                            for (int i = 0; i < dr.getFrameCount(); i++) {
                                dur = dur + decoder.getDelay(i);
                            }
                            handler1.sendEmptyMessageDelayed(1, dur);
                            return false;
                        }
                    })
                    .into(new GlideDrawableImageViewTarget(mivGif, 1));
        }
    }

    private List<GoldBean> getLocalRedList() {
        // Six fixed red-packet amounts in display order: 99, 188, 520, 999, 1314 and 8888, each
        // with its own image.
        List<GoldBean> goldBeans = new ArrayList<>();
        GoldBean bean1 = new GoldBean();
        bean1.resourceId = R.drawable.reward_gold_one;
        bean1.goldNumber = 99;

        GoldBean bean2 = new GoldBean();
        bean2.resourceId = R.drawable.reward_gold_two;
        bean2.goldNumber = 188;

        GoldBean bean3 = new GoldBean();
        bean3.resourceId = R.drawable.reward_gold_three;
        bean3.goldNumber = 520;

        GoldBean bean4 = new GoldBean();
        bean4.resourceId = R.drawable.reward_gold_four;
        bean4.goldNumber = 999;

        GoldBean bean5 = new GoldBean();
        bean5.resourceId = R.drawable.reward_gold_five;
        bean5.goldNumber = 1314;

        GoldBean bean6 = new GoldBean();
        bean6.resourceId = R.drawable.reward_gold_six;
        bean6.goldNumber = 8888;

        goldBeans.add(0, bean1);
        goldBeans.add(1, bean2);
        goldBeans.add(2, bean3);
        goldBeans.add(3, bean4);
        goldBeans.add(4, bean5);
        goldBeans.add(5, bean6);
        return goldBeans;
    }

    private void reWardGift(final GiftBean gift,int userId,final String receName) {
        // userId here is the guest id sent as guestUserId, and receName the receiver's nickname;
        // coverConsumeUserId comes from stylyid, set by the click handler.
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("coverConsumeUserId", String.valueOf(stylyid));
        param.put("giftId", String.valueOf(gift.t_gift_id));
        param.put("giftNum", "1");
        param.put("guestUserId", String.valueOf(userId));
        OkHttpUtils.post().url("https://app.service.example/app/blindUserGiveGift.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null) {
                    if (response.m_istatus == 1) {
                        /**
                         * 发送IM消息，通知收到礼物的人
                         */
                        bean = new CustomMessageBean();
                        // The banner uses the still image and the SVGA player the animated URL;
                        // the sender shown is acceptNick.
                        bean.type = "1";
                        bean.gift_id = gift.t_gift_id;
                        bean.gift_name = gift.t_gift_name;
                        bean.gift_gif_url = gift.t_gift_still_url;
                        bean.gold_number = gift.t_gift_gold;
                        bean.nickName = acceptNick;
                        bean.receName=receName;
                        bean.headUrl = mSelfHeadUrl;
                        bean.git_url=gift.t_gift_gif_url;
                        sendIMCustomMessage(bean);
                        showGiftAnim(bean);
                        //计算主播的pk分值，同步到双方的屏幕上
                        calculateScore(bean);
                        loadAnimation(bean);
                        // Refreshes all three friend buttons, since their text depends on what
                        // this user has spent on each person.
                        getUsergift();
                        getUsergiftgril(girlId);
                        getUsergiftboy(boyId);
                    } else if (response.m_istatus==-1){
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                    }else {
                        ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);

                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                }
            }
        });
    }

    private void getMyGold(final TextView tv) {
        // Writes the balance to mMyGoldNumber and the dialog's label; failures leave both
        // unchanged.
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.service.example/app/getQueryUserBalance.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<BalanceBean>>() {
            @Override
            public void onResponse(BaseResponse<BalanceBean> response, int id) {
                if (response != null) {
                    if (response.m_istatus == 1) {
                        BalanceBean bean = response.m_object;
                        if (bean != null) {
                            mMyGoldNumber = bean.amount;
                            String text = getResources().getString(R.string.can_use_gold) + mMyGoldNumber;
                            tv.setText(text);
                            tv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void getViewBalance() {
        // Applies for the mic with this host: success shows a waiting toast, status -1 calls
        // LoginNavigator.navigate, and a network error shows a failure toast.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("anchorId", String.valueOf(mActorId));
        OkHttpUtils.post().url("https://app.service.example/app/applyMicro.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null) {
                    if (response.m_istatus==1){
                        ToastUtil.showToast(mContext,"申请成功，等待同意上麦");

                    }

                    if (response.m_istatus == -1) {
                        LoginNavigator.navigate(BlindActivity.this);
                    }
                }


            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtil.showToast(mContext,"失败");
            }
        });
    }

    private void reWardGold(final int gold,int userId,final String receName) {
        // Unlike reWardGift, the id sent as coverConsumeUserId is always the host. On success the
        // message is type 0 with the amount as its count, and no SVGA plays. Status values other
        // than 1 and -1 pass silently.
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("coverConsumeUserId", String.valueOf(mActorId));
        param.put("gold", String.valueOf(gold));
        param.put("guestUserId", String.valueOf(userId));
        OkHttpUtils.post().url("https://app.service.example/app/blindSendRedEnvelope.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null) {
                    if(response.m_istatus == 1) {
                        /**
                         * 发送IM消息，通知收到金币的人
                         */
                        CustomMessageBean bean = new CustomMessageBean();
                        bean.type = "0";
                        bean.gold_number = gold;
                        bean.gift_name = getResources().getString(R.string.gold);
                        bean.nickName = acceptNick;
                        bean.receName=receName;
                        bean.headUrl = mSelfHeadUrl;
                        sendIMCustomMessage(bean);
                        showGiftAnim(bean);
                        //计算主播的pk分值，同步到双方的屏幕上
                        calculateScore(bean);
                    }else if (response.m_istatus==-1){
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                    }
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    private void calculateScore(CustomMessageBean bean) {
        // Always credits the host. Gifts send their id and gold 0; gold sends giftId 0 and the
        // amount, so a 520 red packet posts type 0, giftId 0, gold 520. giftNum is always 1.
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(mActorId));
        param.put("type", bean.type);
        param.put("giftId", bean.type.equals("1") ? String.valueOf(bean.gift_id) : "0");
        param.put("giftNum", "1");
        param.put("gold", bean .type.equals("0") ? String.valueOf(bean.gold_number) : "0");

        OkHttpUtils.post().url("https://app.service.example/app/calculateScore.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<CustomMessageBean>>() {
            @Override
            public void onResponse(BaseResponse<CustomMessageBean> response, int id) {
                Log.e("计算主播的pk分值", String.valueOf(response));
                if (response != null) {
                    if (response.m_istatus == 1) {
                        // The returned scores update the rose counter here and are re-sent as type
                        // 2, so other viewers update theirs through parseCustomMessage.
                        CustomMessageBean body = response.m_object;
                        changePkScore(body.anthor_score, body.pk_anthor_score);


                        body.type = "2";
                        sendIMCustomMessage(body);
                    }


                }

            }
        });
    }

    /**
     * The host's score after a gift is the room's rose count under the host's name. The blind room
     * has no PK opponent, so pkAnthorScore is not shown.
     */
    private void changePkScore(int anthorScore, int pkAnthorScore) {
        // Writes the raw score, without the ten-thousand formatting getActorInfo applies.
        mFocusNumberTv.setText("玫瑰：" + anthorScore);
    }

    /** The blind room shows no PK bar: nothing to close. */
    private void closePk() {
    }

    private void showGiftAnim(CustomMessageBean bean) {
        AnimMessage message = new AnimMessage();
        message.userName = bean.nickName;
        message.headUrl = bean.headUrl;
        message.giftImgUrl = bean.gift_gif_url;
        message.recename=bean.receName;

        // A gift counts as one; a red packet shows its gold amount as the count.
        if (bean.type.equals("1")) {
            message.giftNum = 1;
        } else {//红包
            message.giftNum = bean.gold_number;
        }
        message.giftName = bean.gift_name;
        message.giftType = bean.type;
        GiftManager.play(message);
    }

    private void getSelfInfo() {
        // Uses the locally saved name and head when both are present; otherwise asks the server,
        // and until that answers both fields stay null.
        String headUrl = LocationUtils.getUserInfo(mContext).headUrl;
        String nickName = LocationUtils.getUserInfo(mContext).nickName;
        if (TextUtils.isEmpty(headUrl) || TextUtils.isEmpty(nickName)) {
            Map<String, String> param = new HashMap<>();
            param.put("userId", getUserIdString());
            OkHttpUtils.post().url("https://app.service.example/app/index.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<UserCenterBean>>() {
                @Override
                public void onResponse(BaseResponse<UserCenterBean> response, int id) {
                    if (response != null) {
                        if (response.m_istatus == 1) {
                            UserCenterBean bean = response.m_object;
                            if (bean != null) {
                                mSelfHeadUrl = bean.handImg;
                                mSelfNickName = bean.nickName;
                            }
                        }
                    }
                }
            });
        } else {
            mSelfHeadUrl = headUrl;
            mSelfNickName = nickName;
        }
    }

    private VideoCompositingLayout.Region[] buildRemoteLayoutLocation() {
        List<VideoCompositingLayout.Region> list = new ArrayList<>();

        // One region covering the whole canvas at zOrder 0, added only for a positive user id.
        if (Long.parseLong(getUserIdString()) > 0) {
            VideoCompositingLayout.Region mConversationFragment = new VideoCompositingLayout.Region();
            mConversationFragment.mUserID = Long.parseLong(getUserIdString());
            mConversationFragment.x = 0;
            mConversationFragment.y = 0;
            mConversationFragment.width = 1;
            mConversationFragment.height = 1;
            mConversationFragment.zOrder = 0;
            list.add(mConversationFragment);
        }

        VideoCompositingLayout.Region[] layouts = new VideoCompositingLayout.Region[list.size()];
        for (int i = 0; i < list.size(); i++) {
            layouts[i] = list.get(i);
        }
        return layouts;
    }

    @Override
    protected void beenShutDown() {
        super.beenShutDown();
        // Finishes only when the engine still exists; a shutdown after teardown does nothing here.
        if (mEngine != null) {
            mEngine.leaveRoom();
            mEngine.destroy();
            mEngine = null;
            finish();
        }
    }

    /**
     * Back presses are consumed, so the room can be left only through the close buttons or the
     * other exit paths.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void startCountTime() {


    }

    // reloads the effect package when its requested path changed; returns whether anything changed
    private boolean updateEffect(final EffectState effect) {
        // A changed label reloads: label "a.pkg" with value null sets value, destroys any old
        // handle and creates a new one if the file exists. An empty label only destroys the old
        // effect, and a missing file leaves type 0 with an error log.
        boolean isUpdated = false;
        if (effect.label != null) {
            if (effect.value == null || !effect.value.equals(effect.label)) {
                effect.value = effect.label;
                if (effect.type != 0) {
                    ElbeDex.destroyEffect(mOFContext, effect.type);
                    effect.type = 0;
                    isUpdated = true;
                }
                if (effect.value.length() > 0) {
                    if (new File(effect.value).exists()) {
                        effect.type = ElbeDex.createEffectFromPackage(mOFContext, effect.value);
                        if (effect.type != 0) {
                            isUpdated = true;
                        }
                    } else {
                        Log.e("YYSDK", "effect file not exist: " + effect.value);
                    }
                }
            }
        }

        return isUpdated;
    }

    private void onBeautyEffectReady() {
        // Called from the preview-frame path, so the UI refresh is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEffectManager.refresh();
            }
        });
    }

    private void showRequestPermissionDialog() {

        // Join-group confirmation; centered, full width, and not closed by an outside touch.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_invite, null);
        setDialogView1(dialogView, dialog);
        dialog.setContentView(dialogView);
        Point outSize = new Point();
        // 使 dialog 水平撑满
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().width = outSize.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void setDialogView1(View view, final Dialog dialog) {
        TextView noUp=view.findViewById(R.id.clocse_tv);
        TextView canUp=view.findViewById(R.id.set_tv);
        noUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        canUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming pays nine roses through reGiftinvite, which calls saveInvite only
                // after the payment succeeds.
                reGiftinvite();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void reLoginSocket() {

        // Sends a login request with the cached id, VIP flag, role and sex over the socket
        // session; without a session nothing is sent.
        ChatUserInfo userInfo = LocationUtils.getUserInfo(getApplicationContext());
        UserLoginReq sr = new UserLoginReq();
        sr.setUserId(userInfo.t_id);
        sr.setT_is_vip(userInfo.t_is_vip);
        sr.setT_role(userInfo.t_role);
        if(sr.getT_sex()!=2){
            sr.setT_sex(userInfo.t_sex);
        }
        sr.setMid(SocketClient.LOGIN);
        if (AppManager.getInstance().getSession() != null) {
            AppManager.getInstance().getSession().write(com.alibaba.fastjson.JSON.toJSONString(sr));
        }

    }

    private void Totopupboy(int userId, int id){
        // Confirm dialog for a mic invitation to the male seat; confirming calls getConsentInvite
        // with id as the seat selector.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_totopup_layout, null);
        settotopup(dialogView, dialog,userId, id);
        dialog.setContentView(dialogView);
        Point outSize = new Point();
        // 使 dialog 水平撑满
        getWindowManager().getDefaultDisplay().getSize(outSize);
        Window window = dialog.getWindow();
        if (window != null) {
            window.getAttributes().width = outSize.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void settotopup(View dialogView, final Dialog dialog, final int userId, final int id) {
        TextView noupTv=dialogView.findViewById(R.id.cancel_up);
        TextView upTv=dialogView.findViewById(R.id.set_up);
        upTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getConsentInvite(userId,id);
                dialog.dismiss();
            }
        });
        noupTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void getConsentInvite(final int guestId, final int num) {
        // Accepts the host's mic invitation with consent 1; guestId is not sent. Only a successful
        // reply creates and publishes the local pair: 640x480 at 15 fps, 600 kbps video and 64
        // kbps audio. num 1 puts this user's preview on the left seat as boyId, any other value on
        // the right as girlId. A failed status calls LoginNavigator.navigate.
        Map<String,String> params = new HashMap<>();
        params.put("userId",getUserIdString());
        params.put("anchorId",String.valueOf(mActorId));
        params.put("consent", "1");
        OkHttpUtils.post().url("https://app.chat-service.example/app/consentInvite.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse>(){

            @Override
            public void onResponse(BaseResponse response, int id) {

                if (null != response && response.m_istatus == 1) {
                    LogUtil.log("扣费成功");
                    final QNVideoFormat videoFormat = new QNVideoFormat(640, 480, 15);
                    // mEngine must already exist; these tracks replace any earlier local pair.
                    localVideoTrack = mEngine.createTrackInfoBuilder().setVideoEncodeFormat(videoFormat).setSourceType(QNSourceType.VIDEO_CAMERA).setBitrate(600 * 1000).setMaster(true).create();
                    localAudioTrack = mEngine.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).setBitrate(64 * 1000).setMaster(true).create();
                    mEngine.publishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    isPublishTracks = 1;
                    if (num == 1) {
                        mQNUser4View = new QNSurfaceView(BlindActivity.this);
                        mEngine.setRenderWindow(localVideoTrack, mQNUser4View);
                        boyId = Integer.valueOf(getUserIdString());
                        mContentL.addView(mQNUser4View);
                        boy_info.setVisibility(View.VISIBLE);
                        boy_apply_lin.setVisibility(View.GONE);
                        boy_trumpet_tv.setVisibility(View.VISIBLE);
                        boy_rose.setVisibility(View.VISIBLE);
                        boy_gift_rose.setVisibility(View.VISIBLE);
                        getUserBody(boyId);
                    } else {
                        mQNGuest1View = new QNSurfaceView(BlindActivity.this);
                        mEngine.setRenderWindow(localVideoTrack, mQNGuest1View);
                        girlId = Integer.valueOf(getUserIdString());
                        mContentR.addView(mQNGuest1View);
                        girl_rose.setVisibility(View.VISIBLE);
                        girl_gift_rose.setVisibility(View.VISIBLE);
                        girl_info.setVisibility(View.VISIBLE);
                        girl_trumpet_tv.setVisibility(View.VISIBLE);
                        mTopUserRv2.setVisibility(View.VISIBLE);
                        getUserGirl(girlId);
                    }

                } else {
                    LoginNavigator.navigate(BlindActivity.this);
                }
            }


            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                LogUtil.log("扣费失败");
            }
        });
    }

    @Override
    protected void breakMicro() {
        // Unpublishes both local tracks, then clears only the seat whose id equals this user; a
        // seat with no views is left as it is.
        if (null != mEngine) {
            mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
            isPublishTracks = 0;
        }
        if (girlId == Integer.parseInt(getUserIdString())) {
            if (mContentR.getChildCount() > 0) {
                mContentR.removeAllViews();
                girl_info.setVisibility(View.GONE);
                girl_rose.setVisibility(View.GONE);
                girl_gift_rose.setVisibility(View.GONE);
                girl_trumpet_tv.setVisibility(View.GONE);
                mTopUserRv2.setVisibility(View.GONE);
            }
        }

        if (boyId == Integer.parseInt(getUserIdString())) {
            if (mContentL.getChildCount() > 0) {
                mContentL.removeAllViews();
                boy_info.setVisibility(View.GONE);
                boy_apply_lin.setVisibility(View.VISIBLE);
                boy_trumpet_tv.setVisibility(View.GONE);
                boy_rose.setVisibility(View.GONE);
                boy_gift_rose.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void refuseMicro() {
        ToastUtil.showToast(mContext, "用户拒绝了上麦！！");
    }

    private void getGiftListtwo(final int userId,final String receiverName){
        // Looks up gift 28, the id reGiftinvite labels as a rose, and sends the first match; an
        // empty reply sends nothing.
        Map<String,String> params = new HashMap<>();
        params.put("userId",getUserIdString());
        params.put("giftId","28");
        OkHttpUtils.post().url("https://app.chat-service.example/app/getGiftById.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseListResponse<GiftBean>>(){
            @Override
            public void onResponse(BaseListResponse<GiftBean> response, int id) {
                if (null != response && response.m_istatus == 1){
                    List<GiftBean> list = response.m_object;
                    if (null != list && list.size() > 0){
                        getmGiftBeans = list;
                        reGiftRose(getmGiftBeans.get(0),userId,receiverName);
                    }
                }
            }
        });
    }

    private void reGiftRose(final GiftBean gift,final int userId,final String receiverName) {
        // One gift to the given guest with the host as coverConsumeUserId; success broadcasts,
        // animates and scores it like reWardGift but does not refresh the friend buttons.
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("coverConsumeUserId", String.valueOf(mActorId));
        params.put("giftId", String.valueOf(gift.t_gift_id));
        params.put("giftNum", String.valueOf(1));//数量为1
        params.put("guestUserId", String.valueOf(userId));
        OkHttpUtils.post().url("https://app.chat-service.example/app/blindUserGiveGift.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response, int id) {
                    if (null != response) {
                        if (response.m_istatus == 1) {
                            bean = new CustomMessageBean();
                            bean.type = "1";
                            bean.gift_id = gift.t_gift_id;
                            bean.gift_name = gift.t_gift_name;
                            bean.gift_gif_url = gift.t_gift_still_url;
                            bean.gold_number = gift.t_gift_gold;
                            bean.nickName = acceptNick;
                            bean.receName = receiverName;
                            bean.headUrl = mSelfHeadUrl;
                            bean.git_url = gift.t_gift_gif_url;
                            sendIMCustomMessage(bean);
                            showGiftAnim(bean);
                            calculateScore(bean);
                            loadAnimation(bean);

                        } else if (response.m_istatus == -1) {
                            ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                        }

                    } else {
                        ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                    }
                }

            });
    }

    private void getjgUser(final int guestId,final int userId){
        // Looks up userId's nickname, then opens the reward dialog with guestId. The two differ
        // for host gifts, where guestId is dataidd.
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        OkHttpUtils.post().url("https://app.chat-service.example/app/getUserIndexData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<BigUserBean>>(){

            @Override
            public void onResponse(BaseResponse<BigUserBean> response, int id) {
                if (null != response && response.m_istatus == 1){
                    BigUserBean bigUserBean= response.m_object;
                    if (null != bigUserBean){
                        String receiverName = bigUserBean.t_nickName;
                        showRewardDialog(guestId,receiverName);
                    }
                }
            }
        });
    }

    @Override
    protected void RoomNumber(int onLineNumber,String apint) {
        // Builds the counter from the applicant count and the online text already shown: 2
        // applicants with "8" shown give 申请2/在线8.
        String totleNumber = mTotalNumberTv.getText().toString().trim();
        girl_line.setText("申请"+onLineNumber+"/"+"在线"+totleNumber);
    }

    private void getmgUser(final int guestId,final int userId){
        // Same nickname lookup as getjgUser, but continues to the single-rose path.
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        OkHttpUtils.post().url("https://app.chat-service.example/app/getUserIndexData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<BigUserBean>>(){

            @Override
            public void onResponse(BaseResponse<BigUserBean> response, int id) {
                if (null != response && response.m_istatus == 1){
                    BigUserBean bigUserBean= response.m_object;
                    if (null != bigUserBean){
                        String receiverName = bigUserBean.t_nickName;
                        getGiftListtwo(guestId,receiverName);
                    }
                }
            }
        });
    }

    private void getUserGirl(final int userId){
        // Fills the right-seat head, name and age·city, then the friend button state; a missing
        // head URL shows the default image.
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        OkHttpUtils.post().url("https://app.chat-service.example/app/getUserIndexData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<BigUserBean>>(){

            @Override
            public void onResponse(BaseResponse<BigUserBean> response, int id) {
                if (null != response && response.m_istatus == 1){
                    BigUserBean bigUserBean= response.m_object;
                    if (null != bigUserBean){
                        String imgUrl = bigUserBean.t_handImg;
                        if (!TextUtils.isEmpty(imgUrl)){
                            ImageLoader.loadHeadImage(BlindActivity.this,imgUrl,head_img);
                        }else {
                            head_img.setImageResource(R.drawable.default_head_img);
                        }
                        name_tv.setText(bigUserBean.t_nickName);
                        girl_age_info.setText(bigUserBean.t_age+"·"+bigUserBean.t_city);
                        getUsergiftgril(userId);
                    }
                }
            }
        });
    }

    private void getUserBody(final int userId){
        // Same as getUserGirl for the left seat and boy_friend_tv.
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        OkHttpUtils.post().url("https://app.chat-service.example/app/getUserIndexData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<BigUserBean>>(){

            @Override
            public void onResponse(BaseResponse<BigUserBean> response, int id) {
                if (null != response && response.m_istatus == 1){
                    BigUserBean bigUserBean= response.m_object;
                    if (null != bigUserBean){
                        String imgUrl = bigUserBean.t_handImg;
                        if (!TextUtils.isEmpty(imgUrl)){
                            ImageLoader.loadHeadImage(BlindActivity.this,imgUrl,head2_img);
                        }else {
                            head2_img.setImageResource(R.drawable.default_head_img);
                        }
                        name2_tv.setText(bigUserBean.t_nickName);
                        boy_age_info.setText(bigUserBean.t_age+"·"+bigUserBean.t_city);
                        getUsergiftboy(userId);
                    }
                }
            }
        });
    }

    private void initQN() {
        // initYY comes first because the capture callback reads mOFContext, mFrameData and the
        // texture arrays it creates. The listener drives publishing and seat refreshes; the host
        // then starts capture with its preview in the center, while a viewer requests a room token
        // at once.
        initYY();
        mEngine = QNRTCEngine.createEngine(getApplicationContext(), new RoomEventListener() {
            @Override
            public void onRoomStateChanged(QNRoomState state) {
                super.onRoomStateChanged(state);
                switch (state) {
                    case RECONNECTING:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                re_conn.setVisibility(View.VISIBLE);
                            }
                        });
                        LogUtil.log("QNerrorCode", "正在重连");
                        // Local tracks are unpublished while reconnecting, but isPublishTracks
                        // stays 1, so the viewer branch of RECONNECTED publishes them again.
                        if (isPublishTracks == 1) {
                            mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                        }
                        break;
                    case CONNECTING:
                        LogUtil.log("QNerrorCode", "正在连接");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                re_conn.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    case CONNECTED:
                    case RECONNECTED:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            re_conn.setVisibility(View.GONE);
                            // The host republishes on every connect. A viewer with action 2 takes
                            // the left seat once; a viewer who was on the mic republishes. Cached
                            // tracks trigger a seat refresh.
                            if (mFromType == 1){
                                mEngine.publishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                                isPublishTracks=1;
                                LogUtil.log("QNerrorCode", "主播加入房间成功: "+getUserIdString());
                                ToastUtil.showToast(getApplicationContext(), R.string.open_success);
                                dismissLoadingDialog();
                                mStartLiveFl.setVisibility(View.GONE);
                                mLivingLayoutFl.setVisibility(View.VISIBLE);
                                if (qnTrackInfoMap.size()>0){
                                    getBroadcasterInfo(getUserIdString());
                                }
                            }else{
                                LogUtil.log("QNerrorCode", "用户加入房间成功: "+getUserIdString());
                                if (action == 2){
                                    getConsentInvite(Integer.parseInt(mRoomId+""), 1);
                                    action = 1;
                                }
                                if (isPublishTracks>0){
                                    mEngine.publishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                                    isPublishTracks=1;
                                }
                                if (qnTrackInfoMap.size()>0){
                                    getBroadcasterInfo(getUserIdString());
                                }

                            }

                            }
                        });
                        LogUtil.log("QNerrorCode", "连接成功");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String description) {
                super.onError(errorCode, description);
                // Token and auth errors unpublish when publishing and request a new token through
                // joinRoom with mActorId; 20500 also leaves the room first. A kick exits as
                // onKickedOut does. Other codes are only logged.
                if (errorCode == 20500) {
                    LogUtil.log("QNerrorCode", "发布失败，请重新加入房间发布");
                    if (isPublishTracks==1){
                        mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    }
                    mEngine.leaveRoom();
                    joinRoom(String.valueOf(mActorId));
                }else if (errorCode == 10051) {
                    LogUtil.log("QNerrorCode", "无权限创建合流任务");
                } else if (errorCode == 10053) {
                    LogUtil.log("QNerrorCode", "合流参数错误");
                } else if (errorCode == 20103) {
                    LogUtil.log("QNerrorCode", "RoomToken 无效");
                    if (isPublishTracks==1){
                        mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    }
                    joinRoom(String.valueOf(mActorId));
                } else if (errorCode == 10001) {
                    LogUtil.log("QNerrorCode", "RoomToken 错误");
                    if (isPublishTracks==1){
                        mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    }
                    joinRoom(String.valueOf(mActorId));
                } else if (errorCode == 10002) {
                    LogUtil.log("QNerrorCode", "RoomToken 过期");
                    if (isPublishTracks==1){
                        mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    }
                    joinRoom(String.valueOf(mActorId));
                } else if (errorCode == 10004) {
                    LogUtil.log("QNerrorCode", "重连时 RoomToken 错误");
                    if (isPublishTracks==1){
                        mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    }
                    joinRoom(String.valueOf(mActorId));
                } else if (errorCode == 10005) {
                    LogUtil.log("QNerrorCode", "房间被管理员关闭");
                } else if (errorCode == 10006) {
                    LogUtil.log("QNerrorCode", "被踢出房间");
                    if (isPublishTracks==1){
                        mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    }
                    isPublishTracks=0;
                    finish();
                    userExitRoom();
                } else if (errorCode == 10011) {
                    LogUtil.log("QNerrorCode", "房间人数已超过限制");
                } else if (errorCode == 20111) {//鉴权失败，重新进入房间
                    LogUtil.log("QNerrorCode", "鉴权失败");
                    if (isPublishTracks==1){
                        mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    }
                    joinRoom(String.valueOf(mActorId));
                } else if (errorCode == 20501) {
                    LogUtil.log("QNerrorCode", "订阅失败");
                } else if (errorCode == 20502) {
                    LogUtil.log("QNerrorCode", "取消订阅失败");
                } else if (errorCode == 20503) {
                    LogUtil.log("QNerrorCode", "相机错误：打开失败、没有权限或者被其他程序占用等。");
                } else {
                    LogUtil.log("QNerrorCode", "QNerrorCode:" + errorCode + " description:" + description);
                }
            }


            @Override
            public void onRemoteUserJoined(String userId, String userData) {
                super.onRemoteUserJoined(userId, userData);
                LogUtil.log("QNerrorCode", "远端用户加入房间ID:" + userId);
            }

            @Override
            public void onRemoteUserLeft(String userId) {
                super.onRemoteUserLeft(userId);
                LogUtil.log("QNerrorCode", "远端用户离开房间ID:" + userId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the host left, the viewer stops publishing, exits and sees a
                        // closed-room toast. A guest leaving refreshes the seats from the server
                        // and empties that guest's container.
                        if (qnTrackInfoMap.get(Integer.parseInt(userId))!=null){
                            qnTrackInfoMap.remove(Integer.parseInt(userId));
                        }
                        if (userId.equals(String.valueOf(mActorId))) {
                            if (localVideoTrack != null) {
                                mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                                isPublishTracks=0;
                            }
                            finish();
                            userExitRoom();
                            Toast.makeText(BlindActivity.this, "红娘关闭了房间", Toast.LENGTH_SHORT).show();
                        } else {
                            if (userId.equals(boyId + "") || userId.equals(girlId + "")) {
                                getBroadcasterInfo(userId);
                                qnTrackInfoMap.remove(Integer.parseInt(userId));
                            } else if (userId.equals(mActorId + "")) {
                                getBroadcasterInfo(userId);
                                qnTrackInfoMap.remove(Integer.parseInt(userId));
                            }

                            if (userId.equals(boyId + "")) {
                                if (mContentL.getChildCount() > 0) {
                                    mContentL.removeAllViews();
                                }
                            }
                            if (userId.equals(girlId + "")) {
                                if (mContentR.getChildCount() > 0) {
                                    mContentR.removeAllViews();
                                }
                            }
                        }
                    }
                });

            }

            @Override
            public void onLocalPublished(List<QNTrackInfo> tracksInfoList) {
                super.onLocalPublished(tracksInfoList);
                // Once the local tracks are up, the merge stream is created and statistics are
                // turned on.
                createMergeJob();
                mEngine.enableStatistics();
            }

            @Override
            public void onRemotePublished(String remoteUserId, List<QNTrackInfo> mTrackInfoList) {
                super.onRemotePublished(remoteUserId, mTrackInfoList);
                LogUtil.log("QNerrorCode", "远端用户发布成功:" + remoteUserId);

            }

            @Override
            public void onRemoteUnpublished(String remoteUserId, List<QNTrackInfo> mTrackInfoList) {
                super.onRemoteUnpublished(remoteUserId, mTrackInfoList);
                LogUtil.log("QNerrorCode", "远端用户取消发布" + remoteUserId);
                // Drops the cached tracks and clears the seat of the guest who stopped, then
                // refreshes from the server so the remaining seats redraw.
                qnTrackInfoMap.remove(Integer.parseInt(remoteUserId));

                if (remoteUserId.equals(boyId + "")) {
                    if (mContentL.getChildCount() > 0) {
                        mContentL.removeAllViews();
                        boy_info.setVisibility(View.GONE);
                        boy_apply_lin.setVisibility(View.VISIBLE);
                        boy_trumpet_tv.setVisibility(View.GONE);
                        boy_rose.setVisibility(View.GONE);
                        boy_gift_rose.setVisibility(View.GONE);
                    }
                }
                if (remoteUserId.equals(girlId + "")) {
                    if (mContentR.getChildCount() > 0) {
                        mContentR.removeAllViews();
                        girl_rose.setVisibility(View.GONE);
                        girl_gift_rose.setVisibility(View.GONE);
                        girl_trumpet_tv.setVisibility(View.GONE);
                        girl_info.setVisibility(View.GONE);
                        mTopUserRv2.setVisibility(View.GONE);
                    }
                }
                getBroadcasterInfo(remoteUserId);
            }

            //用户调用静音的回调
            @Override
            public void onRemoteUserMuted(String remoteUserId, List<QNTrackInfo> mTrackInfoList) {
                super.onRemoteUserMuted(remoteUserId, mTrackInfoList);
                LogUtil.log("QNerrorCode", "远端用户MUTE:" + remoteUserId);
            }

            //当远端用户发布的音视频你已经订阅成功后回调这个方法
            @Override
            public void onSubscribed(String remoteUserId, List<QNTrackInfo> mTrackInfoList) {
                super.onSubscribed(remoteUserId, mTrackInfoList);
                LogUtil.log("QNerrorCode", "订阅成功:" + remoteUserId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The map is written on the UI thread before the refresh that reads it.
                        qnTrackInfoMap.put(Integer.parseInt(remoteUserId), mTrackInfoList);
                        getBroadcasterInfo(remoteUserId);
                    }
                });
            }

            @Override
            public void onKickedOut(String userId) {
                super.onKickedOut(userId);
                LogUtil.log("QNerrorCode", "被踢出房间:" + userId);
                // Unpublishes only if publishing, then finishes and sends userExitRoom.
                if (isPublishTracks == 1){
                    mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                }
                isPublishTracks=0;
                finish();
                userExitRoom();
            }

            @Override
            public void onStatisticsUpdated(QNStatisticsReport statisticsData) {
                super.onStatisticsUpdated(statisticsData);
                String audioContext = "";
                if (QNTrackKind.AUDIO.equals(statisticsData.trackKind)) {
                    // Bitrates are divided by 1000 for kbps: 600000 logs as 600kbps.
                    audioContext = "音频码率:" + statisticsData.audioBitrate / 1000 + "kbps " + "\n" +
                            "音频丢包率:" + statisticsData.audioPacketLostRate;
                } else if (QNTrackKind.VIDEO.equals(statisticsData.trackKind)) {
                    audioContext = "视频码率:" + statisticsData.videoBitrate / 1000 + "kbps " + "\n" +
                            "视频丢包率:" + statisticsData.videoPacketLostRate + " \n" +
                            "视频的宽:" + statisticsData.width + " \n" +
                            "视频的高:" + statisticsData.height + " \n" +
                            "视频的帧率:" + statisticsData.frameRate;
                }
                LogUtil.log("QN数据统计回调",
                        "userId：" + statisticsData.userId + "trackId:" + statisticsData.trackId + "trackKind:" + statisticsData.trackKind
                                + audioContext);
            }

            @Override
            public void onAudioRouteChanged(QNAudioDevice routing) {
                super.onAudioRouteChanged(routing);
                LogUtil.log("QNerrorCode", "本地音频播放设备改变");
            }

            @Override
            public void onCreateMergeJobSuccess(String streamID) {
                super.onCreateMergeJobSuccess(streamID);
                LogUtil.log("QNerrorCode", "创建合流任务成功");

            }

            @Override
            public void onMessageReceived(QNCustomMessage message) {//接收自定义消息
                super.onMessageReceived(message);
                LogUtil.log("QNerrorCode", "收到自定义消息" + message.getContent());
            }
        });
        mEngine.setCaptureVideoCallBack(new CaptureCallback() {
            VideoFrame.TextureBuffer lastBuffer;

            @Override
            public void onCaptureStarted() {
                super.onCaptureStarted();
                LogUtil.log("QN","采集开始");
            }

            @Override
            public void onRenderingFrame(VideoFrame.TextureBuffer buffer, long timestamp) {
                super.onRenderingFrame(buffer, timestamp);
                LogUtil.log("QN","开始绘帧");
                // Keeps the newest camera texture for onPreviewFrame. Once the effect output has a
                // texture id, the rendered frame uses it, so the preview shows the processed
                // image.
                lastBuffer = buffer;
                if (mOutputs!=null&&mOutputs[0].textureID != 0)
                    buffer.setTextureId(mOutputs[0].textureID);
            }

            @Override
            public void onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long timestamp) {
                super.onPreviewFrame(data, width, height, rotation, fmt, timestamp);
                LogUtil.log("QN","回调一帧的数据");
                // Frames pass unprocessed until a context exists and a texture has been rendered.
                if (mOFContext == 0) {
                    LogUtil.log("QN","直接输出");
                } else if (lastBuffer == null) {
                    LogUtil.log("QN","直接输出");
                } else {

                    // Gives ElbeDex an empty face array instead of null.
                    if (mFrameData.faceFrameDataArr == null) {
                        mFrameData.faceFrameDataArr = new ElbeDex.OF_FaceFrameData[0];
                    }

                    // Effect reloads happen here, on the preview path, from labels the UI
                    // callbacks set; beauty and filter reapply their settings only when reloaded.
                    if (updateEffect(mBeautyEffect)) {
                        mBeautyUtil.applyBeauty(mOFContext, mBeautyEffect.type);
                        onBeautyEffectReady();
                    }

                    if (updateEffect(mFilterEffect)) {
                        mFilterUtil.applyFilter(mOFContext, mFilterEffect.type);
                    }

                    updateEffect(mStickerEffect);
                    // Input and output describe the same texture, so ElbeDex writes the result in
                    // place.
                    mInputs[0].width = width;
                    mInputs[0].height = height;
                    mInputs[0].format = fmt;
                    mInputs[0].target = lastBuffer.getType().getGlTarget();
                    mInputs[0].textureID = lastBuffer.getTextureId();

                    mOutputs[0].width = width;
                    mOutputs[0].height = height;
                    mOutputs[0].format = fmt;
                    mOutputs[0].target = lastBuffer.getType().getGlTarget();
                    mOutputs[0].textureID = lastBuffer.getTextureId();

                    mFrameData.imageData = data;
                    mFrameData.timestamp = timestamp;
                    mFrameData.isUseCustomHarsLib = false;
                    mFrameData.trackOn = false;
                    mFrameData.curNode = 0;
                    mFrameData.pickOn = false;
                    mFrameData.pickResult = false;

                    // With no effect loaded the frame is left as is, before the saved values are
                    // touched.
                    if (mBeautyEffect.type == 0 && mFilterEffect.type == 0 && mStickerEffect.type == 0) {
                        return;
                    }

                    // First processed frame only: the 16 beauty values come from preferences,
                    // falling back to the library defaults, and the panel is hidden. A non-numeric
                    // saved value throws NumberFormatException.
                    if (isUserSet == 0) {
                        mBeautyUtil.setBeautyValue(0, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_Opacity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(0)))));
                        mBeautyUtil.setBeautyValue(1, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_Intensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(1)))));
                        mBeautyUtil.setBeautyValue(2, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_ThinfaceIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(2)))));
                        mBeautyUtil.setBeautyValue(3, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_SmallfaceIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(3)))));
                        mBeautyUtil.setBeautyValue(4, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_SquashedFaceIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(4)))));
                        mBeautyUtil.setBeautyValue(5, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_ForeheadLiftingIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(5)))));
                        mBeautyUtil.setBeautyValue(6, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_WideForeheadIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(6)))));
                        mBeautyUtil.setBeautyValue(7, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_BigSmallEyeIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(7)))));
                        mBeautyUtil.setBeautyValue(8, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_EyesOffset", String.valueOf(mBeautyUtil.getDefaultBeautyValue(8)))));
                        mBeautyUtil.setBeautyValue(9, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_EyesRotationIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(9)))));
                        mBeautyUtil.setBeautyValue(10, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_ThinNoseIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(10)))));
                        mBeautyUtil.setBeautyValue(11, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_LongNoseIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(11)))));
                        mBeautyUtil.setBeautyValue(12, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_ThinNoseBridgeIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(12)))));
                        mBeautyUtil.setBeautyValue(13, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_ThinmouthIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(13)))));
                        mBeautyUtil.setBeautyValue(14, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_MovemouthIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(14)))));
                        mBeautyUtil.setBeautyValue(15, Integer.parseInt(PreferenceUtil.getStringOrDefault(getApplicationContext(),"yy_ChinLiftingIntensity", String.valueOf(mBeautyUtil.getDefaultBeautyValue(15)))));
                        isUserSet = 1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLayout.setVisibility(View.GONE);
                            }
                        });
                    }

                    ElbeDex.prepareFrameData(mOFContext, width, height, mFrameData);

                    // Effects apply in the order beauty, filter, sticker; disabled or unloaded
                    // ones are left out.
                    Vector<Integer> EffectIDList = new Vector<Integer>();
                    if (mBeautyEffect.type != 0 && mBeautyEffect.enabled) {
                        EffectIDList.add(mBeautyEffect.type);
                    }

                    if (mFilterEffect.type != 0 && mFilterEffect.enabled) {
                        EffectIDList.add(mFilterEffect.type);
                    }

                    if (mStickerEffect.type != 0 && mStickerEffect.enabled) {
                        EffectIDList.add(mStickerEffect.type);
                    }
                    // All 16 values are written back on every processed frame, so the next session
                    // starts from the current settings.
                    PreferenceUtil.saveString(getApplicationContext(), "yy_Opacity", String.valueOf(mBeautyUtil.getBeautyValue(0)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_Intensity",String.valueOf(mBeautyUtil.getBeautyValue(1)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_ThinfaceIntensity",String.valueOf(mBeautyUtil.getBeautyValue(2)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_SmallfaceIntensity",String.valueOf(mBeautyUtil.getBeautyValue(3)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_SquashedFaceIntensity",String.valueOf(mBeautyUtil.getBeautyValue(4)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_ForeheadLiftingIntensity",String.valueOf(mBeautyUtil.getBeautyValue(5)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_WideForeheadIntensity",String.valueOf(mBeautyUtil.getBeautyValue(6)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_BigSmallEyeIntensity",String.valueOf(mBeautyUtil.getBeautyValue(7)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_EyesOffset",String.valueOf(mBeautyUtil.getBeautyValue(8)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_EyesRotationIntensity",String.valueOf(mBeautyUtil.getBeautyValue(9)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_ThinNoseIntensity",String.valueOf(mBeautyUtil.getBeautyValue(10)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_LongNoseIntensity",String.valueOf(mBeautyUtil.getBeautyValue(11)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_ThinNoseBridgeIntensity",String.valueOf(mBeautyUtil.getBeautyValue(12)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_ThinmouthIntensity",String.valueOf(mBeautyUtil.getBeautyValue(13)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_MovemouthIntensity",String.valueOf(mBeautyUtil.getBeautyValue(14)));
                    PreferenceUtil.saveString(getApplicationContext(), "yy_ChinLiftingIntensity",String.valueOf(mBeautyUtil.getBeautyValue(15)));
                    Log.d("getBeautyOptionValue", "onDrawFrame: ");

                    // applyFrameBatch runs only when at least one effect is enabled; results
                    // receives per-effect codes that are not read.
                    if (EffectIDList.size() > 0) {
                        int[] aEffectIDList = new int[EffectIDList.size()];
                        int[] results = new int[EffectIDList.size()];
                        for (int i = 0; i < EffectIDList.size(); i++) {
                            aEffectIDList[i] = EffectIDList.get(i);
                        }
                        ElbeDex.applyFrameBatch(mOFContext, aEffectIDList, mInputs, mOutputs, results);
                    }

                }
            }

            @Override
            public void onCaptureStopped() {
                super.onCaptureStopped();
                LogUtil.log("QN","回采集停止");
            }
        });
        if (mEngine != null) {
            // Host: capture starts and the local preview shows in the center before going live;
            // the tracks are published only after the room connects. Viewers request a token for
            // mRoomId.
            if (mFromType == 1){
                /**
                 * 创建麦克风和摄像头功能的采集 track，这里通过 TrackInfoBuilder 来创建
                 */
                mEngine.startCapture();
                QNVideoFormat mVideoFormat = new QNVideoFormat(640, 480, 15);
                localVideoTrack = mEngine.createTrackInfoBuilder().setVideoEncodeFormat(mVideoFormat).setSourceType(QNSourceType.VIDEO_CAMERA).setBitrate(600 * 1000).setMaster(true).create();
                localAudioTrack = mEngine.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).setBitrate(64 * 1000).setMaster(true).create();//添加音频轨
                mQNBigSurfaceView = new QNSurfaceView(BlindActivity.this);//新建QNSurfaceView
                mEngine.setRenderWindow(localVideoTrack, mQNBigSurfaceView);//将QNSurfaceView设为视频轨的渲染窗口
                mContentFl.addView(mQNBigSurfaceView);
            }else{
                joinRoom(String.valueOf(mRoomId));
            }
        }
    }

    private void joinRoom(String roomId) {
        // Requests a token for roomId with type 1 and hands it to the engine; the connection
        // result arrives through onRoomStateChanged. A failed or empty reply means the engine
        // never joins.
        Map<String, String> uploadParams = new HashMap<>();
        uploadParams.put("userId", getUserIdString());
        uploadParams.put("roomId", roomId + "");
        uploadParams.put("type", "1");
        OkHttpUtils.post().url("https://app.chat.example/app/getRoomToken.html")
                .addParams("param", ParamEncoder.encode(uploadParams))
                .build()
                .execute(new ResponseCallback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(BaseResponse<String> response, int i) {
                        if (response != null && response.m_istatus == 1) {
                            String user = response.m_object;
                            if (user != null) {
                                mEngine.joinRoom(response.m_object);
                            }
                        }
                    }
                });
    }

    private void createMergeJob() {
        // The merge job id userId_roomId is the id close_top and getperban stop; size, frame rate
        // and bitrate match the local video track.
        QNMergeJob qnMergeJob = new QNMergeJob();
        //设置合流地址，可单独设置
        qnMergeJob.setPublishUrl("rtmp://pili-publish.chat.example/live/"+getUserIdString()+"_"+mRoomId);
        qnMergeJob.setMergeJobId(getUserIdString() + "_" + mRoomId);
        qnMergeJob.setWidth(640);
        qnMergeJob.setHeight(480);
        qnMergeJob.setFps(15);
        qnMergeJob.setBitrate(600 * 1000);

        mEngine.createMergeJob(qnMergeJob);
        List<QNMergeTrackOption> qnMergeTrackOptions = buildRemoteLayoutLocationQN();
        mEngine.setMergeStreamLayouts(qnMergeTrackOptions, qnMergeJob.getMergeJobId());
    }

    private List<QNMergeTrackOption> buildRemoteLayoutLocationQN() {
        // One 640x480 region at the origin, added only for a positive user id.
        List<QNMergeTrackOption> qnMergeTrackOptions = new ArrayList<>();

        long user = Long.parseLong(getUserIdString());
        if (user>0) {
            QNMergeTrackOption qnMergeTrackOption = new QNMergeTrackOption();
            qnMergeTrackOption.setX(0);
            qnMergeTrackOption.setY(0);
            qnMergeTrackOption.setWidth(640);
            qnMergeTrackOption.setHeight(480);
            qnMergeTrackOptions.add(qnMergeTrackOption);
        }
        return qnMergeTrackOptions;
    }

    /*
     * 初始化一元相关
     */
    private void initYY() {
        // On first run the face models are copied from assets into app storage. A failed license
        // check is only logged; the context is still created.
        String modelPath = getFilesDir().getPath() + "/elbedex/models/venus_models";

        // 如果没有模型文件目录，则创建并拷贝assets中的人脸模型
        File modelFile = new File(modelPath);
        if (!modelFile.isDirectory() || !modelFile.exists()) {
            File modelFolder = new File(modelPath + "/face");
            modelFolder.mkdirs();
            ElbeDex.extractAssetsDir(getAssets(), "models/venus_models/face",
                    getFilesDir().getPath() + "/elbedex/models/venus_models/face");
        }

        // 一元滤镜SDK鉴权
        int ret = ElbeDex.checkSerialNumber(this,
                getResources().getString(R.string.elbedex_serial_number),
                getFilesDir().getPath() + "/of_offline_license.license");
        if (ret != 0) {
            Log.i("YYSDK", "ElbeDex license invalid");
        }

        // 获取滤镜上下文
        mOFContext = ElbeDex.createContext(modelPath);

        // 实例化特效和滤镜的容器
        mLayout = new RelativeLayout(this);
        ViewGroup parent = (ViewGroup) findViewById(R.id.root_room);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        parent.addView(mLayout, params);
        // 界面初始化完成后启动美颜效果管理器
        mLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // EffectManager is created once, on the first layout pass, when mLayout has a
                // size. Its callbacks store labels that onPreviewFrame turns into effects through
                // updateEffect.
                if (mEffectManager == null) {

                    mEffectManager = new EffectManager(BlindActivity.this, mLayout, mBeautyUtil, mFilterUtil);
                    mEffectManager.setBeautyCallback(new EffectManager.StringCallback() {
                        @Override
                        public void onResult(String label) {
                            mBeautyEffect.label = label;
                        }
                    });
                    mEffectManager.setBeautyEnabledCallback(new EffectManager.BooleanCallback() {
                        @Override
                        public void onResult(boolean enabled) {
                            mBeautyEffect.enabled = enabled;
                        }
                    });
                    mEffectManager.setFilterCallback(new EffectManager.StringCallback() {
                        @Override
                        public void onResult(String label) {
                            mFilterEffect.label = label;
                        }
                    });

                    mEffectManager.setStickerCallback(new EffectManager.StringCallback() {
                        @Override
                        public void onResult(String label) {
                            mStickerEffect.label = label;
                        }
                    });

                    mEffectManager.start();
                }
            }
        });

        // 初始化数据帧
        mFrameData = new ElbeDex.OF_FrameData();
        // One input and one output texture descriptor, reused for every frame; all effect slots
        // start empty.
        mInputs = new ElbeDex.OF_Texture[1];
        mOutputs = new ElbeDex.OF_Texture[1];
        mInputs[0] = new ElbeDex.OF_Texture();
        mOutputs[0] = new ElbeDex.OF_Texture();

        // 设置默认美颜，滤镜，特效列表下标
        mBeautyEffect.type = 0;
        mFilterEffect.type = 0;
        mStickerEffect.type = 0;
    }

    private void dealCrash() {
        // Replaces the process-wide default handler. It does not chain to the previous handler; it
        // finishes the activity and sends the matching exit request.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // 捕获未处理的异常，关闭页面并退出直播间
                LogUtil.log("检测到奔溃");
                ex.printStackTrace();

                if (mFromType==1)
                {
                    finish();
                    actorCloseLive();
                }else
                {
                    finish();
                    userExitRoom();
                }
            }
        });
    }

    /**
     * 获取相亲房间信息，并刷新主播和嘉宾的画面
     */
    private void getBroadcasterInfo(String userId) {

        // userId is whoever triggered the refresh. The server's girl and boy ids replace the local
        // ones, then each view is rebuilt from qnTrackInfoMap. If the trigger is no longer host or
        // guest and still has cached tracks, they are unsubscribed and dropped; the second if is
        // the first one's only body.
        Map<String, String> uploadParams = new HashMap<>();


        uploadParams.put("userId", userId);
        uploadParams.put("anchorId", "" +mActorId);
        OkHttpUtils.post().url("https://app.chat.example/app/getBlindRoomInfo.html")
                .addParams("param", ParamEncoder.encode(uploadParams))
                .build()
                .execute(new ResponseCallback<BaseResponse<BlindBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BlindBean> response, int i) {
                        if (response != null && response.m_istatus == 1) {
                            BlindBean user = response.m_object;

                            girlId = user.t_girl_id;//女嘉宾id
                            boyId = user.t_boy_id;//男嘉宾id

                            if (Integer.parseInt(userId)!=mActorId&&Integer.parseInt(userId)!=boyId&&Integer.parseInt(userId)!=girlId)//userId退出的嘉宾
                            if (qnTrackInfoMap.get(Integer.parseInt(userId))!=null)
                            {
                                mEngine.unSubscribeTracks(qnTrackInfoMap.get(Integer.parseInt(userId)));
                                if (qnTrackInfoMap.get(Integer.parseInt(userId))!=null)
                                {
                                    qnTrackInfoMap.remove(Integer.parseInt(userId));
                                }
                            }

                            // Viewers rebuild the center from the host's cached video track; the
                            // host keeps its own preview. With no cached host tracks the center
                            // stays empty.
                            List<QNTrackInfo> list = qnTrackInfoMap.get(mActorId);
                            if (mActorId!=Integer.parseInt(getUserIdString())) {
                                if (mContentFl.getChildCount() > 0) {
                                    mContentFl.removeAllViews();
                                }
                                if (list!=null) {
                                    mQNBigSurfaceView = new QNSurfaceView(BlindActivity.this);
                                    mContentFl.addView(mQNBigSurfaceView);
                                    for (QNTrackInfo info : list) {

                                            if (info.getTrackKind().equals(QNTrackKind.VIDEO)) {
                                                mEngine.setRenderWindow(info, mQNBigSurfaceView);
                                            }
                                    }
                                }
                            }

                            if (mContentR.getChildCount()>0)
                            {
                                mContentR.removeAllViews();
                            }
                            if (girlId>0)
                            {

                                // When this user is the female guest, the preview from
                                // getConsentInvite is kept and re-added; for another guest the
                                // view is rebuilt from cached video, and with none cached the seat
                                // stays empty. girlId 0 hides the seat's controls.
                                if (!String.valueOf(girlId).equals(getUserIdString()))
                                {
                                    mQNGuest1View = null;
                                }
                                List<QNTrackInfo> list1 = qnTrackInfoMap.get(girlId);
                                //一个嘉宾自己的流已经缓存起来了

                                if (list1 != null) {
                                    //如果不是自己的
                                    if (girlId!=Integer.parseInt(getUserIdString()))
                                    {
                                        mQNGuest1View = new QNSurfaceView(BlindActivity.this);
                                        for (QNTrackInfo info : list1) {
                                            if (info.getTrackKind().equals(QNTrackKind.VIDEO)) {
                                                mEngine.setRenderWindow(info, mQNGuest1View);
                                            }
                                        }
                                    }

                                }
                                if (mQNGuest1View!=null)
                                {
                                    mContentR.addView(mQNGuest1View);
                                    girl_info.setVisibility(View.VISIBLE);
                                    girl_rose.setVisibility(View.VISIBLE);
                                    girl_gift_rose.setVisibility(View.VISIBLE);
                                    mTopUserRv2.setVisibility(View.VISIBLE);
                                    getUserGirl(girlId);
                                }

                            }else
                            {
                                girl_info.setVisibility(View.GONE);
                                girl_rose.setVisibility(View.GONE);
                                girl_gift_rose.setVisibility(View.GONE);
                                mTopUserRv2.setVisibility(View.GONE);

                            }



                            if (mContentL.getChildCount()>0)
                            {
                                mContentL.removeAllViews();
                            }
                            if (boyId>0)
                            {
                                // Same rebuild for the left seat. Own tracks are never in the map,
                                // so this user's preview survives as mQNUser4View.
                                if (!String.valueOf(boyId).equals(getUserIdString()))
                                {
                                    mQNUser4View = null;
                                }
                                List<QNTrackInfo> list1 = qnTrackInfoMap.get(boyId);
                                //一个嘉宾自己的流已经缓存起来了

                                if (list1 != null) {
                                    mQNUser4View = new QNSurfaceView(BlindActivity.this);
                                    for (QNTrackInfo info : list1) {
                                        if (info.getTrackKind().equals(QNTrackKind.VIDEO)) {
                                            mEngine.setRenderWindow(info, mQNUser4View);
                                        }
                                    }

                                }
                                if (mQNUser4View!=null)
                                {
                                    mContentL.addView(mQNUser4View);
                                    boy_info.setVisibility(View.VISIBLE);
                                    boy_apply_lin.setVisibility(View.GONE);
                                    boy_rose.setVisibility(View.VISIBLE);
                                    boy_gift_rose.setVisibility(View.VISIBLE);
                                    getUserBody(boyId);
                                }

                            }else
                            {
                                boy_info.setVisibility(View.GONE);
                                boy_apply_lin.setVisibility(View.VISIBLE);
                                boy_rose.setVisibility(View.GONE);
                                boy_gift_rose.setVisibility(View.GONE);


                            }
                        }
                    }
                });
    }

    @Override
    protected void inviteEnterRoom(int user_id, int anthor, int type, int fromTyppe) {
    }

    /**
     * Decodes the SVGA at git_url and plays it once with the banner layer hidden; a malformed URL
     * is printed and nothing plays.
     */
    private void loadAnimation(CustomMessageBean bean) {
        //1.初始化解析器
        SVGAParser parser = new SVGAParser(this);
        animationView = new SVGAImageView(this);
        mGiftAnimSIV.setLoops(1);
        try {
            parser.decodeFromURL(new URL(bean.git_url), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            // 隐藏banner图层
                            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                            dynamicEntity.setHidden(true, "banner");
                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                            mGiftAnimSIV.setImageDrawable(drawable);
                            mGiftAnimSIV.startAnimation();

                            Log.e("动态图","onComplete: ");
                        }

                        @Override
                        public void onError() {
                            Log.e("动态图1","asdasdadasd");
                        }
                    }
            );
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void getMyGroup(long mGroupId) {

        JMessageClient.getGroupInfo(mGroupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int status, String desc, GroupInfo groupInfo) {
                // Loads the members and shows the invite entry when the group is not empty.
                // Membership is decided by matching IM user names against the user id plus 10000:
                // user 1234 looks for 11234. With no match the text is 单身团; an empty list leaves
                // it unchanged.
                if (status == 0) {
                    List<GroupMemberInfo> members = groupInfo.getGroupMemberInfos();
                    clusterNumberAdapter.loadData(members);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String my = String.valueOf(Integer.parseInt(getUserIdString()) + 10000);
                            if (members.size()>0)
                            {
                                add_invite.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < members.size(); i++) {
                                //在成员列表里面，则已经加入单身团
                                String username = members.get(i).getUserInfo().getUserName() + "";
                                String s = username + "";
                                Log.e("saasdada", s + "");
                                Log.e("saasdada", my);
                                if (s.equals(my)) {
                                    mFocusTv.setText("已加团");
                                    break;
                                } else {
                                    mFocusTv.setText("单身团");
                                }


                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 申请加入单身团
     */
    private void saveInvite() {
        Map<String, String> uploadParams = new HashMap<>();
        // Joins the host's singles group; success shows the server message and sets 已加团 only when
        // that message contains the success string. Other statuses show the server message.
        uploadParams.put("anchorId", String.valueOf(String.valueOf(mActorId)));
        uploadParams.put("userId",getUserIdString());
        OkHttpUtils.post().url("https://app.chat.example/app/applyJoinBlindGroup.html")
                .addParams("param", ParamEncoder.encode(uploadParams))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int i) {

                        if (response!=null&&response.m_istatus==1)
                        {
                            String timer = response.m_strMessage;
                            if (!TextUtils.isEmpty(timer)&&timer.contains(getResources().getString(R.string.success_str))) {
                                ToastUtil.showToast(getApplicationContext(),timer);
                                // joined: the 9 roses are paid once (calling reGiftinvite here paid them again)
                                mFocusTv.setText("已加团");
                            }
                        }else if (response!=null)
                        {
                            ToastUtil.showToast(getApplicationContext(),response.m_strMessage);

                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        ToastUtil.showToast(getApplicationContext(),"加入单身团失败");

                    }
                });
    }

    private void reGiftinvite() {

        // Pays nine gift-28 roses to the host with guestUserId 0. Only on success is the banner
        // message sent, with a fixed consultant label as sender and this user's nickname as
        // receiver, and then saveInvite joins the group.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("coverConsumeUserId", String.valueOf(mActorId));
        map.put("giftId", String.valueOf("28"));
        map.put("giftNum", "9");
        map.put("guestUserId", "0");

        OkHttpUtils.post()
                .url("https://server.example/app/blindUserGiveGift.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int exception) {
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                //邀请禮物，id，礼物名称等
                                bean = new CustomMessageBean();
                                bean.type = "1";
                                bean.gift_id = 28;
                                bean.gift_name = "玫瑰";
                                bean.nickName = "婚恋顾问";
                                bean.receName = mSelfNickName;
                                bean.headUrl = mSelfHeadUrl;
                                bean.gold_number = 9;
                                sendIMCustomMessage(bean);
                                showGiftInvite(bean);
                                calculateScore(bean);
                                loadAnimation(bean);
                                saveInvite();
                            } else {
                                if (response.m_istatus == -1) {
                                    ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                                }
                            }
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                        }
                    }
                });
    }

    private void showGiftInvite(CustomMessageBean bean) {
        // Like showGiftAnim, but with a fixed count of nine, drawn through GiftManager.show.
        AnimMessage message = new AnimMessage();
        message.userName = bean.nickName;
        message.headUrl = bean.headUrl;
        message.giftImgUrl = bean.gift_gif_url;
        message.recename = bean.receName;
        message.giftNum = 9;
        message.giftName = bean.gift_name;
        message.giftType = bean.type;
        GiftManager.show(message);
    }

    // 根據userId 获取用户资料
    private void getUserName() {
        // Sets acceptNick, the sender name used in gift messages, from the server nickname.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());

        OkHttpUtils.post()
                .url("https://server.example/app/getUserIndexData.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<BigUserBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BigUserBean> response, int exception) {
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                BigUserBean bigUserBean = response.m_object;
                                if (bigUserBean != null) {
                                    acceptNick = bigUserBean.t_nickName;
                                }
                            }
                        }
                    }
                });
    }

    //判断加好友
    private void getUsergift() {
        // totalMoney above 0 shows "发消息", otherwise "加好友"; onClick switches on those exact
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("converUserId", String.valueOf(mActorId));
        OkHttpUtils.post()
                .url("https://server.example/app/getConverUserIndexData.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<BigUserBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BigUserBean> response, int exception) {
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                BigUserBean bigUserBean = response.m_object;
                                if (bigUserBean != null) {
                                    if (bigUserBean.totalMoney > 0) {
                                        friend_tv.setText("发消息");
                                    } else {
                                        friend_tv.setText("加好友");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //判断加好友
    private void getUsergiftgril(int userId) {
        // Same rule for the female guest's friend button.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("converUserId", String.valueOf(userId));
        OkHttpUtils.post()
                .url("https://server.example/app/getConverUserIndexData.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<BigUserBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BigUserBean> response, int exception) {
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                BigUserBean bigUserBean = response.m_object;
                                if (bigUserBean != null) {
                                    if (bigUserBean.totalMoney > 0) {
                                        girl_friend_tv.setText("发消息");
                                    } else {
                                        girl_friend_tv.setText("加好友");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    //判断加好友
    private void getUsergiftboy(int userId) {
        // Same rule for the male guest's friend button.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("converUserId", String.valueOf(userId));
        OkHttpUtils.post()
                .url("https://server.example/app/getConverUserIndexData.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<BigUserBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BigUserBean> response, int exception) {
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                BigUserBean bigUserBean = response.m_object;
                                if (bigUserBean != null) {
                                    if (bigUserBean.totalMoney > 0) {
                                        boy_friend_tv.setText("发消息");
                                    } else {
                                        boy_friend_tv.setText("加好友");
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private void getperban() {
        // Without a cover image the user is taken off the stream, the exit request is sent, and
        // the profile editor opens with a hint; with one, getViewBalance applies for the mic.
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        OkHttpUtils.post()
                .url("https://server.example/app/getPersonalData.html")
                .addParams("param", ParamEncoder.encode(map))
                .build()
                .execute(new ResponseCallback<BaseResponse<PersonBean<LabelBean, CoverUrlBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PersonBean<LabelBean, CoverUrlBean>> response, int exception) {
                        if (isFinishing()) {
                            return;
                        }
                        if (response != null) {
                            if (response.m_istatus == 1) {
                                if (response.m_object.coverList.size() == 0) {
                                    if (localVideoTrack != null) {
                                        mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                                        isPublishTracks = 0;
                                        mEngine.stopMergeStream(getUserIdString() + "_" + String.valueOf(mRoomId));
                                    }
                                    if (mFromType == 1) {
                                        finish();
                                        actorCloseLive();
                                    } else {
                                        finish();
                                        userExitRoom();
                                    }
                                    Intent intent = new Intent(mContext, ModifyUserInfoActivity.class);
                                    startActivity(intent);
                                    ToastUtil.showToast(getApplicationContext(), R.string.actor_at_least_upload_one);
                                } else {
                                    getViewBalance();
                                }
                            }
                        }
                    }
                });
    }

    private void Totopupgirl(int userId, int giftId) {
        // Female-seat confirm dialog; giftId is the sex value from inviteMicro, 0, so
        // getConsentInvite places the user on the right seat.
        final Dialog dialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.dialog_totopup_girl_layout, null);
        settotopup2(view, dialog, userId, giftId);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        if (window != null) {
            final WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = point.x;
            window.setGravity(Gravity.CENTER);
        }
        dialog.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void settotopup2(View view, final Dialog dialog, final int userId, final int giftId) {

        TextView cancel_up = view.findViewById(R.id.cancel_up);
        TextView set_up = view.findViewById(R.id.set_up);

        set_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getConsentInvite(userId, giftId);
                dialog.dismiss();
            }
        });
        cancel_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private int getUserSex() {

        // Defaults to 0; reads the live user info, and falls back to the locally saved profile
        // when that is null.
        int t_sex = 0;
        if (AppManager.getInstance() != null) {
            ChatUserInfo userInfo = AppManager.getInstance().getChatUserInfo();
            if (userInfo != null) {
                t_sex = userInfo.t_sex;
            } else {
                t_sex = LocationUtils.getUserInfo(mContext.getApplicationContext()).t_sex;
            }
        }
        return t_sex;
    }
}
