// Stand-in for the Qiniu RTC SDK (com.qiniu.droid.rtc, not served): no network and no media.
package com.qiniu.droid.rtc.model;

public enum QNAudioDevice {
    SPEAKER_PHONE, EARPIECE, WIRED_HEADSET, BLUETOOTH
}
