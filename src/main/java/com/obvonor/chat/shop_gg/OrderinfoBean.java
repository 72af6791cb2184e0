package com.obvonor.chat.shop_gg;

/**
 * An order's detail.
 */
public class OrderinfoBean {
}
