package com.obvonor.chat.shop_gg;

/**
 * A follower.
 */
public class FansBean {
}
