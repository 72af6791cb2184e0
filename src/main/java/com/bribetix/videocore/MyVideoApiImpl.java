/*
 * Implements the video API as one process-wide instance that connects local capture and encoding
 * with remote decoding and rendering. Locally encoded frames enter through encodedVideoFrame and
 * are pushed to every live registered VideoSender. Incoming remote frames are queued onto a
 * private HandlerThread, which passes them to VideoNewControl's decoder and checks the received
 * byte total every two seconds to raise buffer-start and buffer-end notifications through
 * GlobalHolder. Surface methods build RemoteSurfaceView objects, attach the render delegate
 * registered for that user or device, and hand them to VideoNewControl. Capture start and stop
 * calls are reference-counted through GlobalConfig, and camera and preview controls such as flash,
 * camera switch and display mode forward to the LocaSurfaceView singleton.
 */
package com.bribetix.videocore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.bribetix.api.EnterConfApiImpl;
import com.bribetix.api.ExternalVideoModuleCallback;
import com.bribetix.api.VideoSender;
import com.bribetix.library.GlobalConfig;
import com.bribetix.library.GlobalHolder;
import com.bribetix.utils.PviewLog;
import com.bribetix.videocore.inter.TTTLiveRoomVideoRenderDelegate;
import com.bribetix.videocore.inter.VideoStatReportCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class MyVideoApiImpl extends MyVideoApi {

    /**
     * Message code for one remote frame posted to the handler thread; msg.obj carries a
     * RemoteVideoBean.
     */
    private static final int RECEIVE_REMOTE_VIDEO_DATA = 0x2;

    /**
     * Message code for the periodic stall check, re-posted every 2000 ms while
     * GlobalConfig.mIsInRoom stays true.
     */
    private static final int DETECT_ANCHOR_DATA = 0x4;

    /**
     * Senders are held weakly, so registering here does not keep a sender alive; cleared
     * references stay in the list and are skipped when frames are pushed.
     */
    private List<WeakReference<VideoSender>> mVideoSenders = new ArrayList<>();

    /**
     * Keyed by the local user id in string form for the local view, and by device id for remote
     * views; the map is cleared when the room is left.
     */
    private HashMap<String, TTTLiveRoomVideoRenderDelegate> mVideoRenderDelegates = new HashMap<>();

    /**
     * Holds the object last passed to setVideoConfig itself, so setBitrateMode and setCameraID
     * change that same instance.
     */
    private MyVideoApi.VideoConfig mConfig = new MyVideoApi.VideoConfig();
    private WeakReference<VideoStatReportCallback> videoStatReportCallback;

    /**
     * Built eagerly during class initialization, so the handler thread starts and the instance is
     * registered with EnterConfApiImpl the first time the class is used.
     */
    private final static MyVideoApiImpl mMyVideoApiImpl = new MyVideoApiImpl();

    /**
     * Running totals since this instance was created; they are only ever incremented and are read
     * by the getters below.
     */
    private int encodeDataSize = 0;
    private int encodeFrameCount = 0;
    private int captureFrameCount = 0;
    private int enc_width = 0;
    private int enc_height = 0;
    /**
     * Lock for the start and stop capture counting, so the shared counter and the encoding flag
     * change together.
     */
    private final Object mVideoCapObj = new Object();
    private boolean isCapturing = false;

    private MyVideoApiImpl() {
        // Remote decoding and stall detection all run on this one looper thread, so the handler's
        // counters below need no locking.
        HandlerThread thread = new HandlerThread("myvideoapi");
        thread.start();

        threadHandler = new Handler(thread.getLooper()) {

            // Total bytes of remote video received so far, compared against mLastReceiveData at
            // each check.
            private int mReceiveData;
            private int mLastReceiveData;
            private boolean mIsCaching;

            // Handles three message codes: decode a frame, begin stall detection, and run one
            // stall check.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Adds the frame's byte length to the running total before decoding, so the
                    // next stall check sees that data arrived.
                    case RECEIVE_REMOTE_VIDEO_DATA:
                        RemoteVideoBean videoBean = (RemoteVideoBean) msg.obj;
                        mReceiveData += videoBean.mVideoDatas.length;
                        VideoNewControl.startDecoder(videoBean.mVideoDatas,
                                videoBean.mDeviceID, videoBean.mTimeStamp, videoBean.mVideoFrameType);
                        break;
                    // Message 3 begins stall detection: it does nothing outside a room; inside one
                    // it resets the baseline, ends any open buffering state and schedules the
                    // first check.
                    case 3:
                        // 开始检测主播视频数据
                        if (GlobalConfig.mIsInRoom.get()) {
                            PviewLog.d("video cache -> ", "start detect anchor video download ---");
                            mLastReceiveData = 0;
                            if (mIsCaching) {
                                // 缓冲完成
                                GlobalHolder holder = GlobalHolder.getInstance();
                                if (holder != null) {
                                    holder.notifyVideoBufferEnd();
                                }
                                mIsCaching = false;
                            }
                            // Removing a pending check first keeps a repeated message 3 from
                            // starting a second, parallel chain of 2-second checks.
                            removeMessages(DETECT_ANCHOR_DATA);
                            sendEmptyMessageDelayed(DETECT_ANCHOR_DATA, 2000);
                        }
                        break;
                    case DETECT_ANCHOR_DATA:
                        PviewLog.d("video cache -> ", "last video data size : " + mLastReceiveData + " | current video data sieze : " + mReceiveData + " | mIsCaching : " + mIsCaching);
                        // Example: if 50000 bytes had been counted at the last check and the total
                        // is still 50000, the difference is 0, so buffering starts (once); at
                        // 61000 the difference is 11000, so any buffering ends.
                        if (mReceiveData - mLastReceiveData == 0) {
                            if (!mIsCaching) {
                                // 进入缓冲
                                PviewLog.d("video cache -> ", "start caching video !!");
                                GlobalHolder holder = GlobalHolder.getInstance();
                                if (holder != null) {
                                    holder.notifyVideoBufferStart();
                                }
                                mIsCaching = true;
                            }
                        } else {
                            if (mIsCaching) {
                                // 缓冲完成
                                PviewLog.d("video cache -> ", "stop caching video !!");
                                GlobalHolder holder = GlobalHolder.getInstance();
                                if (holder != null) {
                                    holder.notifyVideoBufferEnd();
                                }
                                mIsCaching = false;
                            }
                        }
                        // The current total becomes the baseline for the next check two seconds
                        // later.
                        mLastReceiveData = mReceiveData;
                        if (GlobalConfig.mIsInRoom.get()) {
                            sendEmptyMessageDelayed(DETECT_ANCHOR_DATA, 2000);
                        } else {
                            // On leaving the room the check chain stops, and any open buffering
                            // state is closed first so listeners always get an end after a start.
                            if (mIsCaching) {
                                GlobalHolder holder = GlobalHolder.getInstance();
                                if (holder != null) {
                                    holder.notifyVideoBufferEnd();
                                }
                                mIsCaching = false;
                            }
                            PviewLog.d("video cache -> ", "exit room , stop detect!!");
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // Hands this instance to EnterConfApiImpl through setmTTTVideoApiCallBack, once, when the
        // single instance is built.
        EnterConfApiImpl.getInstance().setmTTTVideoApiCallBack(this);
    }

    public static synchronized MyVideoApiImpl getInstance() {
        return mMyVideoApiImpl;
    }

    /**
     * The callback is kept weakly; updateDecodeSize checks for a cleared reference before
     * reporting.
     */
    @Override
    public void setVideoStatReportCallback(VideoStatReportCallback videoStatReportCallback) {
        PviewLog.printFunInvoked("setVideoStatReportCallback", videoStatReportCallback);
        this.videoStatReportCallback = new WeakReference<>(videoStatReportCallback);
    }

    /**
     * A later call with the same userid replaces the earlier delegate; the delegate is only
     * applied to surfaces created after this call.
     */
    @Override
    public synchronized void setVideoRenderDelegate(String userid, TTTLiveRoomVideoRenderDelegate delegate) {
        PviewLog.printFunInvoked("setVideoRenderDelegate", userid, delegate);
        mVideoRenderDelegates.put(userid, delegate);
    }

    /**
     * A full reset of the local view happens only when width, height, bit rate, bitrate mode,
     * frame rate or key-frame interval differ from the current config; other field changes are
     * simply stored.
     */
    @Override
    public void setVideoConfig(VideoConfig config) {
        PviewLog.printFunInvoked("setVideoConfig", config);
        boolean needReset = mConfig.videoWidth != config.videoWidth
                || mConfig.videoHeight != config.videoHeight
                || mConfig.videoBitRate != config.videoBitRate
                || mConfig.videoBitrateMode != config.videoBitrateMode
                || mConfig.videoFrameRate != config.videoFrameRate
                || mConfig.videoMaxKeyframeInterval != config.videoMaxKeyframeInterval;
        mConfig = config;

        PviewLog.i("Set Video Config , width : " + mConfig.videoWidth
                + " | height : " + mConfig.videoHeight
                + " | videoBitRate : " + mConfig.videoBitRate
                + " | videoFrameRate : " + mConfig.videoFrameRate);

        LocaSurfaceView mLocaSurfaceView = LocaSurfaceView.getInstance();
        if (needReset && mLocaSurfaceView != null) {
            mLocaSurfaceView.Reset();
        }
    }

    /**
     * Returns a copy, so callers changing the result do not alter mConfig; maxFps, maxBitrate and
     * dualMaxBitrate read their values from this copy.
     */
    @Override
    public MyVideoApi.VideoConfig getVideoConfig() {
        PviewLog.printFunInvoked("getVideoConfig");
        Object clone = mConfig.clone();
        return clone != null ? (VideoConfig) clone : null;
    }

    @Override
    public boolean canSwitchCamera() {
        PviewLog.printFunInvoked("canSwitchCamera");
        return mConfig.canSwitchCamera();
    }

    /**
     * Forwards to the local view only when the requested state differs from the openflash flag in
     * the config.
     */
    @Override
    public void switchFlash(boolean isFlashOpen) {
        PviewLog.printFunInvoked("switchFlash", isFlashOpen);
        if (mConfig.openflash != isFlashOpen)
            LocaSurfaceView.getInstance().switchFlash(isFlashOpen);
    }

    /**
     * Records the requested camera in GlobalConfig before switching, whatever the switch returns.
     */
    @Override
    public boolean switchCarmera(boolean isFrontCamera) {
        PviewLog.printFunInvoked("switchCarmera", isFrontCamera);
        GlobalConfig.mIsFrontCamera = isFrontCamera;
        return LocaSurfaceView.getInstance().switchCamera(isFrontCamera);
    }

    /**
     * Each call counts one encoded and one captured frame and adds the byte length. The single
     * buffer is wrapped in a one-element list for the sender API. isDiscard true routes the frame
     * to each sender's dual stream, false to its main stream.
     */
    public void encodedVideoFrame(byte[] data, ExternalVideoModuleCallback.VideoFrameType frameType,
                                  int mWidth, int mHeight, boolean isDiscard) {
        encodeFrameCount++;
        captureFrameCount++;
        encodeDataSize += data.length;

        ArrayList<byte[]> dataList = new ArrayList<>();
        dataList.add(data);
        for (WeakReference<VideoSender> sender : mVideoSenders) {
            if (sender.get() == null) {
                continue;
            }

            if (isDiscard) {
                sender.get().pushDualEncodedVideoData(dataList, frameType, mWidth, mHeight);
            } else {
                sender.get().pushEncodedVideoData(dataList, frameType, mWidth, mHeight);
            }
        }
    }

    /**
     * Returns false only when no local view instance exists yet; otherwise preview is enabled and
     * true is returned.
     */
    @Override
    public boolean startPreview() {
        PviewLog.printFunInvoked("startPreview");
        boolean execSuccess = false;
        LocaSurfaceView localSV = LocaSurfaceView.getInstance();
        if (localSV != null) {
            localSV.setPreview(true);
            execSuccess = true;
        }
        return execSuccess;
    }

    @Override
    public boolean stopPreview() {
        PviewLog.printFunInvoked("stopPreview");
        boolean execSuccess = false;
        LocaSurfaceView localSV = LocaSurfaceView.getInstance();
        if (localSV != null) {
            localSV.setPreview(false);
            execSuccess = true;
        }
        return execSuccess;
    }

    @Override
    public void setAmount(float y) {
        PviewLog.printFunInvoked("setAmount", y);
        LocaSurfaceView.getInstance().setAmount(y);
    }

    /**
     * Creates a new render view for local video. Orientation comes from the Activity's requested
     * orientation, or portrait when the context is not an Activity. Any delegate registered under
     * the local user id is attached before VideoNewControl sets the view up.
     */
    @Override
    public synchronized SurfaceView getLocalSurfaceView(Context mContext, WaterMarkPosition mPosition) {
        PviewLog.printFunInvoked("getLocalSurfaceView", mContext, mPosition);
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (mContext instanceof Activity) {
            orientation = ((Activity) mContext).getRequestedOrientation();
        }
        RemoteSurfaceView surface = (RemoteSurfaceView) VideoNewControl.createRemoteSurfaceView(mContext);
        String sendUserId = String.valueOf(GlobalConfig.mLocalUserID);
        if (mVideoRenderDelegates.containsKey(sendUserId)) {
            TTTLiveRoomVideoRenderDelegate delegate = mVideoRenderDelegates.get(sendUserId);
            if (delegate != null) {
                surface.setmTTTLiveRoomVideoRenderDelegate(delegate);
            }
        }
        VideoNewControl.setupLocalVideo(surface, orientation, mPosition, 160102);
        return surface;
    }

    /**
     * Returns null instead of a view when setup fails, for example on an empty devID or an unknown
     * device.
     */
    @Override
    public synchronized SurfaceView getRemoteSurfaceView(Context mContext, String devID) {
        PviewLog.printFunInvoked("getRemoteSurfaceView", mContext, devID);
        RemoteSurfaceView surface = (RemoteSurfaceView) VideoNewControl.createRemoteSurfaceView(mContext);
        int result = setupRemoteVideo(mContext, surface, devID);
        if (result != 0) {
            surface = null;
        }
        return surface;
    }

    @Override
    public int setupRemoteVideo(Context mContext, RemoteSurfaceView mCanvas, String devID) {
        PviewLog.printFunInvoked("setupRemoteVideo", mContext, mCanvas, devID);
        return setupRemoteVideo(mContext, mCanvas, null, devID);
    }

    @Override
    public int setupRemoteVideo(Context mContext, SurfaceTexture mSuface, String devID) {
        return setupRemoteVideo(mContext, null, mSuface, devID);
    }

    /**
     * Returns -1 for a null context, an empty devID, or when neither a view nor a texture is
     * given; -4 when devID is not the mixer stream and no user with a positive id owns it; 0 after
     * handing the view to VideoNewControl.
     */
    private int setupRemoteVideo(Context mContext, RemoteSurfaceView mCanvas, SurfaceTexture mSuface, String devID) {
        int result = -1;
        if (mContext == null || TextUtils.isEmpty(devID)) {
            PviewLog.w("setupRemoteVideo -> args error!"
                    + " Context : " + mContext + " | devID : " + devID);
        } else if (mCanvas != null || mSuface != null) {

            // The mixer stream has no owning user, so uid stays -1 for it.
            long uid = -1;
            if (!GlobalConfig.mVideoMixerID.equals(devID)) {
                GlobalHolder holder = GlobalHolder.getInstance();
                uid = holder.getUserByDeviceID(devID);
                if (uid <= 0) {
                    return -4;
                }
            }

            // A texture target gets a newly created view wrapping it; the public overloads never
            // pass both, so no caller-supplied view is replaced.
            if (mSuface != null) {
                mCanvas = (RemoteSurfaceView) VideoNewControl.createRemoteSurfaceView(mContext);
                mCanvas.setmSurfaceTexture(mSuface);
            }

            if (mVideoRenderDelegates.containsKey(devID)) {
                TTTLiveRoomVideoRenderDelegate delegate = mVideoRenderDelegates.get(devID);
                if (delegate != null) {
                    mCanvas.setmTTTLiveRoomVideoRenderDelegate(delegate);
                }
            }

            PviewLog.d("setupRemoteVideo -> execute success! uid : " + uid + " | devID : " + devID);
            VideoNewControl.setupRemoteVideo(mCanvas, uid, devID, 160102);
            result = 0;
        } else {
            PviewLog.w("setupRemoteVideo -> args error!"
                    + " RemoteSurfaceView : " + mCanvas + " | SurfaceTexture : " + mSuface);
        }
        return result;
    }

    @Override
    public void setLocalDisplayMode(int type) {
        PviewLog.printFunInvoked("setLocalDisplayMode", type);
        LocaSurfaceView.getInstance().setDisplayMode(type);
    }

    public void updateEncodeSize(int w, int h) {
        enc_width = w;
        enc_height = h;
    }

    /**
     * Reports the decoded size only for views RemotePlayerManger can map to a device id, and only
     * while the stat callback is still alive.
     */
    public void updateDecodeSize(int videoWidth, int videoHeight, RemoteSurfaceView view) {
        String devId = RemotePlayerManger.getInstance().getDevId(view);
        if (devId != null) {
            if (videoStatReportCallback != null && videoStatReportCallback.get() != null) {
                videoStatReportCallback.get().UpdateRemoteVideoSize(devId, videoWidth, videoHeight);
            }
        }
    }

    /**
     * These getters return null or 0 when no local view instance exists, rather than failing.
     */
    @Override
    public byte[] getLocalBuffer() {
        PviewLog.printFunInvoked("getLocalBuffer");
        LocaSurfaceView localSV = LocaSurfaceView.getInstance();
        return localSV != null ? localSV.getLocalBuffer() : null;
    }

    @Override
    public int getRenderWidth() {
        PviewLog.printFunInvoked("getRenderWidth");
        LocaSurfaceView localSV = LocaSurfaceView.getInstance();
        return localSV != null ? localSV.getRenderWidth() : 0;
    }

    @Override
    public int getRenderHeight() {
        LocaSurfaceView localSV = LocaSurfaceView.getInstance();
        return localSV != null ? localSV.getRenderHeight() : 0;
    }

    /**
     * Each start adds one to the shared count and turns encoding on. Example: two starts followed
     * by one stop leave the count at 1, so encoding continues.
     */
    @Override
    public boolean startCapture() {
        synchronized (mVideoCapObj) {
            GlobalConfig.mVideoCapStartCount += 1;
            PviewLog.i("RTMP_COVERT MyVideoApi -> startCapture invoked!"
                    + " mVideoCapStartCount : " + GlobalConfig.mVideoCapStartCount);
            isCapturing = true;
            LocaSurfaceView.mIsEncoding.set(true);
        }
        return true;
    }

    @Override
    public boolean stopCapture() {
        synchronized (mVideoCapObj) {
            GlobalConfig.mVideoCapStartCount -= 1;
            PviewLog.i("RTMP_COVERT MyVideoApi -> stopCapture invoked!"
                    + " mVideoCapStartCount : " + GlobalConfig.mVideoCapStartCount);
            // Encoding turns off only when the count falls to zero or below, so unbalanced stops
            // also end capture.
            if (GlobalConfig.mVideoCapStartCount <= 0) {
                isCapturing = false;
                LocaSurfaceView.mIsEncoding.set(false);
            }
        }
        return true;
    }

    @Override
    public boolean startDualCapture() {
        PviewLog.i("MyVideoApi -> startDualCapture invoked! ");
        isCapturing = true;
        LocaSurfaceView.mIsDualEncoding.set(true);
        return true;
    }

    /**
     * After the dual stream stops, isCapturing reflects whether the main encoder is still on.
     */
    @Override
    public boolean stopDualCapture() {
        PviewLog.i("MyVideoApi -> stopDualCapture invoked! ");
        isCapturing = LocaSurfaceView.mIsEncoding.get();
        LocaSurfaceView.mIsDualEncoding.set(false);
        return true;
    }

    /**
     * Asks the local encoder for a key frame, when the view exists, and then tells GlobalHolder
     * listeners a key frame was requested.
     */
    @Override
    public void requestIFrame() {
        PviewLog.d( " requestIFrame invoked!");
        LocaSurfaceView localSV = LocaSurfaceView.getInstance();
        if (localSV != null) {
            localSV.requestKeyFrame();
        }
        GlobalHolder holder = GlobalHolder.getInstance();
        holder.notifyVideoRequestIFrame();
    }

    @Override
    public void requestDualIFrame() {

    }

    @Override
    public int maxFps() {
        return getVideoConfig().videoFrameRate;
    }

    @Override
    public int maxBitrate() {
        return getVideoConfig().videoBitRate;
    }

    /**
     * One third of the configured bit rate, by integer division: 1200 gives 400 and 1000 gives
     * 333.
     */
    @Override
    public int dualMaxBitrate() {
        return getVideoConfig().videoBitRate / 3;
    }

    /**
     * Applies the new encoder values to the local view, then reports them through GlobalHolder.
     */
    @Override
    public void changeEncParam(int bitrate, int fps) {
        PviewLog.d( " changeEncParam -> bitrate : " + bitrate + " | fps : " + fps);
        LocaSurfaceView.getInstance().changeEncParam(bitrate, fps);
        GlobalHolder holder = GlobalHolder.getInstance();
        holder.notifyVideoEncParams(bitrate, fps);
    }

    @Override
    public void changeDualEncParam(int bitrate, int fps) {

    }

    /**
     * Only posts the frame to the handler thread, so decoding happens off the caller's thread and
     * in arrival order; the byte total used by the stall check is updated there.
     */
    @Override
    public void receiveVideoData(byte[] data, String devId, long timeStamp, int width, int height,
                                 ExternalVideoModuleCallback.VideoFrameType frameType) {
        RemoteVideoBean videoBean = new RemoteVideoBean(data, devId, timeStamp, frameType);
        Message.obtain(threadHandler, RECEIVE_REMOTE_VIDEO_DATA, videoBean)
                .sendToTarget();
    }

    @Override
    public void receiveH264Sei(byte[] data, long timestampMs, String devID) {

    }

    /**
     * Registering the same sender twice has no effect; membership is checked by identity against
     * the live references.
     */
    @Override
    public void addVideoSender(VideoSender sender) {
        PviewLog.printFunInvoked("addVideoSender", sender);
        for (WeakReference<VideoSender> tempSender : mVideoSenders) {
            if (tempSender.get() == sender)
                return;
        }

        WeakReference<VideoSender> weakRef = new WeakReference<>(sender);
        mVideoSenders.add(weakRef);
    }

    /**
     * Returning right after the removal matters: continuing the for-each loop over a modified
     * ArrayList would throw ConcurrentModificationException.
     */
    @Override
    public void removeVideoSender(VideoSender sender) {
        PviewLog.printFunInvoked("removeVideoSender", sender);
        for (WeakReference<VideoSender> tempSender : mVideoSenders) {
            if (tempSender.get() == sender) {
                mVideoSenders.remove(tempSender);
                return;
            }
        }
    }

    @Override
    public int getEncodeDataSize() {
        PviewLog.printFunInvoked("getEncodeDataSize");
        return encodeDataSize;
    }

    @Override
    public int getEncodeFrameCount() {
        PviewLog.printFunInvoked("getEncodeFrameCount");
        return encodeFrameCount;
    }

    @Override
    public int getCaptureFrameCount() {
        PviewLog.printFunInvoked("getCaptureFrameCount");
        return captureFrameCount;
    }

    @Override
    public int getDecodeFrameCount() {
        PviewLog.printFunInvoked("getDecodeFrameCount");
        return RemotePlayerManger.getInstance().getDecFrameCount();
    }

    @Override
    public int getRenderFrameCount() {
        PviewLog.printFunInvoked("getRenderFrameCount");
        return RemotePlayerManger.getInstance().getRenFrameCount();
    }

    @Override
    public int[] getEncodeSize() {
        return new int[]{enc_width, enc_height};
    }

    /**
     * 用于告知当前是否在采集数据。
     */
    @Override
    public boolean isCapturing() {
        return isCapturing;
    }

    @Override
    public void onFirstRemoteVideoDecoded(String devID, int width, int height) {
        PviewLog.d( "Video Decoder Watch -> onFirstRemoteVideoDecoded devID : " + devID);
    }

    /**
     * Updates the stored config and, when the local view exists, the running encoder, without the
     * full reset that setVideoConfig can trigger.
     */
    @Override
    public void setBitrateMode(int videoBitrateMode) {
        mConfig.videoBitrateMode = videoBitrateMode;
        LocaSurfaceView localSV = LocaSurfaceView.getInstance();
        if (localSV != null) {
            localSV.setBitrateMode(videoBitrateMode);
        }
    }

    @Override
    public int getDecodeFrameCountDecoderPlugin() {
        return RemotePlayerManger.getInstance().getDecFrameCount();
    }

    @Override
    public int getRenderFrameCountDecoderPlugin() {
        return RemotePlayerManger.getInstance().getRenFrameCount();
    }

    @Override
    public void receiveVideoDataDecoderPlugin(byte[] data, String devId, long timeStamp,
                                              int width, int height, ExternalVideoModuleCallback.VideoFrameType frameType) {

        RemoteVideoBean videoBean = new RemoteVideoBean(data, devId, timeStamp, frameType);
        Message.obtain(threadHandler, RECEIVE_REMOTE_VIDEO_DATA, videoBean)
                .sendToTarget();
    }

    @Override
    public void receiveSeiDataDecoderPlugin(byte[] data, long timestamp, String devID) {

    }

    /**
     * In FBO render mode the local view's resources are released; registered render delegates are
     * always dropped.
     */
    @Override
    public void exitRoomListener() {
        if (GlobalConfig.mIsRenderFboMode) {
            LocaSurfaceView.getInstance().FreeAll();
        }
        mVideoRenderDelegates.clear();
    }

    /**
     * The device id "all" closes decoders and removes every remote view; any other id removes only
     * that device's view. Nothing happens if either manager instance is null.
     */
    @Override
    public void closeVideoDeviceListener(String devId) {
        VideoDecoderManager decoderM = VideoDecoderManager.getInstance();
        RemotePlayerManger remotePlayerM = RemotePlayerManger.getInstance();
        if (decoderM != null && remotePlayerM != null) {
            decoderM.closeVideoDecoder(devId);
            if ("all".equals(devId)) {
                PviewLog.d("Room Watcher exit room, clear view and decoder : " + devId);
                remotePlayerM.removeRemoteViewALL();
            } else {
                PviewLog.d("Room Watcher member exit, clear view and decoder : " + devId);
                remotePlayerM.removeRemoteView(devId);
            }
        }
    }

    void setCameraID(int cameraID) {
        mConfig.setmCameraID(cameraID);
    }

    /**
     * Rewrites an H.264 buffer: drops the first start code, expands every later 3-byte start code
     * (00 00 01) to 4 bytes, and when mCheckFrame is given inserts it just before the third NAL
     * unit. Returns null when start plus len exceeds the array.
     */
    public byte[] CheckFrame(byte[] mDatas, int start, int len, byte[] mCheckFrame) {

        byte[] result = null;
        if (start + len > mDatas.length) {
            return null;
        } else {
            int end = start + len;
            // Stopping three bytes before the end keeps i + 2 inside the range being scanned.
            int seraLen = end - 3;
            Vector<Integer> mV = new Vector<Integer>();
            int mLen = len - 4;

            // 查找起始码 00 00 01 / 00 00 00 01 的位置
            for (int i = start; i < seraLen; ++i) {
                if (mDatas[i] == 0x00 && mDatas[i + 1] == 0x00
                        && mDatas[i + 2] == 0x01) {
                    // A zero before 00 00 01 marks a 4-byte code, so its position is recorded one
                    // byte earlier; a 3-byte code adds one to the output size for the zero byte
                    // inserted later.
                    if (i > 0 && mDatas[i - 1] == 0x00) {
                        mV.add(i - 1);

                    } else {
                        mLen++;
                        mV.add(i);
                    }
                }
            }
            // The end offset is added as a sentinel, so each recorded position's unit length is
            // the distance to the next entry.
            mV.add(start + len);

            int mCount = 0;
            if (mCheckFrame != null) {
                result = new byte[mLen + mCheckFrame.length];
            } else {
                result = new byte[mLen];
            }

            // Example: 00 00 00 01 67 AA 00 00 01 68 BB with start 0 and len 11 gives positions 0,
            // 6 and 11 and size 8; the first unit yields 67 AA, the second gets an extra 00,
            // giving 67 AA 00 00 00 01 68 BB.
            int mNalLen = 0;
            for (int i = 0; i < mV.size() - 1; ++i) {

                mNalLen = mV.get(i + 1) - mV.get(i);
                // The first unit is copied without its assumed 4-byte start code, so the output
                // begins directly with NAL data.
                if (i == 0) {
                    System.arraycopy(mDatas, mV.get(i) + 4, result,
                            mCount, mNalLen - 4);
                    mCount += mNalLen - 4;
                } else {
                    if (i == 2 && mCheckFrame != null) {
                        System.arraycopy(mCheckFrame, 0, result, mCount,
                                mCheckFrame.length);
                        mCount += mCheckFrame.length;

                    }
                    // Byte 2 equal to 0x01 means a 3-byte start code, so one zero is written first
                    // to make it 4 bytes long.
                    if (mDatas[mV.get(i) + 2] == 0x01) {
                        result[mCount++] = 0x00;
                        System.arraycopy(mDatas, mV.get(i), result,
                                mCount, mNalLen);
                    } else {
                        System.arraycopy(mDatas, mV.get(i), result,
                                mCount, mNalLen);
                    }
                    mCount += mNalLen;
                }

            }

        }
        return result;
    }
}
