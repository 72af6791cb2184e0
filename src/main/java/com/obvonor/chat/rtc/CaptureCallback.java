package com.obvonor.chat.rtc;

import com.qiniu.droid.rtc.QNCaptureVideoCallback;

import org.webrtc.VideoFrame;

/**
 * Camera capture events of the RTC engine with nothing done for each.
 */
public class CaptureCallback implements QNCaptureVideoCallback {

    @Override
    public void onCaptureStarted() {
    }

    @Override
    public void onRenderingFrame(VideoFrame.TextureBuffer buffer, long timestampNs) {
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long timestampNs) {
    }

    @Override
    public void onCaptureStopped() {
    }
}
