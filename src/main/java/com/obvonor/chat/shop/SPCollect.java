package com.obvonor.chat.shop;

/**
 * A goods item the shop user has collected.
 */
public class SPCollect {
}
