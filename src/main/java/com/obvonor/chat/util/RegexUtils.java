package com.obvonor.chat.util;

/**
 * Checks of input text.
 */
public class RegexUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
