package com.obvonor.chat.shopdetails;

/**
 * A sent SMS code.
 */
public class CodeBean {
}
