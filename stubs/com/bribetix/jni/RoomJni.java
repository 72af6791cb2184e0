// Stand-in for the RTC SDK's native room library (JNI). No native code: it keeps the preferred
// audio codec.
package com.bribetix.jni;

public class RoomJni {

    private static final RoomJni mInstance = new RoomJni();

    private int[] mPreferAudioCodec;

    public static RoomJni getInstance() {
        return mInstance;
    }

    public void SetPreferAudioCodec(int codec, int bitrate, int channels) {
        mPreferAudioCodec = new int[]{codec, bitrate, channels};
    }
}
