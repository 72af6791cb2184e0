package com.obvonor.chat.shop;

/**
 * A topic card of the topics search.
 */
public class HotlistBean {
}
