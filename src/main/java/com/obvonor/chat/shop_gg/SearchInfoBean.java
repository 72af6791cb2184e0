package com.obvonor.chat.shop_gg;

/**
 * A goods item found by keyword search.
 */
public class SearchInfoBean {
}
