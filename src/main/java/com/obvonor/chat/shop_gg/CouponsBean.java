package com.obvonor.chat.shop_gg;

/**
 * The user's coupon wallet page.
 */
public class CouponsBean {
}
