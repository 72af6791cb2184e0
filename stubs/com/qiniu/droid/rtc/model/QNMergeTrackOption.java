// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
// One track's place in a merged (mixed) stream.
package com.qiniu.droid.rtc.model;

public class QNMergeTrackOption {

    private int x;
    private int y;
    private int width;
    private int height;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
