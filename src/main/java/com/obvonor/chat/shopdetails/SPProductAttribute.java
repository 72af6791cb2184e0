package com.obvonor.chat.shopdetails;

/**
 * One attribute of a goods item.
 */
public class SPProductAttribute {
}
