/*
 * Carries an order's id and serial as strings and an allow_collect int that reads 0 until set.
 * Unlike SPOrder, order_id here is a String.
 */
package com.obvonor.chat.shopdetails;

/**
 * The order made by checkout.
 */
public class OrderInfoBean {
    private String order_id;
    private String order_sn;
    private int allow_collect;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getAllow_collect() {
        return allow_collect;
    }

    public void setAllow_collect(int allow_collect) {
        this.allow_collect = allow_collect;
    }
}
