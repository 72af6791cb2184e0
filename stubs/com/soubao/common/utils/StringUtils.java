package com.soubao.common.utils;

/**
 * Stand-in for the soubao shop utilities (not served): the string check the shop code calls.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
