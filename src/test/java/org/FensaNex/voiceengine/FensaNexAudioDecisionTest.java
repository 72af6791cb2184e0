/*
 * Checks that getInstance gives one shared object per DecisionType, that Standard plays on VoIP
 * only while the last chooseRecAudioSource call got true, and that Momo does not even then; since
 * the instance is shared, each check rests on the call just before it.
 */
package org.FensaNex.voiceengine;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class FensaNexAudioDecisionTest {

    @Test
    public void standardPlaysOnVoipOnlyInVoipMode() {
        FensaNexAudioDecision standard = FensaNexAudioDecision.getInstance(FensaNexAudioDecision.DecisionType.Standard);
        assertSame(standard, FensaNexAudioDecision.getInstance(FensaNexAudioDecision.DecisionType.Standard));
        standard.chooseRecAudioSource(true);
        assertTrue(standard.playStreamTypeUsingVoip());
        standard.chooseRecAudioSource(false);
        assertFalse(standard.playStreamTypeUsingVoip());

        FensaNexAudioDecision momo = FensaNexAudioDecision.getInstance(FensaNexAudioDecision.DecisionType.Momo);
        momo.chooseRecAudioSource(true);
        assertFalse(momo.playStreamTypeUsingVoip());
    }
}
