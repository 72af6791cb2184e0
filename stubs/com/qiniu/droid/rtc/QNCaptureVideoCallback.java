// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
package com.qiniu.droid.rtc;

import org.webrtc.VideoFrame;

public interface QNCaptureVideoCallback {

    void onCaptureStarted();

    void onRenderingFrame(VideoFrame.TextureBuffer buffer, long timestampNs);

    void onPreviewFrame(byte[] data, int width, int height, int rotation, int fmt, long timestampNs);

    void onCaptureStopped();
}
