// Stand-in for the RTC SDK's engine implementation, which drives the native core (room,
// capture, encode/decode, network). Joining and leaving go through the stand-in room
// (EnterConfApiImpl), whose events reach the caller's handler by the worker thread; the other
// calls reach no media and report success (0 / false / null) without effect.
package com.bribetix.wstechapi.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;

import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.api.JniWorkerThread;
import com.bribetix.audiocore.MyAudioApi;
import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.ChatInfo;
import com.bribetix.expansion.bean.ScreenRecordConfig;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.expansion.inter.FensaNexEngineEventInter;
import com.bribetix.expansion.inter.FensaNexEngineEventInterQM;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.library.LocalSDKConstants;
import com.bribetix.videocore.MyVideoApiImpl;
import com.bribetix.videocore.RemoteSurfaceView;
import com.bribetix.wstechapi.FensaNexEngine;
import com.bribetix.wstechapi.FensaNexEngineEventHandler;
import com.bribetix.wstechapi.FensaNexEngineExtend;
import com.bribetix.wstechapi.IAudioEffectManager;
import com.bribetix.wstechapi.inter.TTTInterSyncHepler;
import com.bribetix.wstechapi.model.PublisherConfiguration;
import com.bribetix.wstechapi.model.TTTLocalModuleConfig;
import com.bribetix.wstechapi.model.TTTVideoMixerCanvas;
import com.bribetix.wstechapi.model.VideoCanvas;

import java.nio.charset.Charset;

import ttt.ijk.media.exo.widget.media.IjkVideoView;

public class FensaNexEngineImpl extends FensaNexEngine {

    private final TTTInterSyncHeplerImpl mSyncHepler = new TTTInterSyncHeplerImpl();
    private Context mContext;
    private String mAppId;
    private JniWorkerThread mWorkerThread;
    private FensaNexEngineExtendImpl mFensaNexEngineExtend;
    private int mClientRole = 2;
    private byte[] mInsertBytes;

    public FensaNexEngineImpl(Context context, String appId, boolean isNewInstance, FensaNexEngineEventInter handler) {
        mWorkerThread = new JniWorkerThread(handler);
        GlobalHolder.getInstance().setWorkerThread(mWorkerThread);
        reinitialize(context, appId, handler);
    }

    public void reinitialize(Context context, String appId, FensaNexEngineEventInter handler) {
        mContext = context;
        mAppId = appId;
        mWorkerThread.setEventHandler(handler);
        GlobalConfig.mBranch = handler instanceof FensaNexEngineEventInterQM ? LocalSDKConstants.BRANCH_CLIENT_QUANMIN : 0;
    }

    public void doDestroy() {
        if (GlobalConfig.mIsInRoom.get()) {
            leaveChannel();
        }
        mInsertBytes = null;
    }

    public byte[] getmInsertBytes() {
        return EnterConfApiImpl.getInstance().isInsertH264Content() ? mInsertBytes : null;
    }

    public Context getmContext() {
        return mContext;
    }

    /**
     * Request 23 puts the insert bytes into the H.264 frame.
     */
    public Object handleVideoModule(TTTLocalModuleConfig config) {
        if (config.eventType == 23) {
            byte[] frame = (byte[]) config.objs[0];
            return MyVideoApiImpl.getInstance().CheckFrame(frame, 0, frame.length, (byte[]) config.objs[1]);
        }
        return null;
    }

    @Override
    public void setFensaNexEngineEventHandler(FensaNexEngineEventHandler eventHandler) {
        mWorkerThread.setEventHandler(eventHandler);
    }

    @Override
    public synchronized FensaNexEngineExtend getFensaNexEngineExtend() {
        if (mFensaNexEngineExtend == null) {
            mFensaNexEngineExtend = new FensaNexEngineExtendImpl(mSyncHepler);
        }
        return mFensaNexEngineExtend;
    }

    @Override
    public int setClientRole(final int role) {
        return mSyncHepler.executeInter("setClientRole role : " + role, new TTTInterSyncHepler() {
            @Override
            public int run() {
                mClientRole = role;
                if (GlobalConfig.mIsInRoom.get()) {
                    mWorkerThread.sendMessage(30, new Object[]{GlobalConfig.mLocalUserID, role});
                }
                return 0;
            }
        });
    }

