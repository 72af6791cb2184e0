package com.obvonor.chat.activity;

import android.support.constraint.ConstraintLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BigUserBean;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.bean.GiftBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import okhttp3.Call;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindActivity extends BaseActivity implements View.OnClickListener{


    private void getConsentInvite(final int guestId, final int num) {
        Map<String,String> params = new HashMap<>();
        params.put("userId",getUserId_2());
        params.put("anchorId",String.valueOf(mActorId));
        params.put("consent", "1");
        OkHttpUtils.post().url("http://app.chat-service.example/app/consentInvite.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse>(){

            @Override
            public void onResponse(BaseResponse response, int id) {

                if (null != response && response.m_istatus == 1) {
                    LogUtil.log("扣费成功");
                    final QNVideoFormat videoFormat = new QNVideoFormat(640, 480, 15);
                    localVideoTrack = mEngine.createTrackInfoBuilder().setVideoEncodeFormat(videoFormat).setSourceType(QNSourceType.VIDEO_CAMERA).setBitrate(600 * 1000).setMaster(true).create();
                    localAudioTrack = mEngine.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).setBitrate(64 * 1000).setMaster(true).create();
                    mEngine.publishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                    isPublishTracks = 1;
                    if (num == 1) {
                        mQNUser4View = new QNSurfaceView(BlindActivity.this);
                        mEngine.setRenderWindow(localVideoTrack, mQNUser4View);
                        boyId = Integer.valueOf(getUserId_2());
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
                        girlId = Integer.valueOf(getUserId_2());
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


    String acceptNick;

    private int isPublishTracks = 0;//区分在麦和不再是否

    @Override
    protected void breakMicro() {
        if (null != mEngine) {
            mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
            isPublishTracks = 0;
        }
        if (girlId == Integer.parseInt(getUserId_2())) {
            if (mContentR.getChildCount() > 0) {
                mContentR.removeAllViews();
                girl_info.setVisibility(View.GONE);
                girl_rose.setVisibility(View.GONE);
                girl_gift_rose.setVisibility(View.GONE);
                girl_trumpet_tv.setVisibility(View.GONE);
                mTopUserRv2.setVisibility(View.GONE);
            }
        }

        if (boyId == Integer.parseInt(getUserId_2())) {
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


    @BindView(R.id.head_img)
    ImageView head_img;

    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.girl_age_info)
    TextView girl_age_info;

    @BindView(R.id.boy_age_info)
    TextView boy_age_info;

    @BindView(R.id.head2_img)
    ImageView head2_img;

    @BindView(R.id.name2_tv)
    TextView name2_tv;

    @BindView(R.id.content_right)
    ConstraintLayout mContentR;

    @BindView(R.id.content_left)
    ConstraintLayout mContentL;

    @BindView(R.id.girl_info)
    RelativeLayout girl_info;

    @BindView(R.id.boy_info)
    RelativeLayout boy_info;

    @BindView(R.id.boy_apply_lin)
    LinearLayout boy_apply_lin;

    @BindView(R.id.totle_number_tv)
    TextView mTotalNumberTv;

    @BindView(R.id.girl_line)
    TextView girl_line;//申请的人数

    @BindView(R.id.girl_rose)
    ImageView girl_rose;

    @BindView(R.id.girl_gift_rose)
    ImageView girl_gift_rose;


    @BindView(R.id.girl_trumpet)
    ImageView girl_trumpet_tv;

    @BindView(R.id.top_user_rv2)
    RecyclerView mTopUserRv2;

    @BindView(R.id.boy_gift_rose)
    ImageView boy_gift_rose;

    @BindView(R.id.boy_rose)
    ImageView boy_rose;

    @BindView(R.id.boy_trumpet)
    ImageView boy_trumpet_tv;

    private void getGiftListtwo(final int userId,final String receiverName){
        Map<String,String> params = new HashMap<>();
        params.put("userId",getUserId_2());
        params.put("giftId","28");
        OkHttpUtils.post().url("http://app.chat-service.example/app/getGiftById.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseListResponse<GiftBean>>(){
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


    private CustomMessageBean bean;

    private void reGiftRose(final GiftBean gift,final int userId,final String receiverName) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserId_2());
        params.put("coverConsumeUserId", String.valueOf(mActorId));
        params.put("giftId", String.valueOf(gift.t_gift_id));
        params.put("giftNum", String.valueOf(1));//数量为1
        params.put("guestUserId", String.valueOf(userId));
        OkHttpUtils.post().url("http://app.chat-service.example/app/blindUserGiveGift.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse>() {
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

    private int boyId;

    private int girlId;

    private List<GiftBean> getmGiftBeans = new ArrayList<>();


    private void getjgUser(final int guestId,final int userId){
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        OkHttpUtils.post().url("http://app.chat-service.example/app/getUserIndexData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<BigUserBean>>(){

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
        String totleNumber = mTotalNumberTv.getText().toString().trim();
        girl_line.setText("申请"+onLineNumber+"/"+"在线"+totleNumber);
    }

    private void getmgUser(final int guestId,final int userId){
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        OkHttpUtils.post().url("http://app.chat-service.example/app/getUserIndexData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<BigUserBean>>(){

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
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        OkHttpUtils.post().url("http://app.chat-service.example/app/getUserIndexData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<BigUserBean>>(){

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
        Map<String,String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        OkHttpUtils.post().url("http://app.chat-service.example/app/getUserIndexData.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<BigUserBean>>(){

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

    private String mSelfHeadUrl;


    private int mActorId;//观众也存在观众选中的主播ID

    private QNRTCEngine mEngine;//声明一个 QNRTCEngine 对象引用
    private QNTrackInfo localVideoTrack;//本地视频track
    private QNTrackInfo localAudioTrack;//本地音频track

    private QNSurfaceView mQNUser4View;//QN本地渲染View
    private QNSurfaceView mQNGuest1View;//QN本地渲染View

    class EffectState {
        public boolean enabled;//是否可用
        public String label;
        public String value;
        public int type;

        EffectState(){
            enabled = true;
        }
    }
}
