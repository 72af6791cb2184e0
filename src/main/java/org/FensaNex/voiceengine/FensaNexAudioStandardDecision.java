package org.FensaNex.voiceengine;

import android.media.MediaRecorder;

/**
 * Records from the voice-communication source in VoIP mode and then plays on the VoIP stream too;
 * otherwise records from the microphone and plays on the music stream.
 */
class FensaNexAudioStandardDecision extends FensaNexAudioDecision {

    private int recAudioSource = MediaRecorder.AudioSource.MIC;

    @Override
    public void chooseRecAudioSource(boolean isVoipMode) {
        recAudioSource = isVoipMode ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
    }

    @Override
    public boolean playStreamTypeUsingVoip() {
        return recAudioSource == MediaRecorder.AudioSource.VOICE_COMMUNICATION;
    }
}
