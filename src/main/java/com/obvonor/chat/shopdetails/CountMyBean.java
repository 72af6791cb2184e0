package com.obvonor.chat.shopdetails;

/**
 * The cart's size after a change.
 */
public class CountMyBean {
    private String cart_count;

    public String getCart_count() {
        return cart_count;
    }

    public void setCart_count(String cart_count) {
        this.cart_count = cart_count;
    }
}
