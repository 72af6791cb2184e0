// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
package com.qiniu.droid.rtc;

public class QNTrackInfoBuilder {

    private QNSourceType sourceType = QNSourceType.VIDEO_CAMERA;
    private int bitrate;
    private boolean master;

    /**
     * The format is ignored here, while the Qiniu SDK encodes the track at the given size and
     * frame rate.
     */
    public QNTrackInfoBuilder setVideoEncodeFormat(QNVideoFormat format) {
        return this;
    }

    public QNTrackInfoBuilder setSourceType(QNSourceType sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public QNTrackInfoBuilder setBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public QNTrackInfoBuilder setMaster(boolean master) {
        this.master = master;
        return this;
    }

    public QNTrackInfo create() {
        return new QNTrackInfo(sourceType, bitrate, master);
    }
}
