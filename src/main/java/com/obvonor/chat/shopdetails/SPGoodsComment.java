package com.obvonor.chat.shopdetails;

/**
 * A goods review of the product page.
 */
public class SPGoodsComment {
}
