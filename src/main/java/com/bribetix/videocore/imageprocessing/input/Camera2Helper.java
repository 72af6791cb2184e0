/*
 * Opens the Camera2 device whose id comes from the global video config and streams preview frames
 * into the camera texture owned by a CameraPreviewInput, with the size picked from the YUV_420_888
 * output sizes. createCamera2 starts a background handler thread and asks for the device to be
 * opened. The real setup runs later in onOpened, which sizes the texture, builds a preview request
 * and opens a capture session. That session's onConfigured applies frame-rate, exposure and focus
 * settings through configCamera2 before it starts the repeating request. The device, surface,
 * request builder, characteristics and background thread sit in fields shared by these callbacks,
 * switchFlash and releaseCamera, which tears them down.
 */
package com.bribetix.videocore.imageprocessing.input;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.bribetix.utils.PviewLog;
import com.bribetix.videocore.MyVideoApi;
import com.bribetix.videocore.MyVideoApi.VideoConfig;
import com.bribetix.videocore.VideoSize;

import java.util.Arrays;
import java.util.Collections;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class Camera2Helper {

    /**
     * Logs from this helper use the CameraPreviewInput class name as their tag, so they appear
     * alongside that class's messages.
     */
    private static final String TAG = CameraPreviewInput.class.getSimpleName();
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    private CameraDevice mCameraDevice;
    private Surface mPreviewSurface;
    /**
     * Builder for the preview request, kept after setup so switchFlash can change its exposure
     * mode; it stays null until onOpened has created it.
     */
    private CaptureRequest.Builder mCaptureRequest;
    /**
     * Filled in createCamera2 before the open request is made; onOpened, onConfigured,
     * configCamera2 and switchFlash all read it.
     */
    private CameraCharacteristics mCameraCharacteristics;

    private CameraPreviewInput mCameraPreviewInput;

    Camera2Helper(CameraPreviewInput cameraPreviewInput) {
        mCameraPreviewInput = cameraPreviewInput;
    }

    /**
     * Returns true once openCamera has accepted the request, not when the camera is actually open;
     * failures in the later callbacks are only logged. False means a missing context, service,
     * camera, config or id, or an exception while querying or opening.
     */
    @SuppressLint("MissingPermission")
    public boolean createCamera2(Context c) {
        if (c == null) {
            PviewLog.lpe(TAG, "createCamera2 -> Context is null!");
            return false;
        }

        CameraManager cm = (CameraManager) c.getSystemService(Context.CAMERA_SERVICE);
        if (cm == null) {
            PviewLog.lpe(TAG, "createCamera2 -> CameraManager is null!");
            return false;
        }

        try {
            String[] cameraIdList = cm.getCameraIdList();
            int length = cameraIdList.length;
            // Only checks that the device has some camera; the id actually opened comes from the
            // config and is not looked up in this list.
            if (length <= 0) {
                PviewLog.lpe(TAG, "createCamera2 -> camera num is zero!");
                return false;
            }

            VideoConfig vc = MyVideoApi.getInstance().getVideoConfig();
            if (vc == null) {
                PviewLog.lpe(TAG, "createCamera2 -> VideoConfig is null!");
                return false;
            }

            String cameraId = vc.getmCamera2ID();
            if (null == cameraId) {
                PviewLog.lpe(TAG, "createCamera2 -> camera2 id null!");
                return false;
            }

            mCameraCharacteristics = cm.getCameraCharacteristics(cameraId);

            // The thread must be running before openCamera, since its handler receives the device
            // state callbacks and later runs the repeating request.
            mBackgroundThread = new HandlerThread("CameraBackground");
            mBackgroundThread.start();
            mBackgroundHandler = new Handler(mBackgroundThread.getLooper());

            cm.openCamera(cameraId, new CameraDevice.StateCallback() {
                        @Override
                        public void onOpened(CameraDevice camera) {
                            // Holds the preview input's lock for the whole setup; the finally
                            // block releases it on each early return and on any exception.
                            mCameraPreviewInput.getmLock().lock();
                            try {
                                if (mCameraCharacteristics == null) {
                                    PviewLog.lpe(TAG, "createCamera2::openCamera -> CameraCharacteristics is null!");
                                    return;
                                }

                                // Re-read inside the callback; this instance is the one later
                                // handed to configCamera2.
                                VideoConfig vc = MyVideoApi.getInstance().getVideoConfig();
                                if (vc == null) {
                                    PviewLog.lpe(TAG, "createCamera2::openCamera -> VideoConfig is null!");
                                    return;
                                }

                                // Preview width, height and rotation must be set before
                                // getCloselyPreSizeForCamera2, which reads all three.
                                mCameraPreviewInput.setmPrevWidth(vc.videoWidth);
                                mCameraPreviewInput.setmPrevHeight(vc.videoHeight);
                                // Orientation 0 gives rotation 0 and any other value gives 90,
                                // which the size search and the render size below use to swap
                                // width and height.
                                if (mCameraPreviewInput.getActivityOrientation() == 0) {
                                    mCameraPreviewInput.setmPreviewRotation(0);
                                } else {
                                    mCameraPreviewInput.setmPreviewRotation(90);
                                }

                                StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                                if (map == null) {
                                    PviewLog.lpe(TAG, "createCamera2::openCamera -> StreamConfigurationMap is null!");
                                    return;
                                }

                                Size[] outputSizes = map.getOutputSizes(ImageFormat.YUV_420_888);
                                if (outputSizes == null) {
                                    PviewLog.lpe(TAG, "createCamera2::openCamera -> outputSizes is null!");
                                    return;
                                }

                                PviewLog.lp(TAG, "createCamera2::openCamera outputSizes -> " + Arrays.toString(outputSizes));
                                VideoSize clsSize = getCloselyPreSizeForCamera2(outputSizes);
                                // The chosen size is stored before calOutSize runs, and the
                                // encode-size log below reads its results.
                                mCameraPreviewInput.setClsSize(clsSize);
                                mCameraPreviewInput.calOutSize();
                                // The texture's buffers are sized to the chosen camera size before
                                // a Surface wraps it, so the camera delivers frames of that size.
                                mCameraPreviewInput.getCamTex().setDefaultBufferSize(clsSize.mWdith, clsSize.mHeight);
                                // At rotation 90 the render size is transposed, e.g. a 1280x720
                                // camera size renders as 720x1280.
                                if (mCameraPreviewInput.getPreviewRotation() == 0) {
                                    mCameraPreviewInput.setRenderSize(clsSize.mWdith, clsSize.mHeight);
                                } else {
                                    mCameraPreviewInput.setRenderSize(clsSize.mHeight, clsSize.mWdith);
                                }

                                PviewLog.lp(TAG, "createCamera2::openCamera clsSize -> " + clsSize.mWdith + " | " + clsSize.mHeight);
                                PviewLog.lp(TAG, "createCamera2::openCamera encode size -> " + mCameraPreviewInput.getOutWidth() + " | " + mCameraPreviewInput.getOutHeight());
                                mCameraDevice = camera;
                                mPreviewSurface = new Surface(mCameraPreviewInput.getCamTex());
                                mCaptureRequest = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                mCaptureRequest.addTarget(mPreviewSurface);

                                // A null handler delivers the session callbacks on the current
                                // thread's looper, which here is the background thread.
                                mCameraDevice.createCaptureSession(Collections.singletonList(mPreviewSurface),
                                        new CameraCaptureSession.StateCallback() {
                                            @Override
                                            public void onConfigured(CameraCaptureSession session) {
                                                if (mCameraCharacteristics == null) {
                                                    PviewLog.lpe(TAG, "createCamera2::createCaptureSession -> CameraCharacteristics is null!");
                                                    return;
                                                }

                                                // Settings go onto the builder before build, because
                                                // the built request is a snapshot that later builder
                                                // changes do not reach.
                                                configCamera2(vc);
                                                CaptureRequest mPreviewRequest = mCaptureRequest.build();
                                                try {
                                                    // Repeats the preview request with no per-capture
                                                    // callback, on the background handler.
                                                    session.setRepeatingRequest(mPreviewRequest, null, mBackgroundHandler);
                                                } catch (Exception e) {
                                                    PviewLog.lpe(TAG, "createCamera2::createCaptureSession -> setRepeatingRequest failed! msg : "
                                                            + e.getLocalizedMessage());
                                                    return;
                                                }


                                                // The preview-start callback fires only when
                                                // setRepeatingRequest succeeded.
                                                CameraPreviewInput.CameraSizeCb cameraSizeCb = mCameraPreviewInput.getmCameraSizeCb();
                                                if (cameraSizeCb != null) {
                                                    cameraSizeCb.startPrieview();
                                                }
                                            }

                                            @Override
                                            public void onConfigureFailed(CameraCaptureSession session) {
                                                PviewLog.lpe(TAG, "createCamera2::createCaptureSession -> onConfigureFailed!");
                                            }
                                        }, null);
                            } catch (Exception e) {
                                PviewLog.lpe(TAG, "createCamera2::openCamera -> CameraAccessException happend! msg : "
                                        + e.getLocalizedMessage());
                            } finally {
                                mCameraPreviewInput.getmLock().unlock();
                            }
                        }

                        @Override
                        public void onDisconnected(CameraDevice camera) {
                            PviewLog.lpe(TAG, "createCamera2::openCamera -> onDisconnected happend!");
                            camera.close();
                            releaseCamera();
                        }

                        @Override
                        public void onError(CameraDevice camera, int error) {
                            PviewLog.lpe(TAG, "createCamera2::openCamera -> onError happend! error : " + error);
                            camera.close();
                            releaseCamera();
                        }
                    },
                    mBackgroundHandler);
        } catch (Exception e) {
            PviewLog.lpe(TAG, "createCamera2 -> CameraAccessException happend! msg : "
                    + e.getLocalizedMessage());
            // Stops the thread started above when openCamera itself threw, so a failed open leaves
            // no looper running.
            if (mBackgroundThread != null) {
                mBackgroundThread.quitSafely();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            }
            return false;
        }

        return true;
    }

    /**
     * Writes frame-rate, exposure and focus settings into mCaptureRequest from the characteristics
     * and config, so it must run after onOpened has created the builder. Any setting the device
     * does not report stays at the preview template's default.
     */
    private void configCamera2(VideoConfig vc) {
        Range<Integer>[] fpsRange = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        PviewLog.lp(TAG, "fps ranges : " + Arrays.toString(fpsRange));
        if (fpsRange != null) {
            boolean isFind = false;
            // The first pass looks for a fixed range equal to the requested rate; the Integer
            // bounds are unboxed, so == compares values. For 30 fps with ranges [15,30] and
            // [30,30], [30,30] is chosen.
            for (Range<Integer> range : fpsRange) {
                if (range.getLower() == vc.videoFrameRate && range.getUpper() == vc.videoFrameRate) {
                    isFind = true;
                    range = Range.create(range.getLower(), range.getUpper());
                    PviewLog.lp(TAG, "finally set fps ranges : " + range);
                    mCaptureRequest.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
                    break;
                }
            }

            if (!isFind) {
                // The fallback takes the first range in device order that contains the rate, e.g.
                // 24 fps with [7,30] then [15,30] picks [7,30]. If no range contains it, no range
                // is set.
                for (Range<Integer> range : fpsRange) {
                    if (range.contains(vc.videoFrameRate)) {
                        range = Range.create(range.getLower(), range.getUpper());
                        mCaptureRequest.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
                        PviewLog.lp(TAG, "finally set fps ranges : " + range.toString());
                        break;
                    }
                }
            }
        }

        // With no flash unit, or with openflash false, auto-exposure mode is set to ON. With
        // openflash true it is set to ON_ALWAYS_FLASH.
        Boolean flashAvailable = mCameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (flashAvailable != null && flashAvailable) {
            if (vc.openflash) {
                mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
            } else {
                mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            }
        } else {
            mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            PviewLog.lpe(TAG, "createCamera2::createCaptureSession -> not support flash!");
        }

        // Auto focus is set only when the device lists AUTO; otherwise the template's focus mode
        // stays in place.
        int[] contains = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        if (contains != null) {
            for (int com : contains) {
                if (CameraCharacteristics.CONTROL_AF_MODE_AUTO == com) {
                    mCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                    break;
                }
            }
        }
    }

    /**
     * Closes the device, releases the preview surface and stops the background thread, skipping
     * each step whose field is null. onDisconnected and onError call it on the background thread
     * itself.
     */
    public void releaseCamera() {
        PviewLog.lp(TAG, "releaseCamera invoked! mCameraDevice : " + mCameraDevice);
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }

        if (mPreviewSurface != null) {
            mPreviewSurface.release();
        }

        if (mBackgroundThread != null) {
            // quitSafely lets messages already queued run before the looper ends, and join waits
            // for the thread to finish unless called on that thread.
            mBackgroundThread.quitSafely();
            // When called from onDisconnected or onError this runs on the background thread, and
            // joining itself would never return.
            if (Thread.currentThread() != mBackgroundThread) {
                try {
                    mBackgroundThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mBackgroundThread = null;
        }

        if (mBackgroundHandler != null) {
            mBackgroundHandler.removeCallbacksAndMessages(null);
            mBackgroundHandler = null;
        }
    }

    /**
     * Changes only the builder's exposure mode and returns false before onOpened has created the
     * builder or when the device reports no flash. A request must be built from the builder
     * afterwards for the new mode to reach the camera.
     */
    boolean switchFlash(boolean isOn) {
        if (mCaptureRequest == null) {
            return false;
        }

        Boolean flashAvailable = mCameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (flashAvailable != null && flashAvailable) {
            if (isOn) {
                mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
            } else {
                mCaptureRequest.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            }
        } else {
            PviewLog.lpe(TAG, "switchFlash -> not support flash!");
            return false;
        }
        return true;
    }

    // Picks the output size whose dimensions are closest to the requested preview size.
    private VideoSize getCloselyPreSizeForCamera2(Size[] list) {
        // Scoring starts from the first size, so an empty array throws here and onOpened's catch
        // logs it. Because the comparison is strict, ties keep the earlier size.
        Size cloSize = list[0];
        int d;
        // At rotation 90 the camera width is scored against the preview height and its height
        // against the preview width. For example, with a 720x1280 preview a 1280x720 output scores
        // vectorDis(1280, 1280) plus vectorDis(720, 720).
        if (mCameraPreviewInput.getPreviewRotation() == 90) {
            d = mCameraPreviewInput.vectorDis(cloSize.getWidth(), mCameraPreviewInput.getmPrevHeight())
                    + mCameraPreviewInput.vectorDis(cloSize.getHeight(), mCameraPreviewInput.getmPrevWidth());
            for (Size size : list) {
                int dn = mCameraPreviewInput.vectorDis(size.getWidth(), mCameraPreviewInput.getmPrevHeight())
                        + mCameraPreviewInput.vectorDis(size.getHeight(), mCameraPreviewInput.getmPrevWidth());
                if (dn < d) {
                    d = dn;
                    cloSize = size;
                }
            }
        } else {
            d = mCameraPreviewInput.vectorDis(cloSize.getWidth(), mCameraPreviewInput.getmPrevWidth())
                    + mCameraPreviewInput.vectorDis(cloSize.getHeight(), mCameraPreviewInput.getmPrevHeight());
            for (Size size : list) {
                int dn = mCameraPreviewInput.vectorDis(size.getWidth(), mCameraPreviewInput.getmPrevWidth()) + mCameraPreviewInput.vectorDis(size.getHeight(), mCameraPreviewInput.getmPrevHeight());
                if (dn < d) {
                    d = dn;
                    cloSize = size;
                }
            }
        }
        return new VideoSize(cloSize.getWidth(), cloSize.getHeight());
    }
}
