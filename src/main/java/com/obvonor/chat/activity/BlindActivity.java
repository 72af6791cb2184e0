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

public class BlindActivity extends BaseActivity  implements View.OnClickListener  {

    @BindView(R.id.living_layout_fl)
    FrameLayout mLivingLayoutFl;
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
    @BindView(R.id.apply_lin)
    LinearLayout apply_lin;    //申请按钮

    @BindView(R.id.edit_text)
    TextView edit_text;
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

    @BindView(R.id.trumpet_tv)
    ImageView trumpet_tv;
    @BindView(R.id.girl_trumpet_tv)
    ImageView girl_trumpet_tv;
    @BindView(R.id.boy_trumpet_tv)
    ImageView boy_trumpet_tv;
    @BindView(R.id.boy_apply_lin)
    LinearLayout boy_apply_lin;

    @BindView(R.id.girl_friend_tv)
    TextView girl_friend_tv;    //申请加好友
    @BindView(R.id.boy_friend_tv)
    TextView boy_friend_tv;    //申请加好友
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
    @BindView(R.id.re_conn)
    TextView re_conn;

    @BindView(R.id.add_invite)
    TextView add_invite;
    @BindView(R.id.girl_age_info)
    TextView girl_age_info;//用户年龄
    @BindView(R.id.boy_age_info)
    TextView boy_age_info;//用户年龄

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

    @BindView(R.id.top_user_rv2)
    RecyclerView mTopUserRv2;     //用户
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
    @BindView(R.id.tv_menuname)
    FiveTextView tv_scoll;     //滚动
    @BindView(R.id.mGiftAnimSIV)
    SVGAImageView mGiftAnimSIV;
    @BindView(R.id.ivGif)
    ImageView mivGif;
    @BindView(R.id.faceunity_control)
    BeautyControlView mFaceunityControlView;

    @BindView(R.id.girl_line)
    TextView girl_line;

    @BindView(R.id.message_rv)
    RecyclerView mMessageRv;
    @BindView(R.id.gift_container_ll)
    LinearLayout mGiftContainerLl;
    @BindView(R.id.focus_number_tv)
    TextView mFocusNumberTv;
    @BindView(R.id.total_number_tv)
    TextView mTotalNumberTv;
    @BindView(R.id.live_end_tv)
    TextView mLiveEndTv;
    @BindView(R.id.focus_tv)
    TextView mFocusTv;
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
    LinearLayout mTopInfoLl;
    LinearLayout mOppInfoLl;

    private String people;
    /**
     * The default of 1 matches the fallback used when reading the "action" extra.
     */
    int action = 1;
    private QServiceConfig mQServiceCfg;


    private int mActorId;
    private int mFromType; //进入直播间类型
    private long mRoomId;
    private String mActorHeadImg;

    private int isUserSet = 0;
    private CustomMessageBean bean;
    private long mChatRoomId; //聊天室id
    private int mMyGoldNumber;
    private CoverBean mCoverBean;
    private AlertDialog mDialog;
    private RelativeLayout mLayout;
    PointF mTouchPos;
    Map<Integer, List<QNTrackInfo>> qnTrackInfoMap = new HashMap<>();

    private boolean is_trumpet = true;
    private Tencent mTencent;
    private IWXAPI mWxApi;
    private int isPublishTracks = 0;
    private int dataidd = 0;
    private List<GiftBean> mGiftBeans = new ArrayList<>();
    private List<GiftBean> getmGiftBeans = new ArrayList<>();

    boolean ismy = true;
    boolean igame = false;
    boolean is_open = true;
    private BigRoomTextAdapter mTextRecyclerAdapter;    //文字列表的适配
    private TopUserAdapter mTopUserRecyclerAdapter;    //用户
    FrameLayout.LayoutParams layoutParams;
    private int boyId;
    private int girlId;
    private int stylyid;
    private String mSelfNickName;
    private String mSelfHeadUrl;
    private long groudid;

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
        // Missing extras fall back to 0, 0L, 0, null and 1 respectively. people may therefore be
        // null.
        mFromType = this.getIntent().getIntExtra("from_type", 0);
        mRoomId = this.getIntent().getLongExtra("room_id", 0L);
        mActorId = this.getIntent().getIntExtra("actor_id", 0);
        people = getIntent().getStringExtra("number");
        action = getIntent().getIntExtra("action", 1);



