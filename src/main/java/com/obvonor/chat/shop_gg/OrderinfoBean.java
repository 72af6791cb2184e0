/*
 * Carries one order's detail as read from the server: its identifiers, status text, money amounts,
 * shipping and contact fields, and a list of goods lines in the nested class. Every money value
 * and the time are kept as strings, so any sum or comparison must parse them first. The order and
 * its goods lines are both Serializable, so the whole order, goods included, can be serialized as
 * one object. Fields are only read and written through the paired getters and setters; nothing is
 * checked or derived here.
 */
package com.obvonor.chat.shop_gg;

import java.util.List;

/**
 * An order's detail.
 */
public class OrderinfoBean implements java.io.Serializable {
    /**
     * The order's id is an int and reads 0 until set. The goods lines keep the same id as a
     * String, so the two must be converted before they are compared.
     */
    private int order_id;
    private String order_sn;
    private String order_status_desc;
    /**
     * Each amount from here down is the server's text, not a number. Adding or comparing these
     * values needs each one parsed first, and null means the field was never set.
     */
    private String coupon_price;
    private String order_prom_amount;
    private String integral_money;
    private String order_amount;
    private String shipping_price;
    /**
     * Kept as whatever text arrived; no date format is parsed or checked here.
     */
    private String add_time;
    private String pay_name;
    private String address;
    private String user_note;
    private String shipping_name;
    private String consignee;
    private String mobile;
    /**
     * Null until set, so a caller must check before iterating. The setter stores the list by
     * reference and the getter returns that same list, so changes made through it show in this
     * order.
     */
    private List<GoodsListBean> goods_list;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getOrder_prom_amount() {
        return order_prom_amount;
    }

    public void setOrder_prom_amount(String order_prom_amount) {
        this.order_prom_amount = order_prom_amount;
    }

    public String getIntegral_money() {
        return integral_money;
    }

    public void setIntegral_money(String integral_money) {
        this.integral_money = integral_money;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPay_name() {
        return pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_note() {
        return user_note;
    }

    public void setUser_note(String user_note) {
        this.user_note = user_note;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * A goods line of the order, with whether a return was asked for it.
     */
    public static class GoodsListBean implements java.io.Serializable {
        /**
         * The nested class is Serializable too, because serializing an order also serializes every
         * goods line in its list. The order id here is a String, unlike the outer int field.
         */
        private String order_id;
        private String goods_id;
        private String goods_name;
        private String original_img;
        /**
         * spec_key and spec_key_name are two separate strings; nothing here keeps them consistent
         * with each other.
         */
        private String spec_key;
        private String spec_key_name;
        /**
         * Held as text; any arithmetic with goods_num must parse it first.
         */
        private String member_goods_price;
        /**
         * goods_num and apply_return are primitive ints, so each reads 0 until it is set.
         */
        private int goods_num;
        private int apply_return;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getSpec_key() {
            return spec_key;
        }

        public void setSpec_key(String spec_key) {
            this.spec_key = spec_key;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public void setSpec_key_name(String spec_key_name) {
            this.spec_key_name = spec_key_name;
        }

        public String getMember_goods_price() {
            return member_goods_price;
        }

        public void setMember_goods_price(String member_goods_price) {
            this.member_goods_price = member_goods_price;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public int getApply_return() {
            return apply_return;
        }

        public void setApply_return(int apply_return) {
            this.apply_return = apply_return;
        }
    }
}
