package com.obvonor.chat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.im.android.api.JMessageClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BigRoomTextAdapter;
import com.obvonor.chat.adapter.TopUserAdapter;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.BigRoomInfoBean;
import com.obvonor.chat.bean.BigRoomTextBean;
import com.obvonor.chat.bean.BigRoomUserBean;
import com.obvonor.chat.bean.CoverBean;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.bean.SendBean;
import com.obvonor.chat.dialog.BlindUserDialogFragment;
import com.obvonor.chat.dialog.UserInfoDialogFragment;
import com.obvonor.chat.dialog.YiDuiDialogFragment;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import okhttp3.Call;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.head_iv)
    ImageView mHeadIv;
    @BindView(R.id.nick_tv)
    TextView mNickTv;
    @BindView(R.id.rose_tv)
    TextView mFocusNumberTv;
    @BindView(R.id.total_number_tv)
    TextView mTotalNumberTv;
    @BindView(R.id.top_user_rv2)
    RecyclerView mTopUserRv2;
    @BindView(R.id.message_rv)
    RecyclerView mMessageRv;
    @BindView(R.id.live_end_tv)
    TextView mLiveEndTv;
    @BindView(R.id.actv_head_img)
    ImageView actv_head_img;
    @BindView(R.id.actv_name_tv)
    TextView actv_name_tv;

    @BindView(R.id.boy_info)
    RelativeLayout boy_info;
    @BindView(R.id.boy_rose)
    ImageView boy_rose;

    @BindView(R.id.boy_gift_rose)
    ImageView boy_gift_rose;
    @BindView(R.id.boy_trumpet_tv)
    ImageView boy_trumpet_tv;

    @BindView(R.id.girl_info)
    RelativeLayout girl_info;
    @BindView(R.id.girl_rose)
    ImageView girl_rose;
    @BindView(R.id.girl_gift_rose)
    ImageView girl_gift_rose;
    @BindView(R.id.girl_trumpet_tv)
    ImageView girl_trumpet_tv;
    @BindView(R.id.boy_apply_lin)
    LinearLayout boy_apply_lin;

    private String mActorHeadImg;
    private TopUserAdapter mTopUserRecyclerAdapter;
    private BigRoomTextAdapter mTextRecyclerAdapter;

    LinearLayout mTopInfoLl;
    private QNRTCEngine mEngine;

    private int mActorId;
    private int mFromType;
    private String people;

    private int boyId;
    private int girlId;

    private IWXAPI mWxApi;
    private Tencent mTencent;
    private CustomMessageBean bean;
    private long groudid;

    class EffectState {
        public int type;
        public String label;
        public String value;
        public boolean enabled = true;
    }
    private CoverBean mCoverBean;

    /**
     * Each share outcome shows its own toast through the application context.
     */
    class ShareListener implements IUiListener {//分享监听

        @Override
        public void onComplete(Object o) {
            ToastUtil.showToast(BlindActivity.this.getApplicationContext(), R.string.share_success);
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showToast(BlindActivity.this.getApplicationContext(), R.string.share_fail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(BlindActivity.this.getApplicationContext(), R.string.share_cancel);
        }
    }

    /**
     * 获取主播的信息
     */
    private void getActorInfo(final String userId, final String anchorId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); //	String	用户ID
        map.put("anchorId", anchorId);

        //参数说明说明:1.userId 当前用户ID 2.anchorId: 大房间主播id
        OkHttpUtils.post().url("https://app.service.example/app/joinBlindDate.html").addParams("param",
                ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<BigRoomInfoBean<BigRoomUserBean>>>() {
            @Override
            public void onResponse(BaseResponse<BigRoomInfoBean<BigRoomUserBean>> response, int id) {
                // The room is filled in only when the status is 1 and the payload is non-null. Any
                // other response leaves the screen unchanged.
                if (response != null && response.m_istatus == 1) {
                    BigRoomInfoBean bean = response.m_object;
                    if (null != bean) {
                        // The top info bar is looked up here and shown only after the room info
                        // has arrived.
                        mTopInfoLl = findViewById(R.id.top_info_ll);
                        mTopInfoLl.setVisibility(View.VISIBLE);
                        mActorHeadImg = bean.t_handImg;
                        // An empty head image URL shows the default avatar in both the header and
                        // the anchor card.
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
                        if (followNumber > 0) {
                            String focusString;
                            // Counts below 10000 show as they are. Larger counts are divided by
                            // 10000 and rounded up to one decimal with the ten-thousand suffix
                            // appended, so 12345 shows 1.3 and 10000 shows 1.0. A count of zero or
                            // less leaves the label untouched.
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
                        // A null or empty contributor list does not reach the adapter.
                        if (null != devoteList && devoteList.size() > 0) {
                            mTopUserRecyclerAdapter.loadData(devoteList);
                        }
                        String introduce = bean.warning;
                        // A non-empty warning is appended as a type 3 entry, but only once the
                        // text adapter exists.
                        if (!TextUtils.isEmpty(introduce) && null != mTextRecyclerAdapter) {
                            BigRoomTextBean introduceBean = new BigRoomTextBean();
                            introduceBean.content = introduce;
                            introduceBean.type = 3;
                            mTextRecyclerAdapter.addBean(introduceBean);
                        }
                        // An isDebut of 0 shows the not-started notice.
                        if (bean.isDebut == 0) {
                            mLiveEndTv.setText(getString(R.string.live_not_start));
                            mLiveEndTv.setVisibility(View.VISIBLE);
                        }

                        // The group id is kept in groudid before the member list is requested for
                        // that group.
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); //	String	用户ID
        map.put("anchorId", anchorId);
        // The request always sends index 0. Its reply is not acted on.
        map.put("index", "0");

        //参数说明说明:1.userId 当前用户ID 2.anchorId: 大房间主播id
        OkHttpUtils.post().url("https://app.service.example/app/inviteDater.html").addParams("param",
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
     * 邀请所有用户上麦
     */
    private void inviteAll(final String userId, final String anchorId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); //	String	用户ID
        map.put("anchorId", anchorId);
        // The request always sends action 2, index 0 and type 1. Its reply is not acted on.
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId); //	String	用户ID
        map.put("anchorId", anchorId);
        // The request always sends index 0, with the target user as userId and the room anchor as
        // anchorId.
        map.put("index", "0");
        OkHttpUtils.post().url("https://app.service.example/app/notiUserBreakMic.html").addParams("param",
                ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response.m_istatus == 1) {

                }
            }
        });
    }

    /**
     * 关注
     */
    private void saveFollow(int t_userid) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        map.put("coverFollowUserId", String.valueOf(t_userid));

        OkHttpUtils.post().url("https://app.service.example/app/saveFollow.html").addParams("param",
                ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null && response.m_istatus == 1) {
                    String resultString = response.m_strMessage;
                    // The toast appears only when the server message contains the success string.
                    // Other status-1 replies stay silent.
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
        super.onDestroy();
        try {
            // Only a finishing activity tears the room down on the server. Otherwise the engine
            // just leaves the RTC room, and the exception guard below keeps teardown from
            // crashing.
            if (!isFinishing()) {
                if (mEngine != null) {
                    mEngine.leaveRoom();
                }
            } else {
                // A from-type of 1 ends the broadcast through actorCloseLive(); every other value
                // leaves as a viewer through userExitRoom().
                if (mFromType == 1) {
                    finish();
                    actorCloseLive();
                } else {
                    finish();
                    userExitRoom();
                }
            }
            // The JMessage receiver is unregistered on both branches so events stop reaching this
            // destroyed instance.
            JMessageClient.unRegisterEventReceiver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showUserDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("actor_id", mActorId);
        YiDuiDialogFragment dialogFragment = new YiDuiDialogFragment();
        dialogFragment.setListener(new YiDuiDialogFragment.Listener() {
            @Override
            public void onInvite(SendBean toUserBean) {
                // ClickGuard drops repeated taps in quick succession, so one tap sends one
                // request.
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
                if (!ClickGuard.isFastClick()) {

                    updetauser(String.valueOf(toUserBean.t_id), String.valueOf(mActorId));
                    // Ids are compared as decimal strings of boyId and girlId. An id matching
                    // neither slot sends the request but changes no view.
                    if (String.valueOf(toUserBean.t_id).equals(String.valueOf(boyId))) {
                        boy_info.setVisibility(View.GONE);
                        // Removing the boy shows the apply layout again in place of his info,
                        // trumpet and rose views.
                        boy_apply_lin.setVisibility(View.VISIBLE);
                        boy_trumpet_tv.setVisibility(View.GONE);
                        boy_rose.setVisibility(View.GONE);
                        boy_gift_rose.setVisibility(View.GONE);
                    } else if (String.valueOf(toUserBean.t_id).equals(String.valueOf(girlId))) {
                        girl_rose.setVisibility(View.GONE);
                        girl_gift_rose.setVisibility(View.GONE);
                        girl_trumpet_tv.setVisibility(View.GONE);
                        girl_info.setVisibility(View.GONE);
                        // Removing the girl also hides the top contributor list.
                        mTopUserRv2.setVisibility(View.GONE);
                    }

                }

            }

        });
        dialogFragment.setArguments(bundle);
        // All three dialogs here are shown under the same fragment tag "tag".
        dialogFragment.show(getSupportFragmentManager(), "tag");
    }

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
        // When people is non-null it must hold a decimal integer, since Integer.parseInt throws
        // otherwise. A null value counts as 0, so with people "3" and totalNumber 5 the counter
        // shows 8.
        int Inventory = 0;
        if (people == null) {
            Inventory = 0;
        } else {
            Inventory = Integer.parseInt(people);
        }

        mTotalNumberTv.setText(String.valueOf(Inventory + totalNumber));
        // A non-empty nickname appends a type 2 entry to the message list. With no adapter,
        // nothing is added.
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
        // A Sex of 0 fills the girl slot and 1 fills the boy slot. Any other value is ignored.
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
        // Sharing is skipped silently when no Tencent instance exists.
        if (null == mTencent) {
            return;
        }
        String targetUrlWithoutParams = "https://share.service.example/share/jumpShare.html";
        String userId = getUserId_2();
        String targetUrl = targetUrlWithoutParams + "?userId=" + userId;
        String title;
        String summary;
        String imgUrl;
        if (isShareAnchor) {
            // The anchor title uses whatever text mNickTv shows, which getActorInfo sets once the
            // room info has loaded.
            String userNickname = mNickTv.getText().toString().trim();
            title = getString(R.string.share_five) + userNickname + getString(R.string.share_six);
            summary = getString(R.string.share_four);
            imgUrl = mActorHeadImg;
        } else {
            // Without a cover bean the title drops the nickname and the image falls back to the
            // empty_text resource.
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
        if (null == mTencent) {
            return;
        }
        String targetUrlWithoutParams = "https://share.service.example/share/jumpShare.html";
        String userId = getUserId_2();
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
        // QZone takes the image as a list of URLs, unlike shareToQQ, which takes a single string.
        ArrayList<String> imageUrl = new ArrayList<>();
        imageUrl.add(imgUrl);
        params.putStringArrayList("imageUrl", imageUrl);
        mTencent.shareToQzone(BlindActivity.this, params, new ShareListener());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the QQ SDK first, so share callbacks arrive through a
        // ShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener());
        // For request 10100 with one of these result codes, the data is also passed to
        // handleResultData with its own listener.
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, new ShareListener());
            }
        }
    }

    private void shareUrlToWeChat(boolean isGoTimeline, boolean isShareAnchor) {
        // With no API instance or no WeChat app installed, only a toast is shown and nothing is
        // sent.
        if (null == mWxApi || !mWxApi.isWXAppInstalled()) {
            ToastUtil.showToast(getApplicationContext(), R.string.not_install_we_chat);
            return;
        }
        String targetUrlWithoutParams = "https://share.service.example/share/jumpShare.html";
        String userId = getUserId_2();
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
        // The flag picks the WeChat timeline scene or a chat session scene.
        req.scene = isGoTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time in milliseconds serves as the transaction id, so each request carries
        // its own value.
        req.transaction = String.valueOf(System.currentTimeMillis());

        boolean isSuccess = mWxApi.sendReq(req);
        // The app is flagged as not in the foreground only when sendReq returns true.
        if (isSuccess) {
            AppManager.getInstance().setAppInForeground(false);
        }
    }

}
