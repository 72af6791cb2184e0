/*
 * Holds one goods item's detail data as plain fields with getters and setters: the item in
 * GoodsBean, its gallery images, the price of each spec combination, and promotion and review data
 * kept as text. SpecGoodsPriceBean keys are built from the item ids of GoodsSpecListBean values,
 * which are picked per spec group. Every type here is Serializable, so the whole tree can be
 * written out as one object. Unset ints read 0, booleans false, and strings and lists null.
 */
package com.obvonor.chat.shop;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item with its gallery, spec prices, promotion and reviews (prom_info and comment are JSON text).
 */
public class GoodsDetailsBean implements Serializable {
    /**
     * May be null when no gallery is set.
     */
    private List<GalleryBean> gallery;
    /**
     * Raw JSON text; nothing in this class parses it.
     */
    private String prom_info;
    /**
     * Also raw JSON text, read only through getComment.
     */
    private String comment;
    private GoodsBean goods;
    /**
     * One entry per spec combination; see SpecGoodsPriceBean for how an entry is keyed.
     */
    private List<SpecGoodsPriceBean> spec_goods_price;

    /**
     * Returns the stored list itself, so a caller's changes show here too.
     */
    public List<GalleryBean> getGallery() {
        return gallery;
    }

    public void setGallery(List<GalleryBean> gallery) {
        this.gallery = gallery;
    }

    public String getProm_info() {
        return prom_info;
    }

    public void setProm_info(String prom_info) {
        this.prom_info = prom_info;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * Replaces the whole item; nothing is merged.
     */
    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<SpecGoodsPriceBean> getSpec_goods_price() {
        return spec_goods_price;
    }

    public void setSpec_goods_price(List<SpecGoodsPriceBean> spec_goods_price) {
        this.spec_goods_price = spec_goods_price;
    }

    /**
     * The goods item itself.
     */
    public static class GoodsBean implements Serializable {
        /**
         * Ids are ints, so a missing one reads 0 instead of null.
         */
        private int goods_id;
        private int cat_id;
        private int brand_id;
        private String brand_logo;
        private String goods_name;
        private String goods_remark;
        private String goods_content;
        /**
         * Prices and the sales count are strings and must be parsed before any arithmetic or
         * comparison. As text, "10" sorts before "9".
         */
        private String shop_price;
        private String market_price;
        private String sales_sum;
        private String original_img;
        /**
         * Promotion type as an int; this class does not interpret its values.
         */
        private int prom_type;
        /**
         * The attribute list is held as one string, not as a list of objects.
         */
        private String goods_attr_list;
        private String goods_maintain;
        /**
         * Defaults to false when unset and is read through isMine_collect.
         */
        private boolean mine_collect;
        /**
         * Spec values of every group sit in one flat list; spec_name tells the groups apart.
         */
        private List<GoodsSpecListBean> goods_spec_list;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getCat_id() {
            return cat_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(int brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_logo() {
            return brand_logo;
        }

        public void setBrand_logo(String brand_logo) {
            this.brand_logo = brand_logo;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public void setGoods_remark(String goods_remark) {
            this.goods_remark = goods_remark;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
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

        public int getProm_type() {
            return prom_type;
        }

        public void setProm_type(int prom_type) {
            this.prom_type = prom_type;
        }

        public String getGoods_attr_list() {
            return goods_attr_list;
        }

        public void setGoods_attr_list(String goods_attr_list) {
            this.goods_attr_list = goods_attr_list;
        }

        public String getGoods_maintain() {
            return goods_maintain;
        }

        public void setGoods_maintain(String goods_maintain) {
            this.goods_maintain = goods_maintain;
        }

        public boolean isMine_collect() {
            return mine_collect;
        }

        public void setMine_collect(boolean mine_collect) {
            this.mine_collect = mine_collect;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<GoodsSpecListBean> getGoods_spec_list() {
            return goods_spec_list;
        }

        public void setGoods_spec_list(List<GoodsSpecListBean> goods_spec_list) {
            this.goods_spec_list = goods_spec_list;
        }

        /**
         * One value of a spec group (spec_name), e.g. a colour.
         */
        public static class GoodsSpecListBean implements Serializable {
            /**
             * This is the id that appears in SpecGoodsPriceBean keys.
             */
            private int item_id;
            private String item;
            private String spec_name;
            private String src;
            /**
             * An int, not a boolean; this class sets and reads it with no range check.
             */
            private int isChecked;
            /**
             * Group id as a string; nothing here ties it to spec_name.
             */
            private String groupId;

            public int getItem_id() {
                return item_id;
            }

            public void setItem_id(int item_id) {
                this.item_id = item_id;
            }

            public String getItem() {
                return item;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public int getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(int isChecked) {
                this.isChecked = isChecked;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

        }

    }

    /**
     * A gallery image.
     */
    public static class GalleryBean implements Serializable {
        /**
         * The image address as a string; null when unset.
         */
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

    }

    /**
     * The price of a spec combination; key is the item ids, ascending, joined by "_".
     */
    public static class SpecGoodsPriceBean implements Serializable {
        /**
         * Example: choosing items 12 and 5 gives the key "5_12", sorted by number, not "12_5". A
         * lookup that joins the ids in another order finds no entry.
         */
        private String key;
        /**
         * Two price fields, shop_price and price, both strings; this class does not relate them.
         */
        private String shop_price;
        private String price;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

    }

    /**
     * A promotion with its times (yyyy-MM-dd HH:mm:ss).
     */
    public static class PromInfoBean implements Serializable {
        /**
         * An int flag; this class does not interpret its values.
         */
        private int is_close;
        /**
         * Times are text in the format named above. Strings of that fixed-width format sort in
         * time order, but any arithmetic on them needs parsing first.
         */
        private String start_time;
        private String end_time;

        public int getIs_close() {
            return is_close;
        }

        public void setIs_close(int is_close) {
            this.is_close = is_close;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

    }

}
