package com.obvonor.chat.activity;

import android.app.Dialog;
import com.zhy.http.okhttp.OkHttpUtils;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.elbedex.ElbeDex;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.obvonor.chat.R;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BalanceBean;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.bean.GiftBean;
import com.obvonor.chat.bean.GoldBean;
import com.obvonor.chat.bean.UserCenterBean;
import com.obvonor.chat.effect.EffectManager;
import com.obvonor.chat.gift.AnimMessage;
import com.obvonor.chat.gift.GiftManager;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.socket.domain.UserLoginReq;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import okhttp3.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_gif)
    ImageView mivGif;
    private int mOFContext;

    private int mActorId;

    private String mSelfHeadUrl, mSelfNickName;
    private int mMyGoldNumber;
    private CustomMessageBean bean;

    String acceptNick;

    class EffectState {
        public int type;
        public String label;
        public String value;
        public boolean enabled = true;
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

    private void gif_gg(CustomMessageBean gg) {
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

    private List<GoldBean> getLocalRedList() {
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
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserId_2());
        param.put("coverConsumeUserId", String.valueOf(stylyid));
        param.put("giftId", String.valueOf(gift.t_gift_id));
        param.put("giftNum", "1");
        param.put("guestUserId", String.valueOf(userId));
        OkHttpUtils.post().url("http://app.service.example/app/blindUserGiveGift.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                if (response != null) {
                    if (response.m_istatus == 1) {
                        /**
                         * 发送IM消息，通知收到礼物的人
                         */
                        bean = new CustomMessageBean();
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
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserId_2());
        OkHttpUtils.post().url("http://app.service.example/app/getQueryUserBalance.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<BalanceBean>>() {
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
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserId_2());
        map.put("anchorId", String.valueOf(mActorId));
        OkHttpUtils.post().url("http://app.service.example/app/applyMicro.html").addParams("param", ParamEncoder.encode(map)).build().execute(new ResponseCallback<BaseResponse>() {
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

    private void reWardGold(final int gold,final String receName) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserId_2());
        param.put("coverConsumeUserId", String.valueOf(mActorId));
        param.put("gold", String.valueOf(gold));
        param.put("guestUserId", String.valueOf(girlId));
        OkHttpUtils.post().url("http://app.service.example/app/blindSendRedEnvelope.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse>() {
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
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(mActorId));
        param.put("type", bean.type);
        param.put("giftId", bean.type.equals("1") ? String.valueOf(bean.gift_id) : "0");
        param.put("giftNum", "1");
        param.put("gold", bean .type.equals("0") ? String.valueOf(bean.gold_number) : "0");

        OkHttpUtils.post().url("http://app.service.example/app/calculateScore.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<CustomMessageBean>>() {
            @Override
            public void onResponse(BaseResponse<CustomMessageBean> response, int id) {
                Log.e("计算主播的pk分值", String.valueOf(response));
                if (response != null) {
                    if (response.m_istatus == 1) {
                        CustomMessageBean body = response.m_object;
                        changePkScore(body.anthor_score, body.pk_anthor_score);


                        body.type = "2";
                        sendIMCustomMessage(body);
                    }


                }

            }
        });
    }

    private void showGiftAnim(CustomMessageBean bean) {
        AnimMessage message = new AnimMessage();
        message.userName = bean.nickName;
        message.headUrl = bean.headUrl;
        message.giftImgUrl = bean.gift_gif_url;
        message.recename=bean.receName;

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
        String headUrl = LocationUtils.getUserInfo(mContext).headUrl;
        String nickName = LocationUtils.getUserInfo(mContext).nickName;
        if (TextUtils.isEmpty(headUrl) || TextUtils.isEmpty(nickName)) {
            Map<String, String> param = new HashMap<>();
            param.put("userId", getUserId_2());
            OkHttpUtils.post().url("http://app.service.example/app/index.html").addParams("param", ParamEncoder.encode(param)).build().execute(new ResponseCallback<BaseResponse<UserCenterBean>>() {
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

        if (Long.parseLong(getUserId_2()) > 0) {
            VideoCompositingLayout.Region mConversationFragment = new VideoCompositingLayout.Region();
            mConversationFragment.mUserID = Long.parseLong(getUserId_2());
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

    private QNRTCEngine mEngine;

    @Override
    protected void beenShutDown() {
        super.beenShutDown();
        if (mEngine != null) {
            mEngine.leaveRoom();
            mEngine.destroy();
            mEngine = null;
            finish();
        }
    }

    private EffectManager mEffectManager;

    private int boyId;
    private int girlId;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回键
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private int stylyid;

    private void startCountTime() {


    }

    // reloads the effect package when its requested path changed; returns whether anything changed
    private boolean updateEffect(final EffectState effect) {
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mEffectManager.refresh();
            }
        });
    }
    private void showRequestPermissionDialog() {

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

        ChatUserInfo userInfo = LocationUtils.getUserInfo(getApplicationContext());
        UserLoginReq sr = new UserLoginReq();
        sr.setUserId(userInfo.t_id);
        sr.setT_is_vip(userInfo.t_is_vip);
        sr.setT_role(userInfo.t_role);
        if(sr.getT_sex()!=2){
            sr.setT_sex(userInfo.t_sex);
        }
        sr.setMid(30001);
        if (AppManager.getInstance().getSession() != null) {
            AppManager.getInstance().getSession().write(com.alibaba.fastjson.JSON.toJSONString(sr));
        }

    }
    private void Totopupboy(int userId, int id){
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

}
