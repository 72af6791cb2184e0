package com.obvonor.chat.shopdetails;

/**
 * A points exchange.
 */
public class SPExchange {
}
