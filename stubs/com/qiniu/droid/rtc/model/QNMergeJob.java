// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
// A merged-stream (RTMP push) job description.
package com.qiniu.droid.rtc.model;

public class QNMergeJob {

    private String mergeJobId;
    private String publishUrl;
    private int width;
    private int height;
    private int fps;
    private int bitrate;

    public void setMergeJobId(String mergeJobId) {
        this.mergeJobId = mergeJobId;
    }

    public String getMergeJobId() {
        return mergeJobId;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
