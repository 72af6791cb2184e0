package com.obvonor.chat.shopdetails;

/**
 * A distribution order.
 */
public class DistributionOrder {
}
