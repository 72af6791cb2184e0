/*
 * Holds one goods item returned by a keyword search: its id, name, two prices, sales count and
 * image. Each is a plain string with its own getter and setter.
 */
package com.obvonor.chat.shop_gg;

/**
 * A goods item found by keyword search.
 */
public class SearchInfoBean {
    private String goods_id;
    private String goods_name;
    /**
     * Both prices and the sales count are text, so showing a discount or sorting by sales means
     * parsing them first; an unset field stays null.
     */
    private String shop_price;
    private String market_price;
    private String sales_sum;
    private String original_img;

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

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public void setSales_sum(String sales_sum) {
        this.sales_sum = sales_sum;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }
}
