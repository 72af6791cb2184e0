/*
 * Groups card image resource ids in public static fields of the nested CardIds class, read
 * directly without any instance. The fields form 13 small rank images (0 to 12), 13 large rank
 * images, a set of four fourId images and four lettered groups, A to D, of three threeId images
 * each: 42 fields in all. Every field resolves to the same drawable, so each card lookup yields
 * the same image.
 */
package com.king.beautifulgame;

import com.obvonor.chat.R;

public class GameRes {

    /**
     * Card image ids; the card art is not in the tree, so each is the one placeholder drawable.
     */
    public static class CardIds {
        /**
         * None of the fields are final, so code can assign another drawable id at run time; each
         * gets its first value when CardIds is initialized.
         */
        public static int smallRank0 = R.drawable.card_placeholder;
        public static int smallRank1 = R.drawable.card_placeholder;
        public static int smallRank2 = R.drawable.card_placeholder;
        public static int smallRank3 = R.drawable.card_placeholder;
        public static int smallRank4 = R.drawable.card_placeholder;
        public static int smallRank5 = R.drawable.card_placeholder;
        public static int smallRank6 = R.drawable.card_placeholder;
        public static int smallRank7 = R.drawable.card_placeholder;
        public static int smallRank8 = R.drawable.card_placeholder;
        public static int smallRank9 = R.drawable.card_placeholder;
        public static int smallRank10 = R.drawable.card_placeholder;
        public static int smallRank11 = R.drawable.card_placeholder;
        public static int smallRank12 = R.drawable.card_placeholder;
        public static int largeRank0 = R.drawable.card_placeholder;
        public static int largeRank1 = R.drawable.card_placeholder;
        public static int largeRank2 = R.drawable.card_placeholder;
        public static int largeRank3 = R.drawable.card_placeholder;
        public static int largeRank4 = R.drawable.card_placeholder;
        public static int largeRank5 = R.drawable.card_placeholder;
        public static int largeRank6 = R.drawable.card_placeholder;
        public static int largeRank7 = R.drawable.card_placeholder;
        public static int largeRank8 = R.drawable.card_placeholder;
        public static int largeRank9 = R.drawable.card_placeholder;
        public static int largeRank10 = R.drawable.card_placeholder;
        public static int largeRank11 = R.drawable.card_placeholder;
        public static int largeRank12 = R.drawable.card_placeholder;
        /**
         * The fourId set is indexed 0 to 3.
         */
        public static int fourId0 = R.drawable.card_placeholder;
        public static int fourId1 = R.drawable.card_placeholder;
        public static int fourId2 = R.drawable.card_placeholder;
        public static int fourId3 = R.drawable.card_placeholder;
        /**
         * Each threeId letter group holds ids indexed 0 to 2, so a group is picked by letter and
         * then by position.
         */
        public static int threeIdA0 = R.drawable.card_placeholder;
        public static int threeIdA1 = R.drawable.card_placeholder;
        public static int threeIdA2 = R.drawable.card_placeholder;
        public static int threeIdB0 = R.drawable.card_placeholder;
        public static int threeIdB1 = R.drawable.card_placeholder;
        public static int threeIdB2 = R.drawable.card_placeholder;
        public static int threeIdC0 = R.drawable.card_placeholder;
        public static int threeIdC1 = R.drawable.card_placeholder;
        public static int threeIdC2 = R.drawable.card_placeholder;
        public static int threeIdD0 = R.drawable.card_placeholder;
        public static int threeIdD1 = R.drawable.card_placeholder;
        public static int threeIdD2 = R.drawable.card_placeholder;
    }
}
