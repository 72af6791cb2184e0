// Stand-in for the RTC SDK's audio engine (see MyAudioApi): keeps the playout VoIP switch.
package com.bribetix.audiocore;

import android.content.Context;

public class MyAudioApiImpl extends MyAudioApi {

    private static final MyAudioApiImpl mInstance = new MyAudioApiImpl();

    private boolean mReplayUseVoip;

    public static MyAudioApiImpl getInstance(Context context) {
        return mInstance;
    }

    public void replayUseVoip(boolean useVoip) {
        mReplayUseVoip = useVoip;
    }
}
