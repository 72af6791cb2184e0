package com.obvonor.chat.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BigUserBean;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.bean.CoverUrlBean;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.bean.LabelBean;
import com.obvonor.chat.bean.PersonBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.gift.AnimMessage;
import com.obvonor.chat.gift.GiftManager;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BlindActivity extends BaseActivity implements View.OnClickListener {

    private int mFromType;
    private long mRoomId;
    //对方的userId
    private int mActorId;

    @BindView(R.id.friend_tv)
    TextView friend_tv;

    @BindView(R.id.boy_friend_tv)
    TextView boy_friend_tv;
    @BindView(R.id.girl_friend_tv)
    TextView girl_friend_tv;
    private QNRTCEngine mEngine;
    private QNTrackInfo localVideoTrack;
    private QNTrackInfo localAudioTrack;
    private String mSelfHeadUrl;
    private String mSelfNickName;
    private CustomMessageBean bean;
    private int isPublishTracks = 0;


    private void reGiftinvite() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        map.put("coverConsumeUserId", String.valueOf(mActorId));
        map.put("giftId", String.valueOf("28"));
        map.put("giftNum", "9");
        map.put("guestUserId", "0");

        OkHttpUtils.post()
                .url("http://server.example/app/blindUserGiveGift.html")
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


    String acceptNick;

    // 根據userId 获取用户资料
    private void getUserName() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());

        OkHttpUtils.post()
                .url("http://server.example/app/getUserIndexData.html")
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        map.put("converUserId", String.valueOf(mActorId));
        OkHttpUtils.post()
                .url("http://server.example/app/getConverUserIndexData.html")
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        map.put("converUserId", String.valueOf(userId));
        OkHttpUtils.post()
                .url("http://server.example/app/getConverUserIndexData.html")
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        map.put("converUserId", String.valueOf(userId));
        OkHttpUtils.post()
                .url("http://server.example/app/getConverUserIndexData.html")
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        OkHttpUtils.post()
                .url("http://server.example/app/getPersonalData.html")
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
                                        mEngine.stopMergeStream(getUserId_2() + "_" + String.valueOf(mRoomId));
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

        int t_sex = 0;
        if (AppManager.getInstance() != null) {
            ChatUserInfo userInfo = AppManager.getInstance().getUserInfo();
            if (userInfo != null) {
                t_sex = userInfo.t_sex;
            } else {
                t_sex = LocationUtils.getUserInfo(mContext.getApplicationContext()).t_sex;
            }
        }
        return t_sex;
    }

    class EffectState {
        public String value;
        public boolean enabled = true;
        public String label;
        public int type;
    }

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


}