        // Records the full display size in pixels into window_width and window_height.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        window_width = width;
        window_height = height;


        tv_scoll.init(getWindowManager(), "谨慎添加陌生人微信好友，不与陌生人发生钱财往来，谨防诈骗：以没钱买车票见面，被撞住院，理财等各种理由为理由借钱要红包的基本都是骗子", 1.0F);
        tv_scoll.startScroll();

        // initConfig runs first so mEnterTime, the JMessage receiver, the share APIs and the gift
        // container are set before the views and chat start.
        initConfig();

        initQN();
        initView();
        initTextChat();

        dealCrash();
        reLoginSocket();
        getUserName();

        // Only the actor (own user id equal to actor_id) keeps the total-number view. Everyone
        // else has it hidden.
        if (!getUserId_2().equals(String.valueOf(mActorId))) {
            mTotalNumberTv.setVisibility(View.GONE);
        } else {
            String number = AppManager.getInstance().getChatUserInfo().phone;
            // acceptNick is only built for an 11-character phone. A missing or differently sized
            // phone leaves acceptNick null.
            if (!TextUtils.isEmpty(number) && number.length() == 11) {
                //取手机号后四位
                number = number.substring(7, number.length());
                acceptNick = mContext.getResources().getString(R.string.chat_user) + number;
            }
        }
        // The actor is never offered the add-friend button on their own room.
        if (String.valueOf(mActorId).equals(getUserId_2())) {
            friend_tv.setVisibility(View.GONE);
        }

