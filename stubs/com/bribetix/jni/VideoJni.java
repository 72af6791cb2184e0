// Stand-in for the RTC SDK's native video library (JNI). No native code: it keeps which devices
// are the default ones.
package com.bribetix.jni;

import java.util.HashSet;
import java.util.Set;

public class VideoJni {

    private static final VideoJni mInstance = new VideoJni();

    private final Set<String> mDefaultDevices = new HashSet<>();

    public static VideoJni getInstance() {
        return mInstance;
    }

    public synchronized void VideoUpdateDefaultDevice(String deviceID, boolean isDefault) {
        if (isDefault) {
            mDefaultDevices.add(deviceID);
        } else {
            mDefaultDevices.remove(deviceID);
        }
    }
}
