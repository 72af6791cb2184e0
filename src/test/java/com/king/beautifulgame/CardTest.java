/*
 * Checks how a card is built from its index and how the bet time is set. Index 27 gives suit 2,
 * rank 1 and kind TYPE_4, index 25 gives kind TYPE_5, and 52 and -1 give null.
 */
package com.king.beautifulgame;

import com.king.beautifulgame.card.Card;
import com.king.beautifulgame.controll.GameBean;
import com.king.beautifulgame.controll.GameConfig;
import com.king.beautifulgame.controll.GameConfigHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Test
    public void indexGivesSuitRankAndKind() {
        Card card = Card.fromIndex(27);
        assertEquals(2, card.getSuit());
        assertEquals(1, card.getRank());
        assertEquals(Card.TYPE_4, card.getKind());
        assertEquals(Card.TYPE_5, Card.fromIndex(25).getKind());
        assertNull(Card.fromIndex(52));
        assertNull(Card.fromIndex(-1));
    }

    @Test
    public void configTakesOnlyValidTimes() {
        // 26 is the value when no config has been set; GameConfig is set through static calls, so
        // this holds only if nothing earlier in the JVM set one.
        assertEquals(26, GameConfigHelper.getBetTime());
        GameConfig.setConfig(new GameBean.TimeConfig(20, 30));
        // A TimeConfig of 20 and 30 is ignored and 26 stays, while 40 and 30 below is taken and
        // gives 30.
        assertEquals(26, GameConfigHelper.getBetTime());
        GameConfig.setConfig(new GameBean.TimeConfig(40, 30));
        assertEquals(30, GameConfigHelper.getBetTime());
    }
}
