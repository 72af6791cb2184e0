// Stand-in for the RTC SDK's audio engine (microphone capture and playout). No audio device: it
// only keeps the mute and VoIP switches.
package com.bribetix.audiocore;

import android.content.Context;

public class MyAudioApi {

    protected boolean mMuteLocal;

    public static MyAudioApi getInstance(Context context) {
        return MyAudioApiImpl.getInstance(context);
    }

    public void muteLocal(boolean mute) {
        mMuteLocal = mute;
    }
}
