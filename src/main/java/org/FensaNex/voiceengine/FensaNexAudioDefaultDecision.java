package org.FensaNex.voiceengine;

/**
 * The Momo decision: records from the microphone in every mode and plays on the music stream.
 */
class FensaNexAudioDefaultDecision extends FensaNexAudioDecision {

    @Override
    public void chooseRecAudioSource(boolean isVoipMode) {
        // The microphone source is kept whatever the mode.
    }

    @Override
    public boolean playStreamTypeUsingVoip() {
        return false;
    }
}
