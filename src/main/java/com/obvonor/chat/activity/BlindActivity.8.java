package com.obvonor.chat.activity;
import android.support.constraint.ConstraintLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elbedex.ElbeDex;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNTrackKind;
import com.qiniu.droid.rtc.model.QNMergeJob;
import com.qiniu.droid.rtc.model.QNMergeTrackOption;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.ClusterNumberAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BlindBean;
import com.obvonor.chat.bean.CustomMessageBean;
import com.obvonor.chat.effect.EffectManager;
import com.obvonor.chat.effect.util.BeautyUtil;
import com.obvonor.chat.effect.util.FilterUtil;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;
import okhttp3.Call;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindActivity extends BaseActivity implements View.OnClickListener {
    private int mActorId;
    private long mRoomId;
    private int mFromType;

    @BindView(R.id.content_fl)
    ConstraintLayout mContentFl;
    @BindView(R.id.content_l)
    ConstraintLayout mContentL;
    @BindView(R.id.content_r)
    ConstraintLayout mContentR;
    @BindView(R.id.focus_tv)
    TextView	mFocusTv;

    // 滤镜相关
    private int mOFContext;             // 根上下文
    private RelativeLayout mLayout;     // 单个滤镜或特效的容器
    private EffectManager mEffectManager;
    private ElbeDex.OF_FrameData mFrameData; // 帧数据
    private ElbeDex.OF_Texture mInputs[];    // 输入纹理数组
    private ElbeDex.OF_Texture mOutputs[];   // 输出纹理数组
    @BindView(R.id.gift_anim_siv)
    SVGAImageView   mGiftAnimSIV;

    private QNRTCEngine mEngine;

    Map<Integer, List<QNTrackInfo>> qnTrackInfoMap = new HashMap<>();
    private QNSurfaceView mQNBigSurfaceView;
    private QNSurfaceView mQNGuest1View;
    private QNSurfaceView mQNUser4View;

    @BindView(R.id.top_user_rv2)
    RecyclerView mTopUserRv2;
    private ClusterNumberAdapter clusterNumberAdapter;
    private int girlId;//女嘉宾id
    private int boyId;//男嘉宾id


    @BindView(R.id.girl_info)
    RelativeLayout girl_info;

    @BindView(R.id.girl_rose)
    ImageView   girl_rose;

    @BindView(R.id.girl_gift_rose)
    ImageView   girl_gift_rose;

    @BindView(R.id.boy_info)
    RelativeLayout boy_info;

    @BindView(R.id.boy_rose)
    ImageView   boy_rose;

    @BindView(R.id.add_invite)
    TextView    add_invite;


    @BindView(R.id.boy_gift_rose)
    ImageView   boy_gift_rose;


    @BindView(R.id.boy_apply_lin)
    LinearLayout boy_apply_lin;

    SVGAImageView   animationView = null;


    class EffectState {
        public int type;
        public String label;
        public String value;
        public boolean enabled = true;
    }

    private EffectState mBeautyEffect = new EffectState();
    private EffectState mFilterEffect = new EffectState();
    private EffectState mStickerEffect = new EffectState();

    private BeautyUtil mBeautyUtil = new BeautyUtil();
    private FilterUtil mFilterUtil = new FilterUtil();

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



    private void joinRoom(String roomId) {
        Map<String, String> uploadParams = new HashMap<>();
        uploadParams.put("userId", getUserId_2());
        uploadParams.put("roomId", roomId + "");
        uploadParams.put("type", "1");
        OkHttpUtils.post().url("http://app.chat.example/app/getRoomToken.html")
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
        QNMergeJob qnMergeJob = new QNMergeJob();
        //设置合流地址，可单独设置
        qnMergeJob.setPublishUrl("rtmp://pili-publish.chat.example/live/"+getUserId_2()+"_"+mRoomId);
        qnMergeJob.setMergeJobId(getUserId_2() + "_" + mRoomId);
        qnMergeJob.setWidth(640);
        qnMergeJob.setHeight(480);
        qnMergeJob.setFps(15);
        qnMergeJob.setBitrate(600 * 1000);

        mEngine.createMergeJob(qnMergeJob);
        List<QNMergeTrackOption> qnMergeTrackOptions = buildRemoteLayoutLocationQN();
        mEngine.setMergeStreamLayouts(qnMergeTrackOptions, qnMergeJob.getMergeJobId());
    }

    private List<QNMergeTrackOption> buildRemoteLayoutLocationQN() {
        List<QNMergeTrackOption> qnMergeTrackOptions = new ArrayList<>();

        long user = Long.parseLong(getUserId_2());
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

        Map<String, String> uploadParams = new HashMap<>();


        uploadParams.put("userId", userId);
        uploadParams.put("anchorId", "" +mActorId);
        OkHttpUtils.post().url("http://app.chat.example/app/getBlindRoomInfo.html")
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

                            List<QNTrackInfo> list = qnTrackInfoMap.get(mActorId);
                            if (mActorId!=Integer.parseInt(getUserId_2())) {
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

                                if (!String.valueOf(girlId).equals(getUserId_2()))
                                {
                                    mQNGuest1View = null;
                                }
                                List<QNTrackInfo> list1 = qnTrackInfoMap.get(girlId);
                                //一个嘉宾自己的流已经缓存起来了

                                if (list1 != null) {
                                    //如果不是自己的
                                    if (girlId!=Integer.parseInt(getUserId_2()))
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
                                if (!String.valueOf(boyId).equals(getUserId_2()))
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
                if (status == 0) {
                    List<GroupMemberInfo> members = groupInfo.getGroupMemberInfos();
                    clusterNumberAdapter.loadData(members);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String my = String.valueOf(Integer.parseInt(getUserId_2()) + 10000);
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
        uploadParams.put("anchorId", String.valueOf(String.valueOf(mActorId)));
        uploadParams.put("userId",getUserId_2());
        OkHttpUtils.post().url("http://app.chat.example/app/applyJoinBlindGroup.html")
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
                                reGiftinvite();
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

}
