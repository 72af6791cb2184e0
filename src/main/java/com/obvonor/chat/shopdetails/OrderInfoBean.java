package com.obvonor.chat.shopdetails;

/**
 * The order made by checkout.
 */
public class OrderInfoBean {
}
