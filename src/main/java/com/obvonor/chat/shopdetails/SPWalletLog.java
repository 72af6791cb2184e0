package com.obvonor.chat.shopdetails;

/**
 * A wallet log row.
 */
public class SPWalletLog {
}
