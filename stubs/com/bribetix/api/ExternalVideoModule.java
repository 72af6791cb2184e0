// Stand-in for the RTC SDK's video transport module. With no network, pushed frames go nowhere
// but are counted in the local statistics; there are no remote statistics.
package com.bribetix.api;

import android.util.LongSparseArray;

public class ExternalVideoModule {

    private static final ExternalVideoModule mInstance = new ExternalVideoModule();

    private final LocalVideoStatistics mLocalStatistics = new LocalVideoStatistics();

    public static class VideoStatistics {
    }

    public static class LocalVideoStatistics {
        public int userId;
        public int V_SSRC;
        public int V_VBR;
        public int V_RBR;
        public int V_FBR;
        public int V_FPS;
        public int V_SENDBYTES;
        public int V_SENDCOUNT;
        public int V_SENDFRACTIONLOST;
        public int V_RTT;
    }

    public static ExternalVideoModule getInstance() {
        return mInstance;
    }

    public synchronized void pushEncodedVideoData(byte[] data, ExternalVideoModuleCallback.VideoFrameType frameType,
                                                  int videoID, int dataSize) {
        mLocalStatistics.V_SENDBYTES += data.length;
        mLocalStatistics.V_SENDCOUNT++;
    }

    public LongSparseArray<VideoStatistics> getVideoStatistics() {
        return new LongSparseArray<>();
    }

    public synchronized LocalVideoStatistics getLocalVideoStatistics() {
        return mLocalStatistics;
    }
}
