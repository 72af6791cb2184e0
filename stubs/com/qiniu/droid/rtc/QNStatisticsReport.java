// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
package com.qiniu.droid.rtc;

public class QNStatisticsReport {
    public String userId;
    public String trackId;
    public QNTrackKind trackKind;
    public int audioBitrate;
    public float audioPacketLostRate;
    public int videoBitrate;
    public float videoPacketLostRate;
    public int width;
    public int height;
    public int frameRate;
}
