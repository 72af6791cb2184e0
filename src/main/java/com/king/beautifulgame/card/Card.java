/*
 * Represents a playing card as suit, rank and kind; fromIndex maps a deck index 0–51 to those
 * values, and each instance also builds tables of CardIds resource ids.
 */
package com.king.beautifulgame.card;

import android.util.Log;

import com.king.beautifulgame.GameRes.CardIds;

public class Card {

	public static int TYPE_0 =0;
	public static int TYPE_1 =1;
	public static int TYPE_2 =2;
	public static int TYPE_3 =3;
	public static int TYPE_4 =4;
	public static int TYPE_5 =5;
	
    /**花色*/
    private int suit;
    /**点数*/
    private int rank;
    /**大小 */
    private int kind;
    
    /**
     * Thirteen entries, one per rank value 0–12 from fromIndex; largeIds has the same length.
     */
    private int[] smallIds = new int[]{CardIds.smallRank0,CardIds.smallRank1,CardIds.smallRank2,CardIds.smallRank3,CardIds.smallRank4,CardIds.smallRank5,
    		CardIds.smallRank6,CardIds.smallRank7,CardIds.smallRank8,CardIds.smallRank9,CardIds.smallRank10,CardIds.smallRank11,CardIds.smallRank12};
    
    private int[] largeIds = new int[]{CardIds.largeRank0,CardIds.largeRank1,CardIds.largeRank2,CardIds.largeRank3,CardIds.largeRank4,CardIds.largeRank5,
    		CardIds.largeRank6,CardIds.largeRank7,CardIds.largeRank8,CardIds.largeRank9,CardIds.largeRank10,CardIds.largeRank11,CardIds.largeRank12};
    
	private int[] fourIds = new int[]{CardIds.fourId0,CardIds.fourId1,CardIds.fourId2,CardIds.fourId3};
	private int[] threeIdsA = new int[]{CardIds.threeIdA0,CardIds.threeIdA1,CardIds.threeIdA2};
	private int[] threeIdsB = new int[]{CardIds.threeIdB0,CardIds.threeIdB1,CardIds.threeIdB2};
	private int[] threeIdsC = new int[]{CardIds.threeIdC0,CardIds.threeIdC1,CardIds.threeIdC2};
	private int[] threeIdsD = new int[]{CardIds.threeIdD0,CardIds.threeIdD1,CardIds.threeIdD2};
	
    public int getSuit() {
		return suit;
	}
	public void setSuit(int suit) {
		this.suit = suit;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public int getKind() {
		return kind;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
	/**
	 * Suit is index / 13 and rank is index % 13; suits 0 and 1 get TYPE_5, while 2 and 3 get
	 * TYPE_4. For example index 27 gives suit 2, rank 1, TYPE_4. An index outside 0–51 is logged
	 * and null is returned, so callers must check for null.
	 */
	public static Card fromIndex(int index) {
		Card card = null;
		if (index <= 51 && index >= 0) {
	        card = new Card();
	        card.setSuit(index / 13);//suit       0-3
	        card.setRank(index % 13);//rank  index只有到52张牌,大小:1-k
	        card.setKind(index / 13 < 2 ? TYPE_5 : TYPE_4);
		} else {
		    Log.e("--", "牌组异常：牌组的范围超限！！！！！");
		}
		return card;
	}
}
