package com.obvonor.chat.shop_gg;

/**
 * A topic message.
 */
public class MessageDTBean {
}
