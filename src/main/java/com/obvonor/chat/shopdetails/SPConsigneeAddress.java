package com.obvonor.chat.shopdetails;

/**
 * A delivery address.
 */
public class SPConsigneeAddress {
}
