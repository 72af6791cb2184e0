// Stand-in for the RTC SDK's camera preview input (GL camera texture feeding the encoder). It
// opens the camera through Camera2Helper and keeps the sizes it picks; the texture is never drawn.
package com.bribetix.videocore.imageprocessing.input;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.bribetix.videocore.VideoSize;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CameraPreviewInput {

    public interface CameraSizeCb {
        void startPrieview();
    }

    private final Lock mLock = new ReentrantLock();
    private Camera2Helper mCamera2Helper;
    private SurfaceTexture mCamTex;
    private CameraSizeCb mCameraSizeCb;
    private int mPrevWidth;
    private int mPrevHeight;
    private int mPreviewRotation;
    private VideoSize mClsSize;
    private int mOutWidth;
    private int mOutHeight;

    public boolean startCamera(Context context) {
        mCamera2Helper = new Camera2Helper(this);
        return mCamera2Helper.createCamera2(context);
    }

    public void stopCamera() {
        if (mCamera2Helper != null) {
            mCamera2Helper.releaseCamera();
            mCamera2Helper = null;
        }
    }

    Lock getmLock() {
        return mLock;
    }

    void setmPrevWidth(int width) {
        mPrevWidth = width;
    }

    void setmPrevHeight(int height) {
        mPrevHeight = height;
    }

    int getmPrevWidth() {
        return mPrevWidth;
    }

    int getmPrevHeight() {
        return mPrevHeight;
    }

    int getActivityOrientation() {
        return 1;
    }

    void setmPreviewRotation(int rotation) {
        mPreviewRotation = rotation;
    }

    int getPreviewRotation() {
        return mPreviewRotation;
    }

    void setClsSize(VideoSize clsSize) {
        mClsSize = clsSize;
    }

    void calOutSize() {
        mOutWidth = mPreviewRotation == 0 ? mClsSize.mWdith : mClsSize.mHeight;
        mOutHeight = mPreviewRotation == 0 ? mClsSize.mHeight : mClsSize.mWdith;
    }

    synchronized SurfaceTexture getCamTex() {
        if (mCamTex == null) {
            mCamTex = new SurfaceTexture(0);
        }
        return mCamTex;
    }

    void setRenderSize(int width, int height) {
    }

    public int getOutWidth() {
        return mOutWidth;
    }

    public int getOutHeight() {
        return mOutHeight;
    }

    int vectorDis(int a, int b) {
        return Math.abs(a - b);
    }

    CameraSizeCb getmCameraSizeCb() {
        return mCameraSizeCb;
    }
}
