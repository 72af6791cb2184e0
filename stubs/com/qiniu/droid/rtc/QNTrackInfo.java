// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
// A local track as the builder describes it.
package com.qiniu.droid.rtc;

public class QNTrackInfo {

    private final QNTrackKind trackKind;
    final QNSourceType sourceType;
    final int bitrate;
    final boolean master;

    QNTrackInfo(QNSourceType sourceType, int bitrate, boolean master) {
        this.sourceType = sourceType;
        this.trackKind = sourceType == QNSourceType.AUDIO ? QNTrackKind.AUDIO : QNTrackKind.VIDEO;
        this.bitrate = bitrate;
        this.master = master;
    }

    public QNTrackKind getTrackKind() {
        return trackKind;
    }
}
