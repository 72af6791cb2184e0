package com.obvonor.chat.activity;

import android.content.Intent;
import com.zhy.http.okhttp.OkHttpUtils;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.faceunity.beautycontrolview.BeautyControlView;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BigRoomInfoBean;
import com.obvonor.chat.bean.BigRoomUserBean;
import com.obvonor.chat.bean.CoverUrlBean;
import com.obvonor.chat.bean.LabelBean;
import com.obvonor.chat.bean.PersonBean;
import com.obvonor.chat.bean.StartBean;
import com.obvonor.chat.dialog.InputDialogFragment;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ConnectHelper;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import okhttp3.Request;
import okhttp3.Call;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BlindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.trumpet_tv)
    ImageView trumpet_tv;
    @BindView(R.id.girl_trumpet_tv)
    ImageView girl_trumpet_tv;
    @BindView(R.id.boy_trumpet_tv)
    ImageView boy_trumpet_tv;
    @BindView(R.id.girl1_rose)
    ImageView girl1_rose;
    @BindView(R.id.friend_tv)
    TextView friend_tv;
    @BindView(R.id.girl_friend_tv)
    TextView girl_friend_tv;
    @BindView(R.id.boy_friend_tv)
    TextView boy_friend_tv;
    private boolean is_trumpet = true; //点击开启

    boolean ismy = true;
    FrameLayout.LayoutParams layoutParams;
    @BindView(R.id.actv_info)
    RelativeLayout actv_info;
    @BindView(R.id.big_menu)
    RelativeLayout big_menu;
    @BindView(R.id.focus_tv)
    TextView mFocusTv;
    @BindView(R.id.message_rv)
    RecyclerView mMessageRv;
    @BindView(R.id.faceunity_control)
    BeautyControlView mFaceunityControlView;
    private int boyId;
    private int girlId;
    private long groudid;
    private QNTrackInfo localAudioTrack;
    private QNTrackInfo localVideoTrack;
    private int mActorId;
    private long mChatRoomId;
    private QNRTCEngine mEngine;
    private int mFromType;
    private RelativeLayout mLayout;
    private long mRoomId;
    private int stylyid;
    private int isPublishTracks = 0;
    private int dataidd = 0;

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
        switch (view.getId()) {
            case R.id.start_live_tv:
                showLoadingDialog();
                getUserInfo();
                break;
            case R.id.add_invite:  //邀请进入
                Intent intent = new Intent(this, GroupDetailActivity.class);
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
                if (localVideoTrack != null) {
                    mEngine.unPublishTracks(Arrays.asList(this.localVideoTrack, localAudioTrack));
                    isPublishTracks = 0;
                    mEngine.stopMergeStream(getUserId_2() + "_" + String.valueOf(mRoomId));
                }
                if (mFromType == 1) {
                    finish();
                    actorCloseLive();
                } else {
                    finish();
                    userExitRoom();
                }
                break;
            case R.id.trumpet_tv: //单身团  静音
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
                if (mEngine != null) {
                    mEngine.stopCapture();
                    mEngine.destroy();
                    mEngine = null;
                }
                finish();
                break;
            case R.id.apply_tv:  //打开上麦 开关单身团上麦
                if (getUserId_2().equals(String.valueOf(mActorId))) {
                    showUserDialog();
                }
                break;
            case R.id.girl_friend_tv:  //女加好友
                if (girlId > 0) {
                    if (girl_friend_tv.getText().toString().equals("发消息")) {
                        showUserInfoDialog(girlId);
                    } else if (girl_friend_tv.getText().toString().equals("加好友")) {
                        stylyid = girlId;
                        getjgUser(dataidd, girlId);
                    }
                }
                break;
            case R.id.boy_friend_tv:  //男加好友
                if (boyId > 0) {
                    if (boy_friend_tv.getText().toString().equals("发消息")) {
                        showUserInfoDialog(boyId);
                    } else if (boy_friend_tv.getText().toString().equals("加好友")) {
                        stylyid = boyId;
                        getjgUser(dataidd, boyId);
                    }
                }
                break;
            case R.id.focus_tv:  //关注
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
                stylyid = mActorId;
                getjgUser(dataidd, mActorId);
                break;
            case R.id.content11:
                if (boyId > 0) {
                    stylyid = mActorId;
                    getjgUser(dataidd, boyId);
                }
                break;
            case R.id.content22:
                if (girlId > 0) {
                    stylyid = mActorId;
                    getjgUser(dataidd, girlId);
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
                getmgUser(girlId, girlId);
                break;
            case R.id.boy_rose: //男 玫瑰花
                getmgUser(dataidd, boyId);
                break;
            case R.id.girl1_rose: //主播 点击送花
                getmgUser(dataidd, mActorId);
                break;
            case R.id.boy_gift_rose: //boy送礼
                stylyid = mActorId;
                getjgUser(dataidd, boyId);
                break;
            case R.id.girl_gift_rose: //girl送礼
                stylyid = mActorId;
                getjgUser(dataidd, girlId);
                break;
            case R.id.apply_lin:  //break
                getperban();
                break;
            case R.id.deal_one_tv:
                startActivity(new Intent(getApplicationContext(), HelpCenterActivity.class));
                break;
            case R.id.head_img://女
                if (girlId > 0) {
                    if (getUserId_2().equals(String.valueOf(mActorId))) {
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
                    if (getUserId_2().equals(String.valueOf(mActorId))) {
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
                if (girlId > 0) {
                    getmgUser(girlId, girlId);
                } else {
                    getmgUser(dataidd, mActorId);
                }
                break;
            case R.id.beauty_tv:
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
                layoutParams = (FrameLayout.LayoutParams) big_menu.getLayoutParams();
                layoutParams.bottomMargin = 15;
                big_menu.setLayoutParams(layoutParams);
                break;
            case R.id.living_layout_fl:
                if (mMessageRv.getVisibility()==View.VISIBLE){
                    mMessageRv.setVisibility(View.VISIBLE);
                    mFaceunityControlView.setVisibility(View.GONE);
                }else {
                    mMessageRv.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.connect_tv://点击连麦
                ConnectHelper.connect(BlindActivity.this);
                break;
            case R.id.share_gg:
                if (girlId > 0) {
                    stylyid = mActorId;
                    getjgUser(girlId, girlId);
                } else {
                    stylyid = mActorId;
                    getjgUser(dataidd, mActorId);
                }
                break;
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
        if (String.valueOf(mActorId).equals(getUserId_2())) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", getUserId_2());
            OkHttpUtils.post().url("http://api.example/app/breakChannelLink.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<BigRoomInfoBean<BigRoomUserBean>>>() {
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        OkHttpUtils.post().url("http://api.example/app/userQuitBlindDateRoom.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int i) {
                if (response != null) {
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        OkHttpUtils.post().url("http://api.example/app/closeBlindDate.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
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
        map.put("userId", getUserId_2());
        OkHttpUtils.post().url("http://api.example/app/getPersonalData.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<PersonBean<LabelBean, CoverUrlBean>>>() {
            @Override
            public void onResponse(BaseResponse<PersonBean<LabelBean, CoverUrlBean>> response, int i) {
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
        map.put("userId", getUserId_2());
        map.put("t_type", "1");
        OkHttpUtils.post().url("http://api.example/app/openBlindDate.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse<StartBean>>() {
            @Override
            public void onResponse(BaseResponse<StartBean> response, int i) {
                if (response != null) {
                    if (response.m_istatus == 1) {
                        StartBean liveValue = response.m_object;
                        if (liveValue.roomId > 0 && liveValue.chatRoomId > 0) {
                            mChatRoomId = liveValue.chatRoomId;
                            joinChatRoom(mChatRoomId);
                            mRoomId = liveValue.roomId;
                            joinRoom(String.valueOf(mRoomId));
                            getActorInfo(getUserId_2(), getUserId_2());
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

    class EffectState {
        public int type;
        public String label;
        public String value;
        public boolean enabled = true;
    }

}
