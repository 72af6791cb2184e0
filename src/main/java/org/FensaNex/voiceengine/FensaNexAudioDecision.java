/*
 * Hands out one shared audio-decision object per kind, created on first request and reused
 * afterwards. Callers then ask it to pick a recording source and whether playback uses the VoIP
 * stream type.
 */
package org.FensaNex.voiceengine;

public abstract class FensaNexAudioDecision {

    /**
     * Cache used for every type other than Standard, so Momo resolves here.
     */
    private static FensaNexAudioDecision defaultDecision;
    private static FensaNexAudioDecision standardDecision;

    public enum DecisionType {
        Momo,
        Standard
    }

    /**
     * The whole method holds the class lock, so each cache is created at most once. A null type
     * throws NullPointerException at the switch.
     */
    public static synchronized FensaNexAudioDecision getInstance(DecisionType type) {
        FensaNexAudioDecision decision;
        switch (type) {
            case Standard:
                if (standardDecision == null) {
                    synchronized (FensaNexAudioDecision.class) {
                        if (standardDecision == null) {
                            standardDecision = new FensaNexAudioStandardDecision();
                        }
                    }
                }
                decision = standardDecision;
                break;
            // Any type other than Standard falls through to the default decision.
            default:
                if (defaultDecision == null) {
                    synchronized (FensaNexAudioDecision.class) {
                        if (defaultDecision == null) {
                            defaultDecision = new FensaNexAudioDefaultDecision();
                        }
                    }
                }
                decision = defaultDecision;
                break;
        }
        return decision;
    }

    public abstract void chooseRecAudioSource(boolean isVoipMode);

    public abstract boolean playStreamTypeUsingVoip();
}
