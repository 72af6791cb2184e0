/*
 * Holds one item of the list that ShopApi.getUnionGoods parses for a category id. It has the goods
 * id, name, image and two prices, all kept as strings.
 */
package com.obvonor.chat.shop;

/**
 * A goods item of the same category, shown under a product.
 */
public class HomeDeatilInterfixBean {
    private String goods_id;
    private String goods_name;
    /**
     * Kept as text under its server key; nothing in this class reads or converts it.
     */
    private String all_sum;
    /**
     * Shop and market prices stay strings, so they show exactly as sent, with no number
     * formatting.
     */
    private String shop_price;
    private String market_price;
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

    public String getAll_sum() {
        return all_sum;
    }

    public void setAll_sum(String all_sum) {
        this.all_sum = all_sum;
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

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

}
