package com.obvonor.chat.shop_gg;

/**
 * The shop user's profile.
 */
public class User {
}
