package com.obvonor.chat.shop;

/**
 * A goods review.
 */
public class PlBean {
}
