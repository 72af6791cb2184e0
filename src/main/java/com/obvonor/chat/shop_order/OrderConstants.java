package com.obvonor.chat.shop_order;

/**
 * The order screens' settings.
 */
public class OrderConstants {
    /** How many photos a return request or a review takes at most. */
    public static int maxImageCount = 9;
}