    @Override
    public int joinChannel(String devId, String channelId, long token) {
        return joinChannel(devId, channelId, token, true, true);
    }

    /**
     * Returns -5 when the user or channel id is not a number, -3 when already in a channel.
     */
    @Override
    public int joinChannel(final String devId, final String channelId, long token,
                           boolean autoSubscribeAudio, boolean autoSubscribeVideo) {
        return mSyncHepler.executeInter("joinChannel devId : " + devId + " | channelId : " + channelId, new TTTInterSyncHepler() {
            @Override
            public int run() {
                long uid;
                long roomID;
                try {
                    uid = Long.parseLong(devId);
                    roomID = Long.parseLong(channelId);
                } catch (NumberFormatException e) {
                    return -5;
                }
                if (GlobalConfig.mIsInRoom.get()) {
                    return -3;
                }
                EnterConfApiImpl.getInstance().enterRoom(roomID, uid, mClientRole, mClientRole);
                return 0;
            }
        });
    }

    @Override
    public int leaveChannel() {
        return mSyncHepler.executeInter("leaveChannel", new TTTInterSyncHepler() {
            @Override
            public int run() {
                if (!GlobalConfig.mIsInRoom.get()) {
                    return -3;
                }
                EnterConfApiImpl.getInstance().exitRoom();
                return 0;
            }
        });
    }

    @Override
    public int muteLocalAudioStream(boolean mute) {
        MyAudioApi.getInstance(mContext).muteLocal(mute);
        return 0;
    }

    @Override
    public int startPreview() {
        return MyVideoApiImpl.getInstance().startPreview() ? 0 : -1;
    }

    @Override
    public int stopPreview() {
        return MyVideoApiImpl.getInstance().stopPreview() ? 0 : -1;
    }

    @Override
    public int sendChatMessage(long uid, int type, String msg, String customInfo) {
        EnterConfApiImpl.getInstance().sendChat(uid, new ChatInfo(type, String.valueOf(System.nanoTime()), msg));
        return 0;
    }

    @Override
    public int sendSignal(long uid, String name, String data) {
        EnterConfApiImpl.getInstance().sendChat(uid, new ChatInfo(5, name, data));
        return 0;
    }

    @Override
    public int insertH264SeiContent(String seiMsg) {
        mInsertBytes = seiMsg == null ? null : seiMsg.getBytes(Charset.forName("UTF-8"));
        return 0;
    }

    @Override
    public SurfaceView CreateRendererView(Context context) {
        return new RemoteSurfaceView(context);
    }

    @Override
    public IjkVideoView CreateIjkRendererView(Context context) {
        return new IjkVideoView(context);
    }

    @Override
    public void setServerIp(String serverIp, int serverPort) {
    }

    @Override
    public String getSdkVersion() {
        return null;
    }

    @Override
    public int getConnectionState() {
        return 0;
    }

    @Override
    public IAudioEffectManager getAudioEffectManager() {
        return null;
    }

    @Override
    public int setLogFilter(int filter) {
        return 0;
    }

    @Override
    public int setLogFile(String filePath) {
        return 0;
    }

    @Override
    public int setChannelProfile(int profile) {
        return 0;
    }

    @Override
    public int getAkamai(String key, String value) {
        return 0;
    }

