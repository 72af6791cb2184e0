// Stand-in for the RTC SDK's audio transport module. With no network it has no remote audio and
// reports empty statistics.
package com.bribetix.api;

import android.util.LongSparseArray;

public abstract class ExternalAudioModule {

    public static class AudioStatistics {
    }

    public static class LocalAudioStatistics {
        public int encodeDataSize;
        public int fractionLost;
        public int rttMs;
        public int ssrc;
    }

    public static ExternalAudioModule getInstance() {
        return ExternalAudioModuleImpl.getInstance();
    }

    public LongSparseArray<AudioStatistics> getAudioStatistics() {
        return new LongSparseArray<>();
    }

    public LocalAudioStatistics getLocalAudioStatistics() {
        return new LocalAudioStatistics();
    }
}
