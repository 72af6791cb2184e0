package com.obvonor.chat.base;

/**
 * Suppresses double taps: true when the last tap was less than a moment ago.
 */
public class ClickGuard {
    private static final int MIN_DELAY_TIME = 500;
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean fast = currentClickTime - lastClickTime < MIN_DELAY_TIME;
        lastClickTime = currentClickTime;
        return fast;
    }

    public static boolean isRepeatClick() {
        return isFastClick();
    }
}
