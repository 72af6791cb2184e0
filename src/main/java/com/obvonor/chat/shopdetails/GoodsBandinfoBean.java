package com.obvonor.chat.shopdetails;

/**
 * A brand's page head.
 */
public class GoodsBandinfoBean {
}
