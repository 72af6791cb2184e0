/*
 * Holds one flash-sale item that ShopApi.getLimitGoods parses and the TimeLimitAdapter strip
 * shows. All fields are strings, including the end time whose format is given above.
 */
package com.obvonor.chat.shop;

/**
 * A flash-sale goods item: its sale price, price before the sale and the sale's end ("yyyy-MM-dd HH:mm:ss").
 */
public class TimeLimitBean {
    private String goods_id;
    private String goods_name;
    private String original_img;
    private String shop_price;
    /**
     * src_price is the price before the sale and shop_price the sale price, both shown as sent.
     */
    private String src_price;
    /**
     * Must be parsed with the stated pattern before any countdown math; a null or differently
     * formatted value fails to parse.
     */
    private String end_time;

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

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getSrc_price() {
        return src_price;
    }

    public void setSrc_price(String src_price) {
        this.src_price = src_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
