package com.obvonor.chat.shop;

/**
 * Settings of the shop module.
 */
public class ShopConfig {
    /** Name of the shop's preferences. */
    public static final String shopTag = "lnshop";
}
