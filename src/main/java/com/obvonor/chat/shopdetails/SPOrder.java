/*
 * Holds one order row: ids, amounts and status as fields, plus a list of GoodsListBean lines, each
 * a goods item with its count, price and review flag. Both classes are Serializable, so an order
 * and its lines can go through Java serialization together, as long as the list and each element
 * serialize. Nothing here checks or computes anything, and amounts and prices stay strings.
 */
package com.obvonor.chat.shopdetails;

import java.util.List;

/**
 * An order of the order list.
 */
public class SPOrder implements java.io.Serializable {
    /**
     * An int here, while GoodsListBean.order_id and OrderInfoBean.order_id are strings, so
     * matching a line to its order needs a conversion: String.valueOf(42) equals "42".
     */
    private int order_id;
    private String order_sn;
    /**
     * order_amount and rmb_price are strings as received, so parse them before any arithmetic or
     * comparison.
     */
    private String order_amount;
    private String rmb_price;
    /**
     * A String code, so compare it with equals, not ==.
     */
    private String order_status_code;
    private String order_status_desc;
    /**
     * Reads 0 until set.
     */
    private int allow_collect;
    private String shipping_name;
    /**
     * Null until setGoods_list is called, and getGoods_list returns this list itself, so edits by
     * a caller change the order.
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

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public void setRmb_price(String rmb_price) {
        this.rmb_price = rmb_price;
    }

    public String getOrder_status_code() {
        return order_status_code;
    }

    public void setOrder_status_code(String order_status_code) {
        this.order_status_code = order_status_code;
    }

    public String getOrder_status_desc() {
        return order_status_desc;
    }

    public void setOrder_status_desc(String order_status_desc) {
        this.order_status_desc = order_status_desc;
    }

    public int getAllow_collect() {
        return allow_collect;
    }

    public void setAllow_collect(int allow_collect) {
        this.allow_collect = allow_collect;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * A goods line of the order.
     */
    public static class GoodsListBean implements java.io.Serializable {
        /**
         * A different class from SearchGoodBean.GoodsListBean despite the same simple name, so
         * imports must pick the one meant.
         */
        private String goods_id;
        private String order_id;
        private String goods_name;
        private String original_img;
        private String spec_key_name;
        /**
         * goods_num is an int and goods_price a string, so a line total has to parse the price
         * first: "12.50" with goods_num 2 gives 25.00.
         */
        private int goods_num;
        private String goods_price;
        /**
         * An int flag that reads 0 until set.
         */
        private int is_comment;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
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

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public void setSpec_key_name(String spec_key_name) {
            this.spec_key_name = spec_key_name;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }
    }
}
