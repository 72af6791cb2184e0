package com.obvonor.chat.shop_gg;

/**
 * The shop user's profile: its points.
 */
public class User {
    private String pay_points;

    public String getPay_points() {
        return pay_points;
    }

    public void setPay_points(String pay_points) {
        this.pay_points = pay_points;
    }
}
