package com.obvonor.chat.shop;

/**
 * Told when a call needs the user to log in (again).
 */
public interface LoginListener {
    void onLoginRequired(String reason);
}
