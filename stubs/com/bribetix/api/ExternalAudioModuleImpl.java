// Stand-in for the RTC SDK's audio transport module: no remote audio, so nobody is speaking.
package com.bribetix.api;

import java.util.ArrayList;

public class ExternalAudioModuleImpl extends ExternalAudioModule {

    private static final ExternalAudioModuleImpl mInstance = new ExternalAudioModuleImpl();

    public static ExternalAudioModuleImpl getInstance() {
        return mInstance;
    }

    public ArrayList<Long> getSpeakers() {
        return new ArrayList<>();
    }
}