    @Override
    public int renewToken(String token) {
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    @Override
    public int setEnableSpeakerphone(boolean speakerOn) {
        return 0;
    }

    @Override
    public boolean isSpeakerphoneEnabled() {
        return false;
    }

    @Override
    public int setDefaultAudioRouteToSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    @Override
    public int enableVideo() {
        return 0;
    }

    @Override
    public int disableVideo() {
        return 0;
    }

    @Override
    public int setVideoProfile(int width, int height, int frameRateInput, int bitRateInput) {
        return 0;
    }

    @Override
    public int setVideoProfile(int profile, boolean useDefaultAudioBitrateIfNoValue) {
        return 0;
    }

    @Override
    public int setupLocalVideo(VideoCanvas local, int renderMode) {
        MyVideoApiImpl.getInstance().getLocalSurfaceView(mContext, null);
        return 0;
    }

    @Override
    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    @Override
    public int subscribeOtherChannel(long channelId) {
        return 0;
    }

    @Override
    public int unSubscribeOtherChannel(long channelId) {
        return 0;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean receiveAllType) {
        return 0;
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean receiveAllType) {
        return 0;
    }

    @Override
    public int muteRemoteAudioStream(long uid, boolean receiveAllType) {
        return 0;
    }

    @Override
    public int muteRemoteVideoStream(long uid, boolean receiveAllType) {
        return 0;
    }

    @Override
    public int muteRemoteVideoStream(long uid, String type, boolean receiveAllType) {
        return 0;
    }

    @Override
    public int setRemoteVideoStream(long uid, int type) {
        return 0;
    }

    @Override
    public int sendAudioLyric(String lyric) {
        return 0;
    }

    @Override
    public int pushExternalAudioFrame(byte[] audioData) {
        return 0;
    }

    @Override
    public int setExternalAudioSource(boolean useExternalAudio, int sampleRate, int channels) {
        return 0;
    }

    @Override
    public int setMixedAudioFrameParameters(int sampleRate, int channels, int samplesPerCall) {
        return 0;
    }

    @Override
    public int setRecordingAudioFrameParameters(int sampleRate, int channels, int samplesPerCall) {
        return 0;
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channels, int samplesPerCall) {
        return 0;
    }

    @Override
    public void setVideoMirrored(boolean mirrorLocal, boolean mirrorRemote) {
    }

    @Override
    public int setVideoMixerParams(int width, int height, int fps, int drate) {
        return 0;
    }

    @Override
    public int setupRemoteVideoMixer(TTTVideoMixerCanvas remote) {
        return 0;
    }

    @Override
    public int addPublishStreamUrl(String url, boolean hasAudio) {
        return 0;
    }

    @Override
    public int removePublishStreamUrl(String url) {
        return 0;
    }

    @Override
    public int setVideoMixerBackgroundImgUrl(String imgPath, String imgName) {
        return 0;
    }

    @Override
    public int setVideoMixerBackgroundImgUrl(String imgPath) {
        return 0;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth) {
        return 0;
    }

    @Override
    public int switchCamera() {
        return 0;
    }

    @Override
    public int getCameraFace() {
        return 0;
    }

    @Override
    public int enableAudioEarBack(boolean enabled) {
        return 0;
    }

    @Override
    public int startIjkPlayer(String url, boolean type) {
        return 0;
    }

    @Override
    public int stopIjkPlayer() {
        return 0;
    }

    @Override
    public int startRtmpPublish(String url) {
        return 0;
    }

    @Override
    public int stopRtmpPublish() {
        return 0;
    }

    @Override
    public int updateRtmpUrl(String url) {
        return 0;
    }

    @Override
    public int pauseRtmpPublish() {
        return 0;
    }

    @Override
    public int resumeRtmpPublish() {
        return 0;
    }

    @Override
    public int setVideoCompositingLayout(VideoCompositingLayout layout) {
        return 0;
    }

    @Override
    public int enableDualStreamMode(boolean isEnable) {
        return 0;
    }

    @Override
    public boolean isTextureEncodeSupported() {
        return false;
    }

    @Override
    public boolean isCameraExposurePositionSupported() {
        return false;
    }

    @Override
    public boolean isCameraTorchSupported() {
        return false;
    }

    @Override
    public boolean setCameraTorchOn(boolean isOn) {
        return false;
    }

    @Override
    public boolean isCameraFocusSupported() {
        return false;
    }

    @Override
    public boolean isCameraAutoFocusFaceModeSupported() {
        return false;
    }

    @Override
    public boolean isCameraZoomSupported() {
        return false;
    }

    @Override
    public int getCameraMaxZoomFactor() {
        return 0;
    }

    @Override
    public boolean setCameraZoomFactor(int factor) {
        return false;
    }

    @Override
    public int setBeautyFaceStatus(boolean isEnabled, float beauty, float whitening) {
        return 0;
    }

    @Override
    public void enableMixAudioDataReport(boolean isEnable) {
    }

    @Override
    public void enableAudioDataReport(boolean isEnableLocal, boolean isEnableRemote) {
    }

    @Override
    public int startAudioRecording(String path, int quality) {
        return 0;
    }

    @Override
    public int stopAudioRecording() {
        return 0;
    }

    @Override
    public void enableCrossRoom(boolean isEnabled) {
    }

    @Override
    public int stopAudioPlayAndRecord(boolean isSave) {
        return 0;
    }

    @Override
    public int startAudioMixing(String path, boolean loopback, boolean replace, int cycle) {
        return 0;
    }

    @Override
    public int stopAudioMixing() {
        return 0;
    }

    @Override
    public int pauseAudioMixing() {
        return 0;
    }

    @Override
    public int resumeAudioMixing() {
        return 0;
    }

    @Override
    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    @Override
    public int adjustAudioMixingPlayoutVolume(int volume) {
        return 0;
    }

    @Override
    public int adjustAudioMixingPublishVolume(int volume) {
        return 0;
    }

    @Override
    public int adjustAudioMixingSoloVolume(int volume) {
        return 0;
    }

    @Override
    public int getAudioMixingDuration() {
        return 0;
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        return 0;
    }

    @Override
    public int setAudioMixingPosition(long pos) {
        return 0;
    }

    @Override
    public int setPreferAudioCodec(int audioCodecIndex, int audioBitrate, int audioChannels) {
        return 0;
    }

    @Override
    public int setHighQualityAudioParameters(boolean fullMode) {
        return 0;
    }

    @Override
    public int enableVideoMixer(boolean isEnabled) {
        return 0;
    }

    @Override
    public int startRecordScreen(Intent data, ScreenRecordConfig recordConfig) {
        return 0;
    }

    @Override
    public int stopScreenCapture() {
        return 0;
    }

    @Override
    public int tryRecordScreen(Activity activity) {
        return 0;
    }

    @Override
    public int startRecordScreenAndSave(Intent data, ScreenRecordConfig recordConfig) {
        return 0;
    }

    @Override
    public boolean isScreenRecording() {
        return false;
    }

    @Override
    public boolean kickChannelUser(long uid) {
        return false;
    }

    @Override
    public int startRecordChatAudio() {
        return 0;
    }

    @Override
    public int stopRecordAndSendChatAudio(long uid, String path) {
        return 0;
    }

    @Override
    public int cancelRecordChatAudio() {
        return 0;
    }

    @Override
    public int startPlayChatAudioFileName(String path) {
        return 0;
    }

    @Override
    public int stopPlayChatAudio() {
        return 0;
    }

    @Override
    public boolean isChatAudioPlaying() {
        return false;
    }

    @Override
    public int setExternalVideoSource(boolean useExternalVideo, boolean isTextureEnabled, boolean isEncoded) {
        return 0;
    }

    @Override
    public boolean pushExternalVideoFrame(TTTVideoFrame frame) {
        return false;
    }

    @Override
    public int enableUplinkAccelerate(boolean isEnabled) {
        return 0;
    }

    @Override
    public int enableLastmileTest() {
        return 0;
    }

    @Override
    public int disableLastmileTest() {
        return 0;
    }

    @Override
    public int setAudioEarBackVolume(int gain) {
        return 0;
    }

    @Override
    public int configPublisher(PublisherConfiguration publisherConfig) {
        return 0;
    }

    @Override
    public int linkOtherAnchor(long anchorUid, long channelId) {
        return 0;
    }

    @Override
    public int unlinkOtherAnchor(long anchorUid, long channelId, String s) {
        return 0;
    }

    @Override
    public int setRemoteDefaultVideoStreamType(int streamType) {
        return 0;
    }

    @Override
    public int muteRemoteSpeaking(long uid, boolean isMute) {
        return 0;
    }

    @Override
    public void setRemoteVideoMirrored(boolean isEnabled) {
    }

    @Override
    public int setAudioMixerParams(int sampleRete, int sampleCount, int frameSize) {
        return 0;
    }

    @Override
    public void setSignalTimeout(int seconds) {
    }
}
