package com.obvonor.chat.shopdetails;

/**
 * A coupon usable at checkout.
 */
public class SPCoupon {
}
