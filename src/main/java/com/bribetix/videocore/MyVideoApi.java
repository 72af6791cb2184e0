/*
 * Abstract front of the engine's video module; getInstance returns MyVideoApiImpl's instance, so
 * callers work only through these methods. Outgoing video has a main stream and a dual stream,
 * each with its own capture start and stop, I-frame request, bitrate limit and encoder change.
 * These match VideoSender's two push methods, and senders are attached with addVideoSender.
 * Incoming encoded frames arrive by device id through receiveVideoData or its decoder-plugin
 * variant, and remote views are bound per device id.
 */
package com.bribetix.videocore;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceView;

import com.bribetix.api.ExternalVideoModuleCallback;
import com.bribetix.api.VideoSender;
import com.bribetix.videocore.inter.TTTLiveRoomVideoRenderDelegate;
import com.bribetix.videocore.inter.VideoStatReportCallback;

/**
 * The video side of the engine: capture and encode settings, local and remote views, and the
 * encoded frames going out and coming in.
 */
public abstract class MyVideoApi {

    /**
     * Declared for subclasses; this class never assigns or reads it.
     */
    protected Handler threadHandler;

    public static MyVideoApi getInstance() {
        return MyVideoApiImpl.getInstance();
    }

    /**
     * Where the watermark sits on the local video.
     */
    public static class WaterMarkPosition {
    }

    /**
     * Defaults are 640x480, bitrate 800, 15 fps and keyframe interval 2, with the front camera.
     * clone is shallow, which still copies everything because every field is a primitive.
     */
    public static class VideoConfig implements Cloneable {
        public int videoWidth = 640;
        public int videoHeight = 480;
        public int videoBitRate = 800;
        public int videoBitrateMode;
        public int videoFrameRate = 15;
        public int videoMaxKeyframeInterval = 2;
        public boolean openflash;
        /**
         * Holds a Camera API id. getmCamera2ID returns the same number as a string, the form
         * Camera2 uses for camera ids.
         */
        private int mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;

        public boolean canSwitchCamera() {
            // Checks only the device's camera count, whatever mCameraID holds.
            return Camera.getNumberOfCameras() > 1;
        }

        public void setmCameraID(int cameraID) {
            mCameraID = cameraID;
        }

        public String getmCamera2ID() {
            return String.valueOf(mCameraID);
        }

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                // Unreachable while VideoConfig implements Cloneable.
                return null;
            }
        }
    }

    public abstract void setVideoStatReportCallback(VideoStatReportCallback videoStatReportCallback);

    /**
     * Delegates are keyed by a user id string, while the remote view methods below take device
     * ids.
     */
    public abstract void setVideoRenderDelegate(String userid, TTTLiveRoomVideoRenderDelegate delegate);

    public abstract void setVideoConfig(VideoConfig config);

    public abstract VideoConfig getVideoConfig();

    public abstract boolean canSwitchCamera();

    public abstract void switchFlash(boolean isFlashOpen);

    public abstract boolean switchCarmera(boolean isFrontCamera);

    public abstract boolean startPreview();

    public abstract boolean stopPreview();

    public abstract void setAmount(float y);

    public abstract SurfaceView getLocalSurfaceView(Context mContext, WaterMarkPosition mPosition);

    public abstract SurfaceView getRemoteSurfaceView(Context mContext, String devID);

    /**
     * The two overloads bind a device's remote video to either a RemoteSurfaceView or a
     * SurfaceTexture.
     */
    public abstract int setupRemoteVideo(Context mContext, RemoteSurfaceView mCanvas, String devID);

    public abstract int setupRemoteVideo(Context mContext, SurfaceTexture mSuface, String devID);

    public abstract void setLocalDisplayMode(int type);

    public abstract byte[] getLocalBuffer();

    public abstract int getRenderWidth();

    public abstract int getRenderHeight();

    public abstract boolean startCapture();

    public abstract boolean stopCapture();

    /**
     * Dual capture runs beside the main capture. Its I-frame request, max bitrate and encoder
     * change have their own methods.
     */
    public abstract boolean startDualCapture();

    public abstract boolean stopDualCapture();

    public abstract void requestIFrame();

    public abstract void requestDualIFrame();

    public abstract int maxFps();

    public abstract int maxBitrate();

    public abstract int dualMaxBitrate();

    public abstract void changeEncParam(int bitrate, int fps);

    public abstract void changeDualEncParam(int bitrate, int fps);

    /**
     * Takes one encoded frame for a device, with its timestamp, size and I/P type. The
     * DecoderPlugin variant takes the same arguments and keeps its own decode and render counters.
     */
    public abstract void receiveVideoData(byte[] data, String devId, long timeStamp, int width, int height, ExternalVideoModuleCallback.VideoFrameType frameType);

    public abstract void receiveH264Sei(byte[] data, long timestampMs, String devID);

    public abstract void addVideoSender(VideoSender sender);

    public abstract void removeVideoSender(VideoSender sender);

    public abstract int getEncodeDataSize();

    public abstract int getEncodeFrameCount();

    public abstract int getCaptureFrameCount();

    public abstract int getDecodeFrameCount();

    public abstract int getRenderFrameCount();

    public abstract int[] getEncodeSize();

    public abstract boolean isCapturing();

    public abstract void onFirstRemoteVideoDecoded(String devID, int width, int height);

    public abstract void setBitrateMode(int videoBitrateMode);

    public abstract int getDecodeFrameCountDecoderPlugin();

    public abstract int getRenderFrameCountDecoderPlugin();

    public abstract void receiveVideoDataDecoderPlugin(byte[] data, String devId, long timeStamp, int width, int height, ExternalVideoModuleCallback.VideoFrameType frameType);

    public abstract void receiveSeiDataDecoderPlugin(byte[] data, long timestamp, String devID);

    public abstract void exitRoomListener();

    public abstract void closeVideoDeviceListener(String devId);

}
