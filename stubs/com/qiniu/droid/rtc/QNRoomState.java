// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
package com.qiniu.droid.rtc;

public enum QNRoomState {
    IDLE, CONNECTING, CONNECTED, RECONNECTING, RECONNECTED
}
