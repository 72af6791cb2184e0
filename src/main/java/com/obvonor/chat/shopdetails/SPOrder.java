package com.obvonor.chat.shopdetails;

/**
 * An order of the order list.
 */
public class SPOrder {
}
