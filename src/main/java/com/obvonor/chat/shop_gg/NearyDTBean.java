package com.obvonor.chat.shop_gg;

/**
 * A nearby topic.
 */
public class NearyDTBean {
}
