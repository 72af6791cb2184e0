/*
 * Shows another user's profile page and handles every action on it: chat, video call, gifts and
 * red envelopes, sharing, and joining a group. onCreate fires three independent requests (profile,
 * gift list, spending on this profile). Their callbacks fill the views and the shared fields
 * actorInfo, giftList and the two fouce_lin panels, and most buttons do nothing until actorInfo
 * has arrived. A video call first asks the server for a room, then either confirms in a dialog or
 * goes straight to one of two launch requests that open VideoChatOneActivity. The group button's
 * own text is its state: the broker and membership checks set it, and the gift-then-apply chain
 * started from its dialog changes it after a successful join.
 */
package com.obvonor.chat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.GiftAdapter;
import com.obvonor.chat.adapter.GoldAdapter;
import com.obvonor.chat.adapter.ShareAdapter;
import com.obvonor.chat.banner.BannerHolder;
import com.obvonor.chat.banner.DragFrame1Layout;
import com.obvonor.chat.banner.DragFrame2Layout;
import com.obvonor.chat.banner.MZBannerView;
import com.obvonor.chat.banner.ViewHolderCreator;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ActorInfoBean;
import com.obvonor.chat.bean.BalanceBean;
import com.obvonor.chat.bean.BigUserBean;
import com.obvonor.chat.bean.ChargeBean;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.bean.CoverUrlBean;
import com.obvonor.chat.bean.GiftBean;
import com.obvonor.chat.bean.GoldBean;
import com.obvonor.chat.bean.LabelBean;
import com.obvonor.chat.bean.ShareLayoutBean;
import com.obvonor.chat.bean.VideoSignBean;
import com.obvonor.chat.fragment.ActorVideoFragment;
import com.obvonor.chat.fragment.InfoActiveFragment;
import com.obvonor.chat.fragment.PersonInfoOneFragment;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.layoutmanager.ViewPagerLayoutManager;
import com.obvonor.chat.listener.PageChangeListener;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import okhttp3.Request;
import okhttp3.Call;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the loaded profile and a few cached values that the dialogs read: the gift list, the gold
 * balance and the share link. Almost every server call posts a map encoded by ParamEncoder under
 * the single form field param. The exception is fetchShareUrl, which sends userId as a plain GET
 * parameter.
 */
