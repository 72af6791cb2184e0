package com.obvonor.chat.shop_addsite;

/**
 * The coupon picker under the name its generated SPAvailableCouponActivity_ extends: the same
 * screen as SPAvailableCouponActivity2 (same fields, ids and clicks), which checkout opens.
 */
public class SPAvailableCouponActivity extends SPAvailableCouponActivity2 {
}
