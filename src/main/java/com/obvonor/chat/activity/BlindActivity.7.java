package com.obvonor.chat.activity;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.elbedex.ElbeDex;
import com.qiniu.droid.rtc.QNCustomMessage;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNSourceType;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNSurfaceView;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.QNTrackKind;
import com.qiniu.droid.rtc.QNVideoFormat;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.effect.util.BeautyUtil;
import com.obvonor.chat.effect.util.FilterUtil;
import com.obvonor.chat.rtc.CaptureCallback;
import com.obvonor.chat.rtc.RoomEventListener;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.util.LogUtil;
import com.obvonor.chat.shop.ToastUtil;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.webrtc.VideoFrame;

/**
 * Live room screen built on the Qiniu RTC engine. The host (mFromType == 1) captures and publishes
 * camera and microphone. Other users join by room ID and show the remote tracks they subscribe to.
 * Seats are matched by boyId and girlId, and mActorId is the host's user ID.
 */
public class BlindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.content_l)
    ConstraintLayout mContentL;
    @BindView(R.id.content_r)
    ConstraintLayout mContentR;
    @BindView(R.id.living_layout_fl)
    FrameLayout mLivingLayoutFl;
    @BindView(R.id.content_fl)
    ConstraintLayout mContentFl;
    @BindView(R.id.start_live_fl)
    FrameLayout mStartLiveFl;
    private long mRoomId;
    @BindView(R.id.re_conn)
    TextView re_conn;
    @BindView(R.id.top_user_rv2)
    RecyclerView mTopUserRv2;
    /**
     * Subscribed tracks per remote user, keyed by numeric user ID. A non-empty map on
     * CONNECTED/RECONNECTED triggers getBroadcasterInfo for the local user.
     */
    Map<Integer, List<QNTrackInfo>> qnTrackInfoMap = new HashMap<>();
    private int boyId;
    private int  mFromType;
    @BindView(R.id.boy_info)
    RelativeLayout boy_info;
    @BindView(R.id.girl_info)
    RelativeLayout girl_info;
    @BindView(R.id.boy_apply_lin)
    LinearLayout boy_apply_lin;
    @BindView(R.id.boy_rose)
    ImageView boy_rose;
    @BindView(R.id.girl_rose)
    ImageView girl_rose;
    @BindView(R.id.boy_gift_rose)
    ImageView boy_gift_rose;
    @BindView(R.id.girl_gift_rose)
    ImageView girl_gift_rose;
    @BindView(R.id.boy_trumpet_tv)
    ImageView boy_trumpet_tv;
    @BindView(R.id.girl_trumpet_tv)
    ImageView girl_trumpet_tv;
    private int girlId;
    private int mActorId;
    /**
     * 1 while the local tracks are published, 0 otherwise. Every unPublishTracks call checks it,
     * so the engine is only asked to withdraw tracks that were published. A value above 0 on
     * CONNECTED/RECONNECTED makes a non-host user publish again.
     */
    private int isPublishTracks=0;
    /**
     * 2 means an invite acceptance is waiting to be sent after the next successful connection. It
     * goes back to 1 once sent, so a later reconnect does not send it again.
     */
    int action = 1;

    /**
     * Single-element arrays. Index 0 is refilled from the current frame on every processed preview
     * frame.
     */
    private ElbeDex.OF_Texture[] mInputs;//滤镜所需参数
    private ElbeDex.OF_Texture[] mOutputs;
    private ElbeDex.OF_FrameData mFrameData;
    /**
     * 0 means no filter context exists, and frames are not processed.
     */
    private int mOFContext;
    private QNSurfaceView mQNBigSurfaceView;
    private RelativeLayout mLayout;

    private EffectState mBeautyEffect = new EffectState();
    private EffectState mFilterEffect = new EffectState();
    private EffectState mStickerEffect = new EffectState();
    private BeautyUtil mBeautyUtil = new BeautyUtil();
    private FilterUtil mFilterUtil = new FilterUtil();

    private QNTrackInfo localVideoTrack;
    private QNTrackInfo localAudioTrack;
    /**
     * 0 until saved beauty values have been loaded from preferences. After that it is 1, so the
     * load happens once per screen.
     */
    private int isUserSet;
    private QNRTCEngine mEngine;

    /**
     * Shows a toast for each share outcome: success, error or cancel.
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

    /**
     * Creates the engine and wires up the room and capture callbacks. The host then starts capture
     * and builds its tracks, while other users join right away with mRoomId. Rejoins after errors
     * use mActorId instead.
     */
    private void initQN() {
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
                        // The tracks are unpublished here, but isPublishTracks is left at 1 on
                        // purpose. RECONNECTED then sees a value above 0 and publishes them again
                        // for non-host users.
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
                        // Views are touched and tracks are published here, so the work is posted
                        // to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            re_conn.setVisibility(View.GONE);
                            // The host publishes on every CONNECTED and RECONNECTED. The loading
                            // dialog and start panel are swapped for the live layout.
                            if (mFromType == 1){
                                mEngine.publishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                                isPublishTracks=1;
                                LogUtil.log("QNerrorCode", "主播加入房间成功: "+getUserId_2());
                                ToastUtil.showToast(getApplicationContext(), R.string.open_success);
                                dismissLoadingDialog();
                                mStartLiveFl.setVisibility(View.GONE);
                                mLivingLayoutFl.setVisibility(View.VISIBLE);
                                if (qnTrackInfoMap.size()>0){
                                    getBroadcasterInfo(getUserId_2());
                                }
                            }else{
                                LogUtil.log("QNerrorCode", "用户加入房间成功: "+getUserId_2());
                                if (action == 2){
                                    getConsentInvite(Integer.parseInt(mRoomId+""), 1);
                                    action = 1;
                                }
                                // Republishes a non-host user who was publishing before the
                                // connection dropped.
                                if (isPublishTracks>0){
                                    mEngine.publishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                                    isPublishTracks=1;
                                }
                                if (qnTrackInfoMap.size()>0){
                                    getBroadcasterInfo(getUserId_2());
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
                // Publish failure: unpublish, leave the room, then rejoin. The token and auth
                // errors below rejoin without calling leaveRoom.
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
                    // Reset so that no later callback tries to unpublish again after the screen
                    // closes.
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
                        // Remote user IDs must be numeric strings. Integer.parseInt throws
                        // NumberFormatException on anything else.
                        if (qnTrackInfoMap.get(Integer.parseInt(userId))!=null){
                            qnTrackInfoMap.remove(Integer.parseInt(userId));
                        }
                        // If the host leaves, this user's tracks are withdrawn, the screen closes
                        // and the user exits the room.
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
                // The merge job and statistics start only after local tracks are published.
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
                qnTrackInfoMap.remove(Integer.parseInt(remoteUserId));

                // A seat is reset only if it still holds a view. The left seat goes back to
                // showing the apply row, and the right seat also hides mTopUserRv2.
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
                        // The tracks are stored before getBroadcasterInfo is called for this user.
                        qnTrackInfoMap.put(Integer.parseInt(remoteUserId), mTrackInfoList);
                        getBroadcasterInfo(remoteUserId);
                    }
                });
            }

            @Override
            public void onKickedOut(String userId) {
                super.onKickedOut(userId);
                LogUtil.log("QNerrorCode", "被踢出房间:" + userId);
                if (isPublishTracks == 1){
                    mEngine.unPublishTracks(Arrays.asList(localVideoTrack, localAudioTrack));
                }
                // Same exit path as error 10006: unpublish if needed, clear the flag, close and
                // exit.
                isPublishTracks=0;
                finish();
                userExitRoom();
            }

            @Override
            public void onStatisticsUpdated(QNStatisticsReport statisticsData) {
                super.onStatisticsUpdated(statisticsData);
                String audioContext = "";
                if (QNTrackKind.AUDIO.equals(statisticsData.trackKind)) {
                    // Bitrate is shown in kbps by integer division. For example, 64500 bps is
                    // shown as "64kbps".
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
            // Texture of the most recently rendered frame. onPreviewFrame does no filter work
            // until this is set.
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
                lastBuffer = buffer;
                // Once filter output exists, the rendered texture is replaced with it. Before
                // that, mOutputs is null or its texture ID is 0, and the camera texture renders
                // unchanged.
                if (mOutputs!=null&&mOutputs[0].textureID != 0)
                    buffer.setTextureId(mOutputs[0].textureID);
            }

            @Override
            public void onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long timestamp) {
                super.onPreviewFrame(data, width, height, rotation, fmt, timestamp);
                LogUtil.log("QN","回调一帧的数据");
                // Frames pass through untouched when there is no filter context (mOFContext == 0)
                // or no rendered texture to read from yet.
                if (mOFContext == 0) {
                    LogUtil.log("QN","直接输出");
                } else if (lastBuffer == null) {
                    LogUtil.log("QN","直接输出");
                } else {

                    // Gives ElbeDex an empty face array instead of null.
                    if (mFrameData.faceFrameDataArr == null) {
                        mFrameData.faceFrameDataArr = new ElbeDex.OF_FaceFrameData[0];
                    }

                    // The beauty and filter effects are reapplied only when updateEffect returns
                    // true, not on every frame. The sticker state is updated the same way but
                    // nothing is applied here.
                    if (updateEffect(mBeautyEffect)) {
                        mBeautyUtil.applyBeauty(mOFContext, mBeautyEffect.type);
                        onBeautyEffectReady();
                    }

                    if (updateEffect(mFilterEffect)) {
                        mFilterUtil.applyFilter(mOFContext, mFilterEffect.type);
                    }

                    updateEffect(mStickerEffect);
                    mInputs[0].width = width;
                    mInputs[0].height = height;
                    mInputs[0].format = fmt;
                    mInputs[0].target = lastBuffer.getType().getGlTarget();
                    mInputs[0].textureID = lastBuffer.getTextureId();

                    mOutputs[0].width = width;
                    mOutputs[0].height = height;
                    mOutputs[0].format = fmt;
                    mOutputs[0].target = lastBuffer.getType().getGlTarget();
                    // Output target and texture ID are taken from the last rendered buffer.
                    // onRenderingFrame swaps in mOutputs[0].textureID only when it is non-zero.
                    mOutputs[0].textureID = lastBuffer.getType().getGlTarget();

                    mFrameData.imageData = data;
                    mFrameData.timestamp = timestamp;
                    mFrameData.isUseCustomHarsLib = false;
                    mFrameData.trackOn = false;
                    mFrameData.curNode = 0;
                    mFrameData.pickOn = false;
                    mFrameData.pickResult = false;

                    // With no beauty, filter or sticker type chosen, the frame is left as
                    // captured. This return also skips loading saved beauty values, preparing
                    // frame data and applying effects.
                    if (mBeautyEffect.type == 0 && mFilterEffect.type == 0 && mStickerEffect.type == 0) {
                        return;
                    }

                    // Runs on the first processed frame only, while isUserSet is still 0. It loads
                    // the 16 saved beauty values and falls back to BeautyUtil defaults for keys
                    // that are absent. Stored strings must parse as int, or Integer.parseInt
                    // throws NumberFormatException inside the capture callback.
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
                        // mLayout is a view, so hiding it is posted to the UI thread from the
                        // capture thread callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLayout.setVisibility(View.GONE);
                            }
                        });
                    }

                    ElbeDex.prepareFrameData(mOFContext, width, height, mFrameData);

                    // Effect IDs are batched in a fixed order: beauty, filter, then sticker. Only
                    // types that are non-zero and enabled are included.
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
                    // All 16 values are written back on every processed frame. Keys and indexes
                    // must stay paired exactly as in the load block above, or a value is restored
                    // into the wrong slot.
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

                    // applyFrameBatch runs only when at least one effect is listed. results is
                    // sized to match aEffectIDList, one entry per effect.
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
            if (mFromType == 1){
                /**
                 * 创建麦克风和摄像头功能的采集 track，这里通过 TrackInfoBuilder 来创建
                 */
                mEngine.startCapture();
                // 640x480 at 15 fps. Video is encoded at 600 kbps (600 * 1000 bps) and audio at 64
                // kbps.
                QNVideoFormat mVideoFormat = new QNVideoFormat(640, 480, 15);
                localVideoTrack = mEngine.createTrackInfoBuilder().setVideoEncodeFormat(mVideoFormat).setSourceType(QNSourceType.VIDEO_CAMERA).setBitrate(600 * 1000).setMaster(true).create();
                localAudioTrack = mEngine.createTrackInfoBuilder().setSourceType(QNSourceType.AUDIO).setBitrate(64 * 1000).setMaster(true).create();//添加音频轨
                mQNBigSurfaceView = new QNSurfaceView(BlindActivity.this);//新建QNSurfaceView
                // Local preview. The surface view is bound to the video track and then added to
                // mContentFl.
                mEngine.setRenderWindow(localVideoTrack, mQNBigSurfaceView);//将QNSurfaceView设为视频轨的渲染窗口
                mContentFl.addView(mQNBigSurfaceView);
            }else{
                joinRoom(String.valueOf(mRoomId));
            }
        }
    }
}
