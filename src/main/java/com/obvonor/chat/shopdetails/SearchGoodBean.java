/*
 * Holds one result page in four lists: banners, goods cells, brand filters and spec filters, each
 * a nested bean class. The filter beans mix received fields with selection fields, so the same
 * objects hold both data and choice state. No class here is Serializable, unlike Logistics or
 * SPOrder, so they cannot go through Java serialization as they are. Getters return the stored
 * lists themselves, so a caller's changes alter this page.
 */
package com.obvonor.chat.shopdetails;

import java.util.List;

/**
 * One page of a category's goods with its banners and filters (chick, oPen, showStr and selectVals are kept on the client).
 */
public class SearchGoodBean {
    /**
     * Each list stays null if its setter is never called, so check before iterating.
     */
    private List<BannerListBean> banner_list;
    private List<GoodsListBean> goods_list;
    private List<FilterBrandBean> filter_brand;
    private List<FilterSpecBean> filter_spec;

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

    public List<FilterBrandBean> getFilter_brand() {
        return filter_brand;
    }

    public void setFilter_brand(List<FilterBrandBean> filter_brand) {
        this.filter_brand = filter_brand;
    }

    public List<FilterSpecBean> getFilter_spec() {
        return filter_spec;
    }

    public void setFilter_spec(List<FilterSpecBean> filter_spec) {
        this.filter_spec = filter_spec;
    }

    /**
     * A banner of the category; type 1 article, 2 video, 3 goods, 4 category.
     */
    public static class BannerListBean {
        /**
         * An int that reads 0 until set, which matches none of the listed types.
         */
        private int type;
        private String link_outside_id;
        private String photo_path;
        private String title;
        /**
         * Width and height are strings, so sizing a banner needs them parsed. For example, "750"
         * and "300" give a height of 0.4 times the shown width.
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

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
     * A goods cell.
     */
    public static class GoodsListBean {
        /**
         * A different class from SPOrder.GoodsListBean despite the same simple name, with its own
         * fields, so imports must pick the one meant.
         */
        private String goods_id;
        private String goods_name;
        /**
         * Prices and the sales count are strings, so sorting or comparing them needs parsing; a
         * plain text compare puts "9" after "10".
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

    /**
     * A brand to filter by.
     */
    public static class FilterBrandBean {
        private String id;
        private String name;
        /**
         * False until setChick runs, so a fresh brand starts unselected.
         */
        private boolean chick;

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

        public boolean isChick() {
            return chick;
        }

        public void setChick(boolean chick) {
            this.chick = chick;
        }

    }

    /**
     * A spec group to filter by, with its values.
     */
    public static class FilterSpecBean {
        private String name;
        /**
         * showStr and selectVals start null, and oPen starts false, until their setters run.
         */
        private String showStr;
        /**
         * spec_item holds the group's values. selectVals is a separate list of the same
         * SpecItemBean type, so if it holds the same objects, a chick change made through one list
         * shows in the other.
         */
        private List<SpecItemBean> spec_item;
        private boolean oPen;
        private List<SpecItemBean> selectVals;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShowStr() {
            return showStr;
        }

        public void setShowStr(String showStr) {
            this.showStr = showStr;
        }

        public List<SpecItemBean> getSpec_item() {
            return spec_item;
        }

        public void setSpec_item(List<SpecItemBean> spec_item) {
            this.spec_item = spec_item;
        }

        /**
         * The flag is read by isoPen and written by setIsoPen, and it is false until set.
         */
        public boolean isoPen() {
            return oPen;
        }

        public void setIsoPen(boolean oPen) {
            this.oPen = oPen;
        }

        public List<SpecItemBean> getSelectVals() {
            return selectVals;
        }

        public void setSelectVals(List<SpecItemBean> selectVals) {
            this.selectVals = selectVals;
        }

        /**
         * A spec value.
         */
        public static class SpecItemBean {
            private String item;
            /**
             * Each value has its own chick flag, which starts false, so values are chosen one by
             * one, apart from the brand flags.
             */
            private boolean chick;

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public boolean isChick() {
                return chick;
            }

            public void setChick(boolean chick) {
                this.chick = chick;
            }

        }

    }

}