        // Sex 0 gets free mic text and sex 1 gets the 20-rose text. Any other value keeps the text
        // from the layout.
        if (getUserSex() == 0) {
            apply_motv.setText("免费上麦");
            apply_moboy.setText("免费上麦");
        } else if (getUserSex() == 1) {
            apply_motv.setText("上麦20玫瑰");
            apply_moboy.setText("上麦20玫瑰");
        }

    }

    private void initConfig() {
        mEnterTime = System.currentTimeMillis();
        // Registers this activity to receive JMessage events through its event methods.
        JMessageClient.registerEventReceiver(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // The third argument turns on signature checking for the WeChat API. The same app id must
        // be passed to registerApp.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        GiftManager.init(this);
        // Gift animations are placed into mGiftContainerLl, so that view must already be bound
        // when this runs.
        GiftManager.setContainer(mGiftContainerLl);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // from_type 1 shows the start-live layout and fetches the cover image. Every other value,
        // including the default 0 when the extra is absent, shows the living layout, joins the
        // chat room and loads actor info.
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


            // onTouch fires for every event of a gesture (down, move, up), so performClick runs
            // once per event. Returning false lets the touch keep propagating to mStartLiveFl and
            // its handlers.
            mStartLiveFl.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.performClick();
                    // Any touch on the start-live area brings back the bottom bar and closes the
                    // beauty panel.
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

            // A missing chat_room_id extra yields 0, which is still passed to joinChatRoom.
            mChatRoomId = getIntent().getLongExtra("chat_room_id", 0L);
            joinChatRoom(mChatRoomId);//加入聊天室

            getActorInfo(getUserId_2(), String.valueOf(mActorId));//获取主播信息

        }
        // Top users scroll horizontally, and a click is forwarded to the info dialog.
        mTopUserRecyclerAdapter = new TopUserAdapter(this);
        mTopUserRv2.setAdapter(mTopUserRecyclerAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mTopUserRv2.setLayoutManager(layoutManager2);
        mTopUserRecyclerAdapter.setOnUserClickListener(new TopUserAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(BigRoomUserBean bean) {      //点击用户显示相关信息
                // Entries with a t_id of 0 or below are ignored, so they never open the user info
                // dialog.
                if (bean.t_id > 0) {
                    showUserInfoDialog(bean.t_id);
                }
            }
        });
        getGiftList();
        getSelfInfo();
        // The invite list also scrolls horizontally, using its own layout manager. A layout
        // manager cannot be shared between two RecyclerViews.
        clusterNumberAdapter = new ClusterNumberAdapter(this);
        invite_user_rv.setAdapter(clusterNumberAdapter);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        invite_user_rv.setLayoutManager(layoutManager3);

    }

    private void initTextChat() {
        mTextRecyclerAdapter = new BigRoomTextAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mMessageRv.setLayoutManager(linearLayoutManager);
        mMessageRv.setAdapter(mTextRecyclerAdapter);
        // Turns off the over-scroll glow on the message list.
        mMessageRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private void joinChatRoom(final long chatRoomId) {
        ChatRoomManager.getChatRoomListByUser(new RequestCallback<List<ChatRoomInfo>>() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<ChatRoomInfo> chatRoomInfos) {
                Log.e("getChatRoomListByUser", "responseCode: " + responseCode + "responseMessage:" + responseMessage);
                // Every chat room the user is currently in is left before the target room is
                // entered. The leave requests are fired without waiting for their callbacks, so
                // enterChatRoom below may start before those leaves finish.
                for (int i = 0; i < chatRoomInfos.size(); i++) {
                    final long roomID = chatRoomInfos.get(i).getRoomID();
                    ChatRoomManager.leaveChatRoom(roomID, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            Log.e("forLeaveChatRoom", "离开聊天室 " + roomID);
                        }
                    });
                }
                // The enter call sits inside the room-list callback, so it always runs after the
                // list query returns, whatever its responseCode.
                ChatRoomManager.enterChatRoom(chatRoomId, new RequestCallback<Conversation>() {
                    @Override
                    public void gotResult(int i, String s, Conversation conversation) {
                        // Only result codes 0 and 851003 count as success here, and success only
                        // writes a log line. Any other code is dropped without a retry or user
                        // feedback.
                        if (i == 0 || i == 851003) {
                            LogUtil.log("forLeaveChatRoom", "用户加入聊天室成功" + chatRoomId);
                        }
                    }
                });
            }
        });
    }



    private void getUserCoverImg() {
        // The user id is wrapped by ParamEncoder and sent as the single "param" field.
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserId_2());

        OkHttpUtils.post().url("http://app.example/app/getUserCoverImg.html")
                .addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse<CoverBean>>() {
            @Override
            public void onResponse(BaseResponse<CoverBean> response, int id) {
                // The cover is only loaded when the status is 1 and the URL is non-empty.
                // Otherwise mCoverIv keeps its layout image and mCoverBean may stay null.
                if (response != null && response.m_istatus == 1) {
                    mCoverBean = response.m_object;
                    if (mCoverBean != null && !TextUtils.isEmpty(mCoverBean.t_cover_img)) {
                        ImageLoader.loadImage(BlindActivity.this, mCoverBean.t_cover_img, mCoverIv);
                    }
                }
            }
        });
    }


    private QNSurfaceView mQNUser4View;
    private QNRTCEngine mEngine;
    private QNTrackInfo localAudioTrack;
    private QNTrackInfo localVideoTrack;
    private QNSurfaceView mQNGuest1View;
    private QNSurfaceView mQNBigSurfaceView;
    private ClusterNumberAdapter clusterNumberAdapter;

    private int window_width;
    private int window_height;


    String acceptNick;

    /**
     * The Handler is created during construction, so it is tied to the thread that builds the
     * activity. Only what == 1 is handled, and it hides mivGif. Other what values are ignored.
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
     * Shows one toast per share outcome, using the application context.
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
    private ElbeDex.OF_Texture[] mInputs;
    private ElbeDex.OF_Texture[] mOutputs;
    private int mOFContext;
    private ElbeDex.OF_FrameData mFrameData;
    private long mStartTime = 0L;

    private EffectManager mEffectManager = null;
    /**
     * Holds one effect setting. enabled starts as true for every new instance.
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
    /**
     * Starts at 1.
     */
    private int mRole = 1;



}
