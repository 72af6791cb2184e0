// Stand-in for the RTC SDK's local preview and encoder (GL renderer + camera + H.264 encoder).
// It drives the camera through CameraPreviewInput; nothing is rendered or encoded.
package com.bribetix.videocore;

import com.bribetix.videocore.imageprocessing.input.CameraPreviewInput;

import java.util.concurrent.atomic.AtomicBoolean;

class LocaSurfaceView {

    static AtomicBoolean mIsEncoding = new AtomicBoolean(false);
    static AtomicBoolean mIsDualEncoding = new AtomicBoolean(false);

    private static LocaSurfaceView mInstance;

    private final RemoteSurfaceView mView;
    private final CameraPreviewInput mCameraPreviewInput = new CameraPreviewInput();
    private boolean mIsPreview;

    LocaSurfaceView(RemoteSurfaceView view) {
        mView = view;
    }

    static synchronized LocaSurfaceView getInstance() {
        return mInstance;
    }

    static synchronized void setInstance(LocaSurfaceView instance) {
        mInstance = instance;
    }

    void setPreview(boolean preview) {
        if (preview && !mIsPreview) {
            mIsPreview = mCameraPreviewInput.startCamera(mView.getContext());
        } else if (!preview && mIsPreview) {
            mCameraPreviewInput.stopCamera();
            mIsPreview = false;
        }
    }

    boolean switchCamera(boolean isFrontCamera) {
        MyVideoApiImpl.getInstance().setCameraID(isFrontCamera ? 1 : 0);
        if (mIsPreview) {
            mCameraPreviewInput.stopCamera();
            mIsPreview = mCameraPreviewInput.startCamera(mView.getContext());
        }
        return true;
    }

    void Reset() {
        if (mIsPreview) {
            setPreview(false);
            setPreview(true);
        }
    }

    void switchFlash(boolean isFlashOpen) {
    }

    void setAmount(float amount) {
    }

    byte[] getLocalBuffer() {
        return null;
    }

    int getRenderWidth() {
        return mCameraPreviewInput.getOutWidth();
    }

    int getRenderHeight() {
        return mCameraPreviewInput.getOutHeight();
    }

    void requestKeyFrame() {
    }

    void changeEncParam(int bitrate, int fps) {
    }

    void setBitrateMode(int mode) {
    }

    void setDisplayMode(int mode) {
    }

    void FreeAll() {
        setPreview(false);
        setInstance(null);
    }
}
