package com.obvonor.chat;

/**
 * The attributes custom views read from their XML, in the index order their code uses.
 */
public class AttrIds {

    /** MarqueeView: 0 animDuration, 1 animType, 2 gravity, 3 flipInterval, 4 singleLine, 5 textColor, 6 textSize. */
    public static class MarqueeAttrs {
        public static final int[] styleableAttrs = R.styleable.MarqueeView;
    }
}
