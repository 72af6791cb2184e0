package com.obvonor.chat.shopdetails;

/**
 * A brand's goods list.
 */
public class GoodsBandListBean {
}
