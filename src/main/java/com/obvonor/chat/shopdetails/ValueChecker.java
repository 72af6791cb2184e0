package com.obvonor.chat.shopdetails;

/**
 * Whether a server value holds something: not null, not "", "null" or an empty list "[]".
 */
public class ValueChecker {
    public static boolean isValid(Object value) {
        String s = value == null ? "" : value.toString().trim();
        return !s.isEmpty() && !s.equals("null") && !s.equals("[]");
    }
}
