package com.obvonor.chat.shopdetails;

/**
 * A WeChat Pay order.
 */
public class WxPayInfo {
}
