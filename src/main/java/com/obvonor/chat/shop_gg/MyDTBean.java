package com.obvonor.chat.shop_gg;

/**
 * One of the user's topics.
 */
public class MyDTBean {
}
