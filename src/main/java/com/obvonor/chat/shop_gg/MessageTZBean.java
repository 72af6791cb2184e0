package com.obvonor.chat.shop_gg;

/**
 * A notice message.
 */
public class MessageTZBean {
}
