/*
 * Holds one brand row of the shop home, filled from a list that ShopApi.getGroomBrand parses and
 * HomeMyfragment hands to HomeAdapter. The outer class keeps the brand's names. Two nested classes
 * describe the banners and the goods cells that belong to the brand. Each property name repeats a
 * key of the server's result JSON, and every value is read and written only through the plain
 * getters and setters.
 */
package com.obvonor.chat.shop;

import java.util.List;

/**
 * A brand row of the shop home: its names, banners and goods.
 */
public class GroomBrandBean {
    /**
     * The brand's id as the server sends it, kept as text and never parsed here.
     */
    private String id;
    private String name;
    /**
     * A second name for the brand, stored next to name; this class never picks between the two.
     */
    private String mobile_name;
    /**
     * Null when the result has no banner_list key, since nothing sets a default; readers must
     * check before looping.
     */
    private List<BannerListBean> banner_list;
    /**
     * Null when the key is absent, like banner_list; an empty JSON array gives an empty list
     * instead.
     */
    private List<GoodsListBean> goods_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_name() {
        return mobile_name;
    }

    public void setMobile_name(String mobile_name) {
        this.mobile_name = mobile_name;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * A banner of the brand; type 1 article, 2 video, 3 goods, 4 category.
     */
    public static class BannerListBean {
        /**
         * Left at 0 when the key is missing, which matches none of the four codes listed above.
         */
        private int type;
        /**
         * Kept as text even when it holds a number, so a screen that opens the linked item passes
         * it on as a String.
         */
        private String link_outside_id;
        private String url;
        private String title;
        private String photo_path;
        /**
         * Width and height arrive as strings; any size math has to parse them first, and parsing
         * fails on null or non-numeric text.
         */
        private String width;
        private String height;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLink_outside_id() {
            return link_outside_id;
        }

        public void setLink_outside_id(String link_outside_id) {
            this.link_outside_id = link_outside_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

    }

    /**
     * A goods cell of the brand.
     */
    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        /**
         * Both prices stay strings, so they show exactly as the server formats them and no
         * rounding happens here.
         */
        private String shop_price;
        private String market_price;
        /**
         * A count kept as text; compare it as a number only after parsing.
         */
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

}
