package com.obvonor.chat.shopdetails;

/**
 * A browsed goods item.
 */
public class BrowsingHistory {
}