public class ActorInfoOneActivity extends AppCompatActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, so the bound view fields
     * are dropped together with the activity.
     */
    private Unbinder unbinder;

    /**
     * Cover image carousel; initBanner fills it only when the profile carries at least one image.
     */
    @BindView(R.id.mMZBannerView) MZBannerView<CoverUrlBean> mMZBannerView;
    @BindView(R.id.mStatusTv) TextView mStatusTv;
    @BindView(R.id.mNickTv) TextView mNickTv;
    @BindView(R.id.mJobTv) TextView mJobTv;
    @BindView(R.id.mAgeTv) TextView mAgeTv;
    @BindView(R.id.mFansNumberTv) TextView mFansNumberTv;
    @BindView(R.id.mSignTv) TextView mSignTv;
    @BindView(R.id.mPriceTv) TextView mPriceTv;
    @BindView(R.id.mAppBarLayout) AppBarLayout mAppBarLayout;
    @BindView(R.id.mTabLayout) TabLayout mTabLayout;
    @BindView(R.id.mContentVp) ViewPager mContentVp;
    @BindView(R.id.mFocusIv) ImageView mFocusIv;

    @BindView(R.id.mCollapsingToolbarLayout) CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.mTitleTb) Toolbar mTitleTb;
    @BindView(R.id.mTitleNickTv) TextView mTitleNickTv;
    @BindView(R.id.mDianWhiteIv) ImageView mDianWhiteIv;
    @BindView(R.id.mDianBlackIv) ImageView mDianBlackIv;
    @BindView(R.id.mBackWhiteIv) ImageView mBackWhiteIv;
    @BindView(R.id.mBackBlackIv) ImageView mBackBlackIv;

    /**
     * The drag panels fouce_lin_tt1 and fouce_lin_tt2 are shown one at a time. tt2 appears once
     * the viewer has spent on this profile (totalMoney above zero or a successful gift); tt1
     * appears otherwise.
     */
    @BindView(R.id.fouce_tt1) TextView fouce_tt1;
    @BindView(R.id.fouce_bt1) TextView fouce_bt1;
    @BindView(R.id.fouce_lin_tt1) DragFrame1Layout fouce_lin_tt1;
    @BindView(R.id.fouce_bt) TextView fouce_bt;
    @BindView(R.id.fouce_tt2) TextView fouce_tt2;
    @BindView(R.id.fouce_lin_tt2) DragFrame2Layout fouce_lin_tt2;
    @BindView(R.id.autonym_tv) ImageView autonym_tv;
    /**
     * Shown when the loaded profile's t_is_vip is 0 and hidden when it is 1; any other value
     * leaves the layout's default visibility.
     */
    @BindView(R.id.vip_bt) TextView vip_bt;
    @BindView(R.id.id_tv) TextView id_tv;
    /**
     * The text of add_invite doubles as membership state. onClick compares it with the exact
     * strings set in checkGroupMembership and applyJoinGroup, so all three places must use the
     * same literals.
     */
    @BindView(R.id.add_invite) TextView add_invite;

    /**
     * Created in onCreate; shareToWeChat checks it for null and for an installed WeChat app before
     * sending anything.
     */
    private IWXAPI wxApi;
    private Tencent tencent;

    /**
     * Id of the profile being shown, read from the actor_id extra, and 0 when the extra is absent.
     * It is sent as the target in almost every request and passed on to the fragments and to the
     * chat and video screens.
     */
    private int actorId;//当前女神的ID
    private PersonInfoOneFragment personInfoFragment;//资料界面
    private ActorVideoFragment actorVideoFragment;//小视频界面
    private InfoActiveFragment infoActiveFragment;//动态界面

    /**
     * Starts empty and is replaced only by a non-empty server list in loadGiftList. If the gift
     * dialog opens before that response, it shows no pages.
     */
    private List<GiftBean> giftList = new ArrayList<>();//礼物列表

    /**
     * 女神信息
     */
    private ActorInfoBean<CoverUrlBean, LabelBean, ChargeBean> actorInfo;
    /**
     * Filled asynchronously by fetchShareUrl and read as the target link by the WeChat, QQ and
     * Qzone share paths.
     */
    private String shareUrl = "";
    private int fansCount;
    /**
     * Last balance reported by loadBalance; the reward button compares prices against it. It stays
     * 0 until the first balance response, so before then any gift with a positive price is refused
     * locally with the not-enough toast.
     */
    private int goldBalance;//金币余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_info_one_layout);
        // Binding must come before initToolbar, which uses the bound toolbar, app bar and icon
        // views.
        unbinder = ButterKnife.bind(this);
        actorId = getIntent().getIntExtra("actor_id", 0);
        // The QQ and WeChat clients are created once here and reused by every share. The WeChat
        // client is registered with the same id it was created with.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        initToolbar();
        // initFragments runs before loadActorInfo because the profile callback's setupViewPager
        // puts these fragment instances into the pager.
        initFragments();
        // These three requests run in parallel and may finish in any order. The spending data
        // picks which drag panel is visible, while the profile sets actorInfo, without which
        // neither panel's drag does anything.
        loadActorInfo(actorId);
        loadGiftList();
        loadUserIndexData(actorId);
        initDragLayouts();
    }

    /**
     * 初始化拖动布局
     */
    private void initDragLayouts() {
        // Dragging the first panel sends a default gift, and dragging the second opens the chat
        // screen. Both listeners check actorInfo, so drags made before the profile loads are
        // ignored.
        ButterKnife.bind(this);
        DragFrame1Layout lin1 = (DragFrame1Layout) findViewById(R.id.fouce_lin_tt1);
        DragFrame2Layout lin2 = (DragFrame2Layout) findViewById(R.id.fouce_lin_tt2);
        lin1.setOnDragListener(new DragFrame1Layout.OnDragListener() {
            @Override
            public void onDrag() {
                if (actorInfo != null) {
                    sendDefaultGift();
                }
            }
        });
        // Opens ChatActivity with the same extras as the message button in onClick; a change to
        // one should be mirrored in the other.
        lin2.setOnDragListener(new DragFrame2Layout.OnDragListener() {
            @Override
            public void onDrag() {
                if (actorInfo != null) {
                    // The viewer's own avatar comes from LocationUtils, while the other side's
                    // avatar and nickname come from the loaded profile.
                    String userHead = LocationUtils.getUserInfo(getBaseContext()).headUrl;
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    intent.putExtra("title", actorInfo.t_nickName);
                    intent.putExtra("actor_id", actorId);
                    intent.putExtra("user_head_url", actorInfo.t_handImg);
                    intent.putExtra("mine_head_url", userHead);
                    intent.putExtra("mine_id", getUserIdString());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fades the toolbar from transparent to opaque as the app bar collapses, and cross-fades the
     * white and black back and menu icons over the same range.
     */
    private void initToolbar() {
        mCollapsingToolbarLayout.setTitle(getString(R.string.no_text));
        setSupportActionBar(mTitleTb);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) to minus the total scroll range
                // (collapsed), so this ratio goes from 0 to 1. For a range of 400 px and an offset
                // of -100, it is 0.25.
                float offsetPercent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
                mTitleTb.setBackgroundColor(blendColor(getResources().getColor(R.color.white), offsetPercent));
                mTitleNickTv.setTextColor(blendColor(getResources().getColor(R.color.black_333333), offsetPercent));
                // At a ratio of 0.25 the alpha is 63.75, so the white icons get (int)191.25 = 191
                // and the black icons 63. The two pairs always sum to about 255, which makes them
                // cross-fade.
                float alpha = offsetPercent * 255f;
                mDianWhiteIv.setImageAlpha((int) (255f - alpha));
                mDianBlackIv.setImageAlpha((int) alpha);
                mBackWhiteIv.setImageAlpha((int) (255f - alpha));
                mBackBlackIv.setImageAlpha((int) alpha);
            }
        });
    }

    /**
     * All three fragments share one Bundle holding actor_id. Only the first two are placed in the
     * pager by setupViewPager.
     */
    private void initFragments() {
        Bundle bundle = new Bundle();
        bundle.putInt("actor_id", actorId);
        personInfoFragment = new PersonInfoOneFragment();
        personInfoFragment.setArguments(bundle);
        actorVideoFragment = new ActorVideoFragment();
        actorVideoFragment.setArguments(bundle);
        infoActiveFragment = new InfoActiveFragment();
        infoActiveFragment.setArguments(bundle);
    }

    /**
     * Fetches the profile for coverUserId as seen by the current user. The callback then fills the
     * header, status, banner and pager from it.
     */
    private void loadActorInfo(int coverUserId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("coverUserId", String.valueOf(coverUserId));
        OkHttpUtils.
                post().
                url("https://api.example/app/getUserData.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse<ActorInfoBean<CoverUrlBean, LabelBean, ChargeBean>>>() {
            @Override
            public void onResponse(BaseResponse<ActorInfoBean<CoverUrlBean, LabelBean, ChargeBean>> response, int id) {
                // The response can arrive after the activity has started finishing; returning here
                // keeps the callback away from views being torn down.
                if (isFinishing()) return;
                // Only status 1 with a non-null object counts. On anything else actorInfo stays
                // null, and the buttons that check it keep doing nothing.
                if (response == null || response.m_istatus != 1) return;
                ActorInfoBean<CoverUrlBean, LabelBean, ChargeBean> actorInfoBean = response.m_object;
                if (actorInfoBean == null) return;
                // Stored before any view work. The click handlers, the share methods and the video
                // launch callbacks all read this field.
                actorInfo = actorInfoBean;
                String u = actorInfoBean.groupId + "";
                if (!u.equals("")) {
                    // Starts the broker check, which may go on to look up the group and set the
                    // add_invite text.
                    checkBrokerStatus(actorInfoBean.groupId);
                }

                //昵称
                String nickName = actorInfoBean.t_nickName;
                if (!TextUtils.isEmpty(nickName)) {
                    mNickTv.setText(nickName);
                    mTitleNickTv.setText(nickName);
                }
                //职业
                String job = actorInfoBean.t_vocation;
                if (!TextUtils.isEmpty(job)) {
                    mJobTv.setText(job);
                }
                //粉丝数
                fansCount = actorInfoBean.totalCount;
                if (fansCount > 0) {
                    mFansNumberTv.setText(String.valueOf(fansCount));
                }
                //城市
                if (actorInfoBean.t_city == null) {
                    // A null city becomes an empty string so the age line never shows null. For
                    // example, t_age 25 with no city gives "25岁 | ".
                    city = "";
                } else {
                    city = actorInfoBean.t_city;
                }
                //年龄
                if (actorInfoBean.t_age > 0) {
                    mAgeTv.setText(String.valueOf(actorInfoBean.t_age) + "岁" + " | " + city);
                    mAgeTv.setVisibility(View.VISIBLE);
                }

                if (actorInfoBean.t_is_vip == 0) {
                    vip_bt.setVisibility(View.VISIBLE);
                } else if (actorInfoBean.t_is_vip == 1) {
                    vip_bt.setVisibility(View.GONE);
                }
                // t_sex 0 gets the male icon on a pink background; any other value gets the female
                // icon on blue.
                if (actorInfoBean.t_sex == 0) {
                    autonym_tv.setImageResource(R.drawable.male_white);
                    autonym_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_pink_back));
                } else {
                    autonym_tv.setImageResource(R.drawable.female_white);
                    autonym_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_blue_back));
                }
                id_tv.setText("ID:" + String.valueOf(actorInfoBean.t_idcard));
                //个人签名
                if (!TextUtils.isEmpty(actorInfoBean.t_autograph)) {
                    mSignTv.setText(actorInfoBean.t_autograph);
                } else {
                    mSignTv.setText(getString(R.string.lazy));
                }

                //是否已经关注
                if (actorInfoBean.isFollow == 0) {
                    // The focus icon's selected state mirrors isFollow: 0 means unselected, and
                    // any other value means selected.
                    mFocusIv.setSelected(false);
                } else {
                    mFocusIv.setSelected(true);
                }

                //一分钟价格
                if (actorInfoBean.anchorSetup != null && actorInfoBean.anchorSetup.size() > 0) {
                    // Only the first charge entry is read, and its per-minute video price is shown
                    // only when positive.
                    ChargeBean chargeBean = actorInfoBean.anchorSetup.get(0);
                    if (chargeBean != null && chargeBean.t_video_gold > 0) {
                        mPriceTv.setText(String.valueOf(chargeBean.t_video_gold));
                    }
                }

                //轮播图
                List<CoverUrlBean> bannerList = actorInfoBean.lunbotu;
                if (bannerList != null && bannerList.size() > 0) {
                    initBanner(bannerList);
                }

                //在线状态：1置忙，0空闲，2离线
                int onlineStatusCode = actorInfoBean.t_onLine;
                if (onlineStatusCode == 0) {
                    mStatusTv.setText(getString(R.string.free));
                } else if (onlineStatusCode == 1) {
                    mStatusTv.setText(getString(R.string.busy));
                } else if (onlineStatusCode == 2) {
                    mStatusTv.setText(getString(R.string.offline));
                }
                int role = actorInfoBean.t_role;
                // The pager is built inside this callback, so its tabs appear only after a
                // successful profile load.
                setupViewPager(role, actorInfoBean);
            }
        });
    }

    /**
     * Builds a two-page pager. titles and fragments are parallel lists, so position n in one must
     * belong to position n in the other.
     */
    private void setupViewPager(int role, ActorInfoBean<CoverUrlBean, LabelBean, ChargeBean> info) {
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.info));
        titles.add("动态");

        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(0, personInfoFragment);
        fragments.add(1, actorVideoFragment);

        // getItem and getPageTitle index straight into the two lists, so adding a title without a
        // fragment, or the reverse, misaligns the tabs.
        mContentVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate the fragments'
        // views.
        mContentVp.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mContentVp);
        // The profile is pushed into the info fragment only when that fragment's view is already
        // prepared; nothing in this activity pushes it again later.
        if (personInfoFragment != null && personInfoFragment.mIsViewPrepared) {
            personInfoFragment.loadData(info);
        }
    }

    /**
     * One handler serves the six bound buttons. Chat, gift and video do nothing until the profile
     * has loaded; back, share and the group button do not wait for it.
     */
    @OnClick({R.id.back_fl, R.id.dian_fl, R.id.message_iv, R.id.video_chat_fl, R.id.gift_iv, R.id.add_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_fl:
                finish();
                break;
            case R.id.dian_fl:
                showShareDialog();
                break;
            case R.id.message_iv:
                if (actorInfo != null) {
                    String userHead = LocationUtils.getUserInfo(getBaseContext()).headUrl;
                    Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                    intent.putExtra("title", actorInfo.t_nickName);
                    intent.putExtra("actor_id", actorId);
                    intent.putExtra("user_head_url", actorInfo.t_handImg);
                    intent.putExtra("mine_head_url", userHead);
                    intent.putExtra("mine_id", getUserIdString());
                    startActivity(intent);
                }
                break;
            case R.id.gift_iv:
                if (actorInfo != null) {
                    showGiftDialog();
                }
                break;
            case R.id.add_invite:
                // The button text decides the action: the joined text shows a toast, the join text
                // opens the join dialog, and any other text does nothing, for example before the
                // group check has finished.
                if (add_invite.getText().toString().equals("已加团")) {
                    ToastUtil.showToast(getApplicationContext(), "请勿重复加入");
                } else if (add_invite.getText().toString().equals("加入单身团")) {
                    showAddInviteDialog();
                }
                break;
            case R.id.video_chat_fl:
                //1：女神，0：用户
                if (actorInfo != null) {
                    // The target counts as an actor only when t_role is 1; any other role is
                    // treated as a regular user.
                    int actorRole = actorInfo.t_role;
                    boolean isActor = actorRole == 1;
                    startVideoChat(isActor);
                }
                break;
        }
    }

    /**
     * 开始Video通话
     */
    private void startVideoChat(final boolean videoToActor) {
        // Requests a room for a call and then chooses a launch request. For example, a role-0
        // viewer calling a role-1 profile gets videoToActor true, so userId is the viewer and
        // anthorId the profile. A viewer whose role is not 0 calling a profile whose role is not 1
        // leaves both flags false.
        int role = getUserRole();
        boolean isActor = role != 0;
        final boolean videoToUser = !isActor && !videoToActor;

        String userId;
        String anthorId;
        // Both flags are false only when the viewer's role is not 0 and the target's is not 1. In
        // that case the ids are swapped, putting the viewed profile in userId.
        if (!videoToActor && !videoToUser) {
            userId = String.valueOf(actorId);
            anthorId = getUserIdString();
        } else {
            userId = getUserIdString();
            anthorId = String.valueOf(actorId);
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("anthorId", anthorId);
        OkHttpUtils.
                post().
                url("https://api.example/app/getVideoChatAutograph.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse<VideoSignBean>>() {
                    @Override
                    public void onResponse(BaseResponse<VideoSignBean> response, int id) {
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            VideoSignBean data = response.m_object;
                            if (data != null) {
                                int roomId = data.roomId;
                                int onlineState = data.onlineState;//在线状态，0为不在线，1为在线
                                // A confirm dialog appears only when the receiver is online and
                                // the viewer's role is 0; in every other case the call starts
                                // right away.
                                if (onlineState == 1 && getUserRole() == 0) {//如果接收方在线并且当前为用户，则弹框
                                    // For a viewer whose role was 0 when the flags were computed,
                                    // videoToUser equals !videoToActor, so this flag is true and
                                    // the dialog's confirm calls userStartVideoChat.
                                    showVideoChatDialog(roomId, videoToActor || videoToUser);
                                } else {
                                    // The combined flag is false only in the swapped-id case
                                    // above, which is the one case routed to anchorStartVideoChat.
                                    if (videoToActor || videoToUser) {//用户给Actor打
                                        userStartVideoChat(roomId);
                                    } else {//Actor给User打
                                        anchorStartVideoChat(roomId);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 显示视频聊天对话框
     */
    private void showVideoChatDialog(final int roomId, final boolean videoToActor) {
        // Shows a full-width, non-cancellable confirm dialog, so the user must pick close, confirm
        // or charge. Each of those three handlers dismisses it.
        final Dialog noticeDialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_one_minute_layout, null);
        bindVideoChatDialog(rootView, noticeDialog, roomId, videoToActor);
        noticeDialog.setContentView(rootView);
        Point point = new Point();
        ActorInfoOneActivity.this.getWindowManager().getDefaultDisplay().getSize(point);
        Window dialogWindow = noticeDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().width = point.x;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.setCancelable(false);
        // Showing a dialog on a finishing activity can throw a bad-token error, so the show is
        // skipped in that case. The same guard appears in every dialog method here.
        if (!ActorInfoOneActivity.this.isFinishing()) {
            noticeDialog.show();
        }
    }

    /**
     * Close and charge both send hangUp first, which ends the call set up by the room request
     * before leaving it. Confirm keeps the room and launches it through the request chosen by the
     * flag.
     */
    private void bindVideoChatDialog(View rootView, final Dialog dialog, int roomId, final boolean videoToActor) {
        ImageView closeIv = (ImageView) rootView.findViewById(R.id.close_iv);
        TextView yesTv = (TextView) rootView.findViewById(R.id.yes_tv);
        TextView chargeTv = (TextView) rootView.findViewById(R.id.charge_tv);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
                dialog.dismiss();
            }
        });
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoToActor) {
                    userStartVideoChat(roomId);
                } else {
                    anchorStartVideoChat(roomId);
                }
                dialog.dismiss();
            }
        });
        chargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
                Intent intent = new Intent(getApplicationContext(), ChargeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * 发送挂断视频请求
     */
    private void hangUp() {
        // Sends the hang-up for the current user without waiting for anything: the outcome is only
        // logged, and nothing else here depends on it.
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        OkHttpUtils.
                post().
                url("https://api.example/app/userHangupLink.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            LogUtil.log("清空房间成功");
                        }
                    }
                });
    }

    /**
     * 女神开始视频聊天
     */
    private void anchorStartVideoChat(final int roomId) {
        // Used when the viewer's role is not 0 and the target's is not 1. The viewer goes in
        // anchorUserId and the profile in userId. On status 1 it opens the call screen with
        // from_type 2.
        Map<String, String> params = new HashMap<>();
        params.put("anchorUserId", getUserIdString());
        params.put("userId", String.valueOf(actorId));
        params.put("roomId", String.valueOf(roomId));
        OkHttpUtils.
                post().
                url("https://api.example/app/anchorLaunchVideoChat.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                // Failure codes: -2, -1 and -3 show the server's message or a fallback string, and
                // -4 sends the user to login. Any other code is treated as low balance and opens
                // ChargeActivity.
                if (response == null) return;
                if (response.m_istatus == 1) {
                    Intent intent = new Intent(getApplicationContext(), VideoChatOneActivity.class);
                    intent.putExtra("from_type", 2);
                    intent.putExtra("room_id", roomId);
                    intent.putExtra("actor_id", actorId);
                    // actorInfo is non-null here, because startVideoChat is reached only from a
                    // click that has already checked it.
                    intent.putExtra("nick_name", actorInfo.t_nickName);
                    intent.putExtra("user_head_url", actorInfo.t_handImg);
                    startActivity(intent);
                } else {
                    if (response.m_istatus == -2) {
                        String message = response.m_strMessage;
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(getApplicationContext(), message);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.busy_actor);
                        }
                    } else if (response.m_istatus == -1) {
                        String message = response.m_strMessage;
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(getApplicationContext(), message);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.not_online);
                        }
                    } else if (response.m_istatus == -3) {
                        String message = response.m_strMessage;
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showToast(getApplicationContext(), message);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.not_bother);
                        }
                    } else if (response.m_istatus == -4) {
                        LoginNavigator.navigate(ActorInfoOneActivity.this);
                    } else {
                        ToastUtil.showToast(getApplicationContext(), "您的余额不足，请充值后再通话");
                        startActivity(new Intent(getApplicationContext(), ChargeActivity.class));
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * 用户给女神打Video和被女神叫Video时候，开始进行视频通话
     */
    private void userStartVideoChat(final int roomId) {
        // Used for the other call cases, with the profile id in coverLinkUserId. Status handling
        // matches anchorStartVideoChat, except that success opens the call screen with from_type
        // 0.
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("coverLinkUserId", String.valueOf(actorId));
        params.put("roomId", String.valueOf(roomId));
        OkHttpUtils.
                post().
                url("https://api.example/app/userVideoChat.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            Intent intent = new Intent(getApplicationContext(), VideoChatOneActivity.class);
                            intent.putExtra("room_id", roomId);
                            intent.putExtra("from_type", 0);
                            intent.putExtra("actor_id", actorId);
                            intent.putExtra("nick_name", actorInfo.t_nickName);
                            intent.putExtra("user_head_url", actorInfo.t_handImg);
                            startActivity(intent);
                        } else {
                            if (response.m_istatus == -2) {
                                String message = response.m_strMessage;
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.showToast(getApplicationContext(), message);
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), R.string.busy_actor);
                                }
                            } else if (response.m_istatus == -1) {
                                String message = response.m_strMessage;
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.showToast(getApplicationContext(), message);
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), R.string.not_online);
                                }
                            } else if (response.m_istatus == -3) {
                                String message = response.m_strMessage;
                                if (!TextUtils.isEmpty(message)) {
                                    ToastUtil.showToast(getApplicationContext(), message);
                                } else {
                                    ToastUtil.showToast(getApplicationContext(), R.string.not_bother);
                                }
                            } else if (response.m_istatus == -4) {
                                LoginNavigator.navigate(ActorInfoOneActivity.this);
                            } else {
                                ToastUtil.showToast(getApplicationContext(), "您的余额不足，请充值后再通话");
                                startActivity(new Intent(getApplicationContext(), ChargeActivity.class));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * A single image shows no indicator and does not auto-scroll. Two or more images show the
     * indicator and start the carousel.
     */
    private void initBanner(List<CoverUrlBean> list) {
        mMZBannerView.setPages(list, new ViewHolderCreator<BannerHolder<CoverUrlBean>>() {

            @Override
            public BannerHolder<CoverUrlBean> createHolder() {
                return new BannerImageHolder();
            }
        });

        if (list.size() > 1) {
            mMZBannerView.setIndicatorVisible(true);
            mMZBannerView.start();
        } else {
            mMZBannerView.setIndicatorVisible(false);
        }
    }

    /**
     * The share link request starts here in the background, and the dialog opens without waiting
     * for it. shareUrl takes the new value whenever that response arrives.
     */
    private void showShareDialog() {
        fetchShareUrl();
        final Dialog noticeDialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_share_layout, null);
        bindShareDialog(rootView, noticeDialog);
        noticeDialog.setContentView(rootView);
        Point point = new Point();
        ActorInfoOneActivity.this.getWindowManager().getDefaultDisplay().getSize(point);
        Window dialogWindow = noticeDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().width = point.x;
            // 设置显示位置
            dialogWindow.setGravity(Gravity.BOTTOM);
            // 设置动画
            dialogWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        noticeDialog.setCanceledOnTouchOutside(true);
        if (!ActorInfoOneActivity.this.isFinishing()) {
            noticeDialog.show();
        }
    }

    /**
     * The grid has four columns, one per share target, filled from the list built at the end of
     * this method.
     */
    private void bindShareDialog(View rootView, final Dialog dialog) {
        TextView cancelTv = (TextView) rootView.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView contentRv = (RecyclerView) rootView.findViewById(R.id.content_rv);
        GridLayoutManager layoutManager = new GridLayoutManager(getBaseContext(), 4);
        contentRv.setLayoutManager(layoutManager);
        final ShareAdapter adapter = new ShareAdapter(this);
        contentRv.setAdapter(adapter);
        adapter.setOnShareItemClickListener(new ShareAdapter.OnShareItemClickListener() {
            @Override
            public void onShareItemClick(int data) {
                // The value passed back is the item's position, so it must follow mockList's
                // order: 0 WeChat chat, 1 Moments, 2 QQ, 3 Qzone.
                if (data == 0) {//分享到微信
                    if (actorInfo != null) {
                        // The first banner image is the share thumbnail. With no banner the URL
                        // stays empty, the download fails and returns null, and shareToWeChat then
                        // uses the app logo.
                        List<CoverUrlBean> list = actorInfo.lunbotu;
                        String url = "";
                        if (list != null && list.size() > 0) {
                            url = list.get(0).t_img_url;
                        }
                        // ShareImageTask downloads the image off the main thread and then calls
                        // shareToWeChat, with false for a chat and true for Moments.
                        new ShareImageTask(ActorInfoOneActivity.this, url, false).execute();
                    }
                } else if (data == 1) {//分享到朋友圈
                    if (actorInfo != null) {
                        List<CoverUrlBean> list = actorInfo.lunbotu;
                        String url = "";
                        if (list != null && list.size() > 0) {
                            url = list.get(0).t_img_url;
                        }
                        new ShareImageTask(ActorInfoOneActivity.this, url, true).execute();
                    }
                } else if (data == 2) {//QQ
                    shareToQQ();
                } else if (data == 3) {//QQ空间
                    shareToQzone();
                }
                // The dialog closes for every choice, including positions not handled above.
                dialog.dismiss();
            }
        });
        // The order of this list defines the positions matched in onShareItemClick.
        List<ShareLayoutBean> mockList = new ArrayList<>();
        mockList.add(new ShareLayoutBean("微信", R.drawable.share_wechat));
        mockList.add(new ShareLayoutBean("朋友圈", R.drawable.share_wechatfriend));
        mockList.add(new ShareLayoutBean("QQ", R.drawable.share_qq));
        mockList.add(new ShareLayoutBean("QQ空间", R.drawable.share_qzone));
        adapter.setItems(mockList);
    }

    /**
     * Shares a link card to QQ built from the nickname-based title, shareUrl as the target and the
     * first banner image. Both QQ methods set req_type to the literal 1.
     */
    private void shareToQQ() {
        if (actorInfo==null)return;
        if (tencent==null)return;
        List<CoverUrlBean> list = actorInfo.lunbotu;
        String url = "";
        if (list != null && list.size() > 0) {
            url = list.get(0).t_img_url;
        }
        String title = getResources().getString(R.string.your_friend) + actorInfo.t_nickName + getResources().getString(R.string.your_friend_one);
        String summary = getResources().getString(R.string.please_check);
        String targetUrl = shareUrl;
        String imageUrl = url;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        tencent.shareToQQ(this, params, new ShareListener());
    }

    /**
     * Builds the same card as shareToQQ, but Qzone takes its image as a list, so the single URL is
     * wrapped in an ArrayList.
     */
    private void shareToQzone() {
        if (actorInfo==null)return;
        if (tencent==null)return;
        List<CoverUrlBean> list = actorInfo.lunbotu;
        String url = "";
        if (list != null && list.size() > 0) {
            url = list.get(0).t_img_url;
        }
        String title = getResources().getString(R.string.your_friend) + actorInfo.t_nickName + getResources().getString(R.string.your_friend_one);
        String summary = getResources().getString(R.string.please_check);
        String targetUrl = shareUrl;
        String imageUrl = url;
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(imageUrl);
        params.putStringArrayList("imageUrl", imgs);
        tencent.shareToQzone(this, params, new ShareListener());
    }

    /**
     * Reports the outcome of a QQ or Qzone share with one toast for success, error or cancel. A
     * new instance is made for every call.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to the Tencent SDK with a fresh ShareListener, so the
        // share outcome toast is shown from here.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());

        // For one request code and three specific result codes, the data is also passed to
        // handleResultData.
        if (requestCode == 10100 && (resultCode == 10103 ||
                resultCode == 10104 ||
                resultCode == 11103)) {
            Tencent.handleResultData(data, new ShareListener());
        }
    }

    /**
     * Downloads and shrinks the share thumbnail in the background, then hands it to shareToWeChat
     * on the main thread. The activity is held through a WeakReference so a pending task does not
     * keep a closed activity alive, and both steps do nothing once it is gone.
     */
    static class ShareImageTask extends AsyncTask<Integer, Integer, Bitmap> {

        private WeakReference<ActorInfoOneActivity> activityRef;
        private String imageUrl;
        private boolean toTimeline;

        ShareImageTask(ActorInfoOneActivity activity, String url, boolean toTimeline) {
            activityRef = new WeakReference<>(activity);
            imageUrl = url;
            this.toTimeline = toTimeline;
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            return decodeBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            shareBitmap(bitmap);
        }

        protected Bitmap decodeBitmap(Integer... params) {
            ActorInfoOneActivity activity = activityRef.get();
            if (activity != null) {
                InputStream is = null;
                // An empty or malformed URL throws MalformedURLException, which is an IOException,
                // so it ends in the catch and the task returns null.
                try {
                    is = new URL(imageUrl).openStream();
                    // decodeStream returns null for data it cannot decode; that case returns null
                    // without scaling.
                    Bitmap source = BitmapFactory.decodeStream(is);
                    if (source == null) {
                        return null;
                    }
                    // 将source缩小为原来的五分之一
                    Bitmap destination = Bitmap.createScaledBitmap(source, source.getWidth() / 5, source.getHeight() / 5, true);
                    // The copy is scaled by integer division by 5, so a 1000x750 image becomes
                    // 200x150. Once that copy exists, recycle frees the full-size pixels.
                    source.recycle();
                    return destination;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally, so it is released on success, on a null
                    // decode and on an exception alike.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }

        protected void shareBitmap(Bitmap bitmap) {
            // If the activity has been collected nothing is sent. A null bitmap is still passed on
            // and replaced by the logo.
            if (activityRef.get() != null) {
                activityRef.get().shareToWeChat(toTimeline, bitmap);
            }
        }
    }

    /**
     * Builds a web-page message that points at shareUrl and sends it to a chat or to Moments.
     * actorInfo is set on this path, because the share dialog starts the task only when it is
     * non-null.
     */
    private void shareToWeChat(final boolean toTimeline, Bitmap bitmap) {
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            String title = getResources().getString(R.string.your_friend) + actorInfo.t_nickName + getResources().getString(R.string.your_friend_one);
            String url = shareUrl;

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = getResources().getString(R.string.please_check);
            if (bitmap != null) {
                msg.setThumbImage(bitmap);
            } else {
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                msg.setThumbImage(thumb);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // toTimeline true sends to Moments; false sends to a single chat.
            req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            req.message = msg;
            // The current time in milliseconds serves as the request's transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());

            boolean result = wxApi.sendReq(req);
            // Once WeChat accepts the request it comes to the front, so the app is marked as not
            // in the foreground.
            if (result) {//调用成功
                AppManager.getInstance().setAppInForeground(false);
            }
        } else {
            ToastUtil.showToast(getApplicationContext(), R.string.not_install_we_chat);
        }
    }

    //显示打赏对话框
    private void showGiftDialog() {
        // Bottom sheet for gifts and red envelopes. Tapping outside dismisses it, which also
        // clears gift selections through the dismiss listener set in bindGiftDialog.
        final Dialog noticeDialog = new Dialog(this, R.style.DialogStyle);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_gift_layout, null);
        bindGiftDialog(rootView, noticeDialog);
        noticeDialog.setContentView(rootView);
        Point point = new Point();
        ActorInfoOneActivity.this.getWindowManager().getDefaultDisplay().getSize(point);
        Window dialogWindow = noticeDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().width = point.x;
            // 设置显示位置
            dialogWindow.setGravity(Gravity.BOTTOM);
            // 设置动画
            dialogWindow.setWindowAnimations(R.style.BottomPopupAnimation);
        }
        noticeDialog.setCanceledOnTouchOutside(true);
        if (!ActorInfoOneActivity.this.isFinishing()) {
            noticeDialog.show();
        }
    }

    /**
     * Opens on the gift tab. The balance request starts here, so the balance text appears and
     * goldBalance updates only after it returns.
     */
    private void bindGiftDialog(View rootView, final Dialog dialog) {
        RecyclerView giftRecyclerView = (RecyclerView) rootView.findViewById(R.id.gift_rv);
        RecyclerView redRecyclerView = (RecyclerView) rootView.findViewById(R.id.red_rv);
        final LinearLayout indicatorLl = (LinearLayout) rootView.findViewById(R.id.indicator_ll);
        TextView giftTv = (TextView) rootView.findViewById(R.id.gift_tv);
        TextView redTv = (TextView) rootView.findViewById(R.id.red_tv);
        TextView yuanBaoTv = (TextView) rootView.findViewById(R.id.gold_tv);
        TextView chargeTv = (TextView) rootView.findViewById(R.id.charge_tv);
        final TextView rewardTv = (TextView) rootView.findViewById(R.id.reward_tv);

        giftTv.setSelected(true);
        redTv.setSelected(false);
        giftRecyclerView.setVisibility(View.VISIBLE);
        redRecyclerView.setVisibility(View.GONE);
        indicatorLl.setVisibility(View.VISIBLE);

        loadBalance(yuanBaoTv);

        //礼物RecyclerView显示的内容
        List<List<GiftBean>> showGifts = new ArrayList<>();
        final List<ImageView> mIndicators = new ArrayList<>();

        if (giftList != null && giftList.size() > 0) {
            // Gifts are paged eight at a time. For example, 19 gifts give pageNumber 2 and left 3,
            // so pages cover [0,8), [8,16) and [16,19) and three dots are drawn. 5 gifts give
            // pageNumber 0, and the whole list becomes one page.
            int pageNumber = giftList.size() / 8;
            int left = giftList.size() % 8;

            if (pageNumber > 0) {
                for (int i = 1; i <= pageNumber; i++) {
                    // subList returns views backed by giftList, so the pages hold the same
                    // GiftBean objects; flags set through a page are visible through giftList.
                    List<GiftBean> subGifts = giftList.subList((i - 1) * 8, i * 8);
                    showGifts.add(i - 1, subGifts);
                }
                if (left != 0) {
                    showGifts.add(pageNumber, giftList.subList(pageNumber * 8, giftList.size()));
                }
            } else {
                showGifts.add(0, giftList);
            }
        }

        final ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.HORIZONTAL);
        giftRecyclerView.setLayoutManager(layoutManager);
        final GiftAdapter giftAdapter = new GiftAdapter(this);
        giftRecyclerView.setAdapter(giftAdapter);
        if (showGifts.size() > 0) {
            giftAdapter.setData(showGifts);
            for (int i = 0; i < showGifts.size(); i++) {
                // One 6 dp dot is drawn per page, the first white and the rest gray, to match the
                // first page being shown.
                ImageView indicator = new ImageView(getApplicationContext());
                int width = DensityUtil.dp2px(getApplicationContext(), 6);
                int height = DensityUtil.dp2px(getApplicationContext(), 6);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                // The gap between dots is 10 raw pixels and is not converted from dp, unlike the
                // dot size.
                lp.leftMargin = 10;
                indicator.setLayoutParams(lp);
                if (i == 0) {
                    indicator.setImageResource(R.drawable.shape_gift_indicator_white_back);
                } else {
                    indicator.setImageResource(R.drawable.shape_gift_indicator_gray_back);
                }
                mIndicators.add(indicator);
                indicatorLl.addView(indicator);
            }
        }
        layoutManager.setPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrollStateIdle() {
            }

            @Override
            public void onPageorientation(boolean isNext, int position) {
            }

            // Paints only the dot at position white and the rest gray; a position beyond the dot
            // count leaves every dot gray.
            @Override
            public void onPageSelected(int position, boolean isBottom) {
                if (mIndicators.size() > 0) {
                    for (int i = 0; i < mIndicators.size(); i++) {
                        if (i == position) {
                            mIndicators.get(i).setImageResource(R.drawable.shape_gift_indicator_white_back);
                        } else {
                            mIndicators.get(i).setImageResource(R.drawable.shape_gift_indicator_gray_back);
                        }
                    }
                }
            }
        });

        // Three columns for the six fixed amounts from buildGoldOptions give two rows.
        GridLayoutManager redLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        redRecyclerView.setLayoutManager(redLayoutManager);
        final GoldAdapter goldAdapter = new GoldAdapter(this);
        redRecyclerView.setAdapter(goldAdapter);
        goldAdapter.setData(buildGoldOptions());

        giftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!giftTv.isSelected()) {
                    giftTv.setSelected(true);
                    redTv.setSelected(false);
                    giftRecyclerView.setVisibility(View.VISIBLE);
                    redRecyclerView.setVisibility(View.GONE);
                    indicatorLl.setVisibility(View.VISIBLE);
                }
            }
        });

        redTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!redTv.isSelected()) {
                    redTv.setSelected(true);
                    giftTv.setSelected(false);
                    redRecyclerView.setVisibility(View.VISIBLE);
                    giftRecyclerView.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the indicator row's space on the red tab,
                    // so the dialog height does not jump between tabs.
                    indicatorLl.setVisibility(View.INVISIBLE);
                }
            }
        });

        chargeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChargeActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // Clears isSelected on every gift when the dialog closes. The beans are shared by giftList
        // and its page views, so without this a gift picked in one dialog would still be flagged
        // the next time it opens.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (giftList != null && giftList.size() > 0) {
                    for (GiftBean data : giftList) {
                        data.isSelected = false;
                    }
                }
            }
        });
        rewardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tab decides what is sent. Both branches check the price against
                // goldBalance first: with a balance of 100, a 99 red envelope is sent, but 188
                // shows the not-enough toast.
                if (giftTv.isSelected()) {
                    GiftBean gift = giftAdapter.getSelectedItem();
                    if (gift == null) {
                        ToastUtil.showToast(getApplicationContext(), R.string.please_select_gift);
                        return;
                    }
                    int goldNumber1 = gift.t_gift_gold;
                    if (goldNumber1 > goldBalance) {
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        return;
                    }
                    giveGift(gift);
                } else {
                    GoldBean gold = goldAdapter.getSelectedItem();
                    if (gold == null) {
                        ToastUtil.showToast(getApplicationContext(), R.string.please_select_gold);
                        return;
                    }
                    int goldNumber = gold.goldNumber;
                    if (goldNumber > goldBalance) {
                        ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        return;
                    }
                    sendRedEnvelope(goldNumber);
                }
                // Dismissing happens only after a send has started. The early returns above keep
                // the dialog open so the user can pick again.
                dialog.dismiss();
            }
        });
    }

    //构建打赏金额
    private List<GoldBean> buildGoldOptions() {
        // Six fixed amounts in ascending order, each paired with its own image; the index given to
        // add matches the insertion order.
        List<GoldBean> goldBeen = new ArrayList<>();
        GoldBean gold1 = new GoldBean();
        gold1.resourceId = R.drawable.reward_gold_one;
        gold1.goldNumber = 99;

        GoldBean gold2 = new GoldBean();
        gold2.resourceId = R.drawable.reward_gold_two;
        gold2.goldNumber = 188;

        GoldBean gold3 = new GoldBean();
        gold3.resourceId = R.drawable.reward_gold_three;
        gold3.goldNumber = 520;

        GoldBean gold4 = new GoldBean();
        gold4.resourceId = R.drawable.reward_gold_four;
        gold4.goldNumber = 999;

        GoldBean gold5 = new GoldBean();
        gold5.resourceId = R.drawable.reward_gold_five;
        gold5.goldNumber = 1314;

        GoldBean gold6 = new GoldBean();
        gold6.resourceId = R.drawable.reward_gold_six;
        gold6.goldNumber = 8888;

        goldBeen.add(0, gold1);
        goldBeen.add(1, gold2);
        goldBeen.add(2, gold3);
        goldBeen.add(3, gold4);
        goldBeen.add(4, gold5);
        goldBeen.add(5, gold6);

        return goldBeen;
    }

    /**
     * 赠送礼物
     */
    private void giveGift(GiftBean data) {
        // Sends one of the chosen gift to the profile. Success switches to fouce_lin_tt2, just as
        // loadUserIndexData does for a viewer who has already spent; -1 shows the low-gold toast.
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        params.put("coverConsumeUserId", String.valueOf(actorId));
        params.put("giftId", String.valueOf(data.t_gift_id));
        params.put("giftNum", "1");
        OkHttpUtils.
                post().
                url("https://api.example/app/userGiveGift.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        // The response can arrive after the activity has started finishing, and
                        // the success path touches the panels, so it returns first.
                        if (isFinishing()) return;
                        if (response == null) {
                            ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                            return;
                        }
                        if (response.m_istatus == 1) {
                            ToastUtil.showToast(getApplicationContext(), R.string.reward_success);
                            fouce_lin_tt2.setVisibility(View.VISIBLE);
                            fouce_lin_tt1.setVisibility(View.GONE);
                        } else if (response.m_istatus == -1) {
                            ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                        }
                    }
                });
    }

    /**
     * 发送红包
     */
    private void sendRedEnvelope(int gold) {
        // Sends gold directly as a red envelope. Success shows the same toast and panel switch as
        // giveGift; codes other than 1 and -1 show nothing.
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        params.put("coverConsumeUserId", String.valueOf(actorId));
        params.put("gold", String.valueOf(gold));
        OkHttpUtils.
                post().
                url("https://api.example/app/sendRedEnvelope.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (isFinishing()) return;
                        if (response == null) {
                            ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                            return;
                        }
                        if (response.m_istatus == 1) {
                            ToastUtil.showToast(getApplicationContext(), R.string.reward_success);
                            fouce_lin_tt2.setVisibility(View.VISIBLE);
                            fouce_lin_tt1.setVisibility(View.GONE);
                        } else if (response.m_istatus == -1) {
                            ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * 获取当前用户的金币余额
     */
    private void loadBalance(final TextView yuanbaoTv) {
        // Stores the balance in goldBalance and shows it in the dialog's text view. For example,
        // an amount of 350 displays the can_use_gold string followed by 350.
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        OkHttpUtils.
                post().
                url("https://api.example/app/getQueryUserBalance.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse<BalanceBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BalanceBean> response, int id) {
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            BalanceBean balance = response.m_object;
                            if (balance != null) {
                                goldBalance = balance.amount;
                                String result = getResources().getString(R.string.can_use_gold) + goldBalance;
                                yuanbaoTv.setText(result);
                                yuanbaoTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 加载礼物列表
     */
    private void loadGiftList() {
        // Called once from onCreate. The gift dialog reads whatever giftList holds at the moment
        // it opens.
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        OkHttpUtils.
                post().
                url("https://api.example/app/getGiftList.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseListResponse<GiftBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<GiftBean> response, int id) {
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            List<GiftBean> listGift = response.m_object;
                            if (listGift != null && listGift.size() > 0) {
                                giftList = listGift;
                            }
                        }
                    }
                });
    }

    /**
     * Set by the profile callback just before the age line is built, and null until then.
     */
    String city;

    /**
     * An inner class, so bindView can use the activity's getApplicationContext. bindView depends
     * on createView having set imageView for the same holder first.
     */
    class BannerImageHolder implements BannerHolder<CoverUrlBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_info_image_vp_layout, null);
            imageView = (ImageView) rootView.findViewById(R.id.content_iv);
            return rootView;
        }

        @Override
        public void bindView(Context context, int position, CoverUrlBean data) {
            if (data != null) {
                String url = data.t_img_url;
                if (!TextUtils.isEmpty(url)) {
                    int width = DensityUtil.getScreenWidth(getApplicationContext());
                    int height = DensityUtil.dp2px(getApplicationContext(), 360);
                    // Wide screens load a smaller image: a 1080 px screen requests 918 px width
                    // and 85% of the 360 dp height. Screens of 800 px or less use the full width.
                    if (width > 800) {
                        width = (int) (width * 0.85);
                        height = (int) (height * 0.85);
                    }
                    ImageLoader.loadImage(getApplicationContext(), url, imageView, width, height);
                }
            }
        }
    }

    /**
     * 获取userId
     */
    public String getUserIdString() {
        // Prefers the in-memory user from AppManager and falls back to the user LocationUtils
        // returns when there is none. Returns an empty string when AppManager.getInstance() is
        // null or the in-memory id is negative; the fallback id is used without that sign check.
        String result = "";
        if (AppManager.getInstance() != null) {
            ChatUserInfo user = AppManager.getInstance().getChatUserInfo();
            if (user != null) {
                int userId = user.t_id;
                if (userId >= 0) {
                    result = String.valueOf(userId);
                }
            } else {
                result = String.valueOf(LocationUtils.getUserInfo(getApplicationContext()).t_id);
            }
        }
        return result;
    }

    /**
     * 获取userRole
     */
    public int getUserRole() {
        // Uses the same lookup order as getUserIdString and defaults to 0 when
        // AppManager.getInstance() is null. startVideoChat treats 0 as a regular user.
        int result = 0;
        if (AppManager.getInstance() != null) {
            ChatUserInfo user = AppManager.getInstance().getChatUserInfo();
            if (user != null) {
                result = user.t_role;
            } else {
                result = LocationUtils.getUserInfo(getApplicationContext()).t_role;
            }
        }
        return result;
    }

    /**
     * 获取vip状态
     */
    public int getVipState() {
        // Uses the same lookup order as getUserIdString and defaults to 2 when
        // AppManager.getInstance() is null.
        int result = 2;
        if (AppManager.getInstance() != null) {
            ChatUserInfo user = AppManager.getInstance().getChatUserInfo();
            if (user != null) {
                result = user.t_is_vip;
            } else {
                result = LocationUtils.getUserInfo(getApplicationContext()).t_is_vip;
            }
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Unbinding releases the bound view fields. Several callbacks check isFinishing before
        // touching views, for responses that arrive during teardown.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 获取渐变色
     */
    public int blendColor(int colorStart, float ratio) {
        // Keeps the colour's red, green and blue and scales only its alpha by ratio. For example,
        // opaque white with ratio 0.5 gives alpha (int)(0.5 * 255) = 127, a half-transparent
        // white; ratio 0 is fully transparent.
        int src = colorStart;
        int red = Color.red(src);
        int green = Color.green(src);
        int blue = Color.blue(src);
        int alpha = Color.alpha(src);
        return Color.argb((int) (ratio * alpha), red, green, blue);
    }

    /**
     * 获取分享链接
     */
    public void fetchShareUrl() {
        // A plain GET with userId as a query parameter rather than the encoded param field. The
        // link is read from the m_strMessage field of the JSON reply; on error, shareUrl keeps its
        // previous value.
        OkHttpUtils
                .get()
                .url("https://share.example/app/getShareUrl.html")
                .addParams("userId", getUserIdString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.log("res : " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.log("res : " + response);
                        // The reply is parsed as generic JSON rather than through
                        // ResponseCallback, so only the m_strMessage key is read.
                        com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        shareUrl = json.getString("m_strMessage");
                    }
                });
    }

    /**
     * 获取男神首页信息
     */
    private void loadUserIndexData(int actorId) {
        // Asks for the viewer's spending on this profile. totalMoney above zero shows the chat
        // panel fouce_lin_tt2; otherwise the gift panel fouce_lin_tt1 is shown.
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        params.put("converUserId", String.valueOf(actorId));
        OkHttpUtils.
                post().
                url("https://api.example/app/getConverUserIndexData.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse<BigUserBean>>() {
                    @Override
                    public void onResponse(BaseResponse<BigUserBean> response, int id) {
                        if (isFinishing()) return;
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            BigUserBean data = response.m_object;
                            if (data != null) {
                                if (data.totalMoney > 0) {
                                    fouce_lin_tt2.setVisibility(View.VISIBLE);
                                    fouce_lin_tt1.setVisibility(View.GONE);
                                } else {
                                    fouce_lin_tt2.setVisibility(View.GONE);
                                    fouce_lin_tt1.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                    }
                });
    }

    /**
     * 获取默认打赏礼物
     */
    private List<GiftBean> rewardGiftList = new ArrayList<>();

    /**
     * Two-step gift from the first drag panel: fetch the gift with the fixed id 28, keep the
     * result in rewardGiftList, and send its first entry through sendGift. An empty or failed
     * lookup sends nothing.
     */
    private void sendDefaultGift() {
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        params.put("giftId", "28");
        OkHttpUtils.
                post().
                url("https://api.example/app/getGiftById.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseListResponse<GiftBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<GiftBean> response, int id) {
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            List<GiftBean> data = response.m_object;
                            if (data != null && data.size() > 0) {
                                rewardGiftList = data;
                                sendGift(rewardGiftList.get(0));
                            }
                        }
                    }
                });
    }

    /**
     * 赠送礼物
     */
    private void sendGift(GiftBean data) {
        // Sends the same request as giveGift but shows less. Success only switches panels with no
        // toast; -1 shows the low-gold toast and opens ChargeActivity.
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        params.put("coverConsumeUserId", String.valueOf(actorId));
        params.put("giftId", String.valueOf(data.t_gift_id));
        params.put("giftNum", "1");
        OkHttpUtils.
                post().
                url("https://api.example/app/userGiveGift.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (isFinishing()) return;
                if (response == null) return;
                if (response.m_istatus == 1) {
                    fouce_lin_tt2.setVisibility(View.VISIBLE);
                    fouce_lin_tt1.setVisibility(View.GONE);
                } else if (response.m_istatus == -1) {
                    ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                    Intent intent = new Intent(getApplicationContext(), ChargeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 检查是否为经纪人
     */
    private void checkBrokerStatus(final long groupId) {
        // Asks whether the profile owner (actorId, not the viewer) is a broker. Status 1 leads to
        // the group membership check; any other status hides add_invite.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(actorId));
        OkHttpUtils.
                post().
                url("https://api.example/app/getIsBroker.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int id) {
                        if (isFinishing()) return;
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            checkGroupMembership(groupId);
                        } else {
                            add_invite.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 申请加入单身团
     */
    private void applyJoinGroup() {
        // Sent after the blind gift succeeds. The button switches to the joined text only when the
        // status is 1 and the server message contains success_str.
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", String.valueOf(String.valueOf(actorId)));
        params.put("userId", getUserIdString());
        OkHttpUtils.
                post().
                url("https://api.example/app/applyJoinBlindGroup.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (isFinishing()) return;
                        if (response == null) return;
                        if (response.m_istatus == 1) {
                            String message = response.m_strMessage;
                            if (!TextUtils.isEmpty(message) && message.contains(getResources().getString(R.string.success_str))) {
                                ToastUtil.showToast(getApplicationContext(), message);
                                add_invite.setText("已加团");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    /**
     * Looks up the group through JMessageClient; a non-zero response code leaves the button text
     * unchanged.
     */
    private void checkGroupMembership(final long groupId) {
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseDesc, final GroupInfo groupInfo) {

                if (responseCode == 0) {
                    // View changes are posted with runOnUiThread, so they run on the main thread
                    // whichever thread delivers the SDK callback.
                    final List<GroupMemberInfo> members = groupInfo.getGroupMemberInfos();
                    //判断该群聊是否包含用户自身
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                             // The viewer is looked for in the group as the user id plus 10000;
                             // for example, id 123 is matched against the name 10123.
                             String selfName  = String.valueOf(Integer.parseInt(getUserIdString())+10000);
                            // Each non-matching member sets the join text, and a match sets the
                            // joined text and stops. The final text therefore shows whether any
                            // member matched, and an empty member list leaves the text unchanged.
                            for (int i = 0, size = members.size(); i < size; i++) {
                                String  memberName  = ""+members.get(i).getUserInfo().getUserName();
                                Log.e("saasdada",""+members.get(i).getUserInfo().getUserName());
                                Log.e("saasdada",selfName);
                                if (memberName.equals(selfName)) {
                                    add_invite.setText("已加团");
                                    break;
                                }else {
                                    add_invite.setText("加入单身团");
                                }
                            }
                        }
                    });
                }
            }
        });
    }
    //显示加单身团对话框
    private void showAddInviteDialog() {
        // A centered, full-width dialog that does not close when tapped outside but, unlike the
        // video dialog, still closes with back.
        final Dialog noticeDialog = new Dialog(this, R.style.DialogStyle_Dark_Background);
        View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_add_invite, null);
        bindAddInviteDialog(rootView, noticeDialog);
        noticeDialog.setContentView(rootView);
        Point point = new Point();
        ActorInfoOneActivity.this.getWindowManager().getDefaultDisplay().getSize(point);
        Window dialogWindow = noticeDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getAttributes().width = point.x;
            dialogWindow.setGravity(Gravity.CENTER);
        }
        noticeDialog.setCanceledOnTouchOutside(false);
        if (!ActorInfoOneActivity.this.isFinishing()) {
            noticeDialog.show();
        }
    }

    /**
     * Confirming starts giveBlindGift and closes the dialog at once; the join result arrives later
     * through applyJoinGroup.
     */
    private void bindAddInviteDialog(View rootView, final Dialog noticeDialog) {
        TextView close_tv = (TextView) rootView.findViewById(R.id.clocse_tv);
        TextView set_tv = (TextView) rootView.findViewById(R.id.set_tv);

        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                giveBlindGift();
                noticeDialog.dismiss();
            }
        });
    }

    /**
     * Pays for joining with nine of the fixed gift and guestUserId 0. Success chains to
     * applyJoinGroup; -1 and every other code show toasts.
     */
    private void giveBlindGift() {
        Map<String, String> params = new HashMap<>();
        String userId = getUserIdString();
        params.put("userId", userId);
        params.put("coverConsumeUserId", String.valueOf(actorId));
        params.put("giftId", String.valueOf("28"));
        params.put("giftNum", "9");
        params.put("guestUserId", "0");
        OkHttpUtils.
                post().
                url("https://api.example/app/blindUserGiveGift.html").
                addParams("param", ParamEncoder.encode(params)).
                build().
                execute(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        if (response == null) {
                            ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                            return;
                        }
                        if (response.m_istatus == 1) {
                            applyJoinGroup();
                        } else if (response.m_istatus == -1) {
                            ToastUtil.showToast(getApplicationContext(), R.string.gold_not_enough);
                        } else {
                            ToastUtil.showToast(getApplicationContext(), R.string.pay_fail);
                        }
                    }
                });
    }
}
