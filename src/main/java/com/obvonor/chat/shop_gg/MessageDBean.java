package com.obvonor.chat.shop_gg;

/**
 * A message.
 */
public class MessageDBean {
}
