package com.obvonor.chat.shopdetails;

/**
 * A shop setting.
 */
public class SysBean {
}
