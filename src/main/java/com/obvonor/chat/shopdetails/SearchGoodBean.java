package com.obvonor.chat.shopdetails;

/**
 * One page of a category's goods with its banners and filters.
 */
public class SearchGoodBean {
}
