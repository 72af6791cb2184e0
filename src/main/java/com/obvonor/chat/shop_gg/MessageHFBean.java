package com.obvonor.chat.shop_gg;

/**
 * A reply message.
 */
public class MessageHFBean {
}
