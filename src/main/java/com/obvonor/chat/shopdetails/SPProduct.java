/*
 * Holds one product record as a flat set of private fields, each with a plain getter and setter
 * and no other logic: every getter returns the stored value unchanged and every setter overwrites
 * it. Its fields cover catalogue details (prices, stock, flags), cart and order details (order
 * ids, status text, quantity) and two nested lists of attribute and spec objects. No code here
 * keeps these groups consistent with one another. Fields never set read as 0, 0.0, false or null.
 * Because it implements Serializable, the whole object, lists included, can be written with Java
 * serialization.
 */
package com.obvonor.chat.shopdetails;

import com.obvonor.chat.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes attr_list and spec_list, so writing fails with
 * NotSerializableException if either list, or any element in it, is not serializable.
 */
public class SPProduct extends BaseBean implements Serializable {

    /**
     * The numeric ids are primitives, so an instance that was never filled reads 0 for them rather
     * than null, and a missing id cannot be told apart from a real 0 here.
     */
    private int id;
    private int goods_id;
    private int cat_id;
    private int extend_cat_id;
    private String goods_sn;
    private String goods_name;
    private int prom_type;
    private int prom_id;
    private int spec_type;
    private int goods_type;
    /**
     * goods_fee is a String, while goods_price on the next line is a double. Nothing converts
     * between them. The String prices below (shop, cost, market, rmb, commission) must be parsed
     * by the caller before any arithmetic, and they are null when unset.
     */
    private String goods_fee;
    private double goods_price;
    private String shop_price;
    private String cost_price;
    private String market_price;
    private String rmb_price;
    private String commission;
    private int store_count;
    private int click_count;
    private int weight;
    private String bar_code;
    private int exchange_integral;
    private int give_integral;
    private String keywords;
    private String goods_remark;
    private String goods_content;
    private String original_img;
    /**
     * The is_* flags here are plain ints, not booleans, and their getters hand them back
     * unchanged; this class gives no meaning to any particular value.
     */
    private int is_real;
    private int is_free_shipping;
    /**
     * Time values such as last_update, on_time, add_time and end_time are held in 32-bit ints, so
     * no setter can store anything above Integer.MAX_VALUE (2147483647).
     */
    private int last_update;
    private int comment_count;
    private int sales_sum;
    private int is_recommend;
    private int is_new;
    private int is_on_sale;
    private int on_time;
    /**
     * spec_key and spec_key_name are independent Strings; setting one never updates the other.
     */
    private String spec_key;
    private int sort;
    private String sku;
    private String spu;
    private int brand_id;
    private int suppliers_id;


    /**
     * Unlike rmb_member_goods_price further down, which is a String, this is a double. It reads
     * 0.0 when unset and carries binary floating-point rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double member_goods_price;//会员购买价格
    private String spec_key_name; // 商品规格组合名称
    /**
     * Both lists start as null and in this class are assigned only in their setters, so readers
     * must handle null as well as an empty list.
     */
    private List<SPProductAttribute> attr_list;// 商品属性列表
    private List<SPProductSpec> spec_list;


    private int user_id;
    private int add_time;
    /**
     * selected and status share one declaration; both are ints defaulting to 0, and each has its
     * own accessor pair.
     */
    private int selected, status;
    private String order_id;
    private String order_status_code;
    private String order_status_desc;
    private String return_btn;
    /**
     * These two are Strings and stay separate from the typed spec_list and attr_list; nothing here
     * fills one from the other.
     */
    private String goods_spec_list;
    private String goods_attr_list;
    /**
     * is_comment and is_send are Strings, unlike the int is_* flags above, so tests on them are
     * string comparisons and may meet null.
     */
    private String is_comment;
    private String is_send;
    private int goods_num;
    private int rebate_status;
    private int apply_return;

    private String session_id;

    private String rec_id;

    private int end_time;

    /**
     * Defaults to false and is exposed as the bean property toBeDelete through isToBeDelete() and
     * setToBeDelete().
     */
    private boolean isToBeDelete;

    private String rmb_member_goods_price;    //会员价
    private String delivery_id;

    private String order_sn;

    public boolean isToBeDelete() {
		return isToBeDelete;
	}

	public void setToBeDelete(boolean isToBeDelete) {
		this.isToBeDelete = isToBeDelete;
	}

	public int getComment_btn() {
        return comment_btn;
    }

    public void setComment_btn(int comment_btn) {
        this.comment_btn = comment_btn;
    }

    /**
     * comment_btn, and is_hot further down, are declared between accessors. With no initializers
     * their position has no effect, and they default to 0 like the other int fields.
     */
    private int comment_btn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getReturn_btn() {
        return return_btn;
    }

    public void setReturn_btn(String return_btn) {
        this.return_btn = return_btn;
    }

    public String getRmb_member_goods_price() {
        return rmb_member_goods_price;
    }

    public void setRmb_member_goods_price(String rmb_member_goods_price) {
        this.rmb_member_goods_price = rmb_member_goods_price;
    }

    public String getRmb_price() {
        return rmb_price;
    }

    public void setRmb_price(String rmb_price) {
        this.rmb_price = rmb_price;
    }

    public int getRebate_status() {
        return rebate_status;
    }

    public void setRebate_status(int rebate_status) {
        this.rebate_status = rebate_status;
    }

    public int getApply_return() {
        return apply_return;
    }

    public void setApply_return(int apply_return) {
        this.apply_return = apply_return;
    }

    public String getGoods_fee() {

        return goods_fee;
    }

    public void setGoods_fee(String goods_fee) {
        this.goods_fee = goods_fee;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getMember_goods_price() {
        return member_goods_price;
    }

    public void setMember_goods_price(double member_goods_price) {
        this.member_goods_price = member_goods_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public void setSpec_key_name(String spec_key_name) {
        this.spec_key_name = spec_key_name;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this product's list.
     */
    public List<SPProductAttribute> getAttr_list() {
        return attr_list;
    }

    /**
     * Stores the caller's reference without copying, so later changes the caller makes to that
     * list show up here; passing null sets the field back to null.
     */
    public void setAttr_list(List<SPProductAttribute> attr_list) {
        this.attr_list = attr_list;
    }

    public List<SPProductSpec> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(List<SPProductSpec> spec_list) {
        this.spec_list = spec_list;
    }

    public String getGoods_attr_list() {
        return goods_attr_list;
    }

    public void setGoods_attr_list(String goods_attr_list) {
        this.goods_attr_list = goods_attr_list;
    }

    public String getGoods_spec_list() {
        return goods_spec_list;
    }

    public void setGoods_spec_list(String goods_spec_list) {
        this.goods_spec_list = goods_spec_list;
    }

    public String getSpu() {
        return spu;
    }

    public void setSpu(String spu) {
        this.spu = spu;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGive_integral() {
        return give_integral;
    }

    public void setGive_integral(int give_integral) {
        this.give_integral = give_integral;
    }

    public int getSuppliers_id() {
        return suppliers_id;
    }

    public void setSuppliers_id(int suppliers_id) {
        this.suppliers_id = suppliers_id;
    }

    public String getGoods_remark() {
        return goods_remark;
    }

    public void setGoods_remark(String goods_remark) {
        this.goods_remark = goods_remark;
    }

    public int getProm_id() {
        return prom_id;
    }

    public void setProm_id(int prom_id) {
        this.prom_id = prom_id;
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

    public int getOn_time() {
        return on_time;
    }

    public void setOn_time(int on_time) {
        this.on_time = on_time;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public void setGoods_content(String goods_content) {
        this.goods_content = goods_content;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public int getLast_update() {
        return last_update;
    }

    public void setLast_update(int last_update) {
        this.last_update = last_update;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getStore_count() {
        return store_count;
    }

    public void setStore_count(int store_count) {
        this.store_count = store_count;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public int getSpec_type() {
        return spec_type;
    }

    public void setSpec_type(int spec_type) {
        this.spec_type = spec_type;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getClick_count() {
        return click_count;
    }

    public void setClick_count(int click_count) {
        this.click_count = click_count;
    }

    public String getGoods_sn() {
        return goods_sn;
    }

    public void setGoods_sn(String goods_sn) {
        this.goods_sn = goods_sn;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public int getIs_real() {
        return is_real;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getIs_free_shipping() {
        return is_free_shipping;
    }

    public void setIs_free_shipping(int is_free_shipping) {
        this.is_free_shipping = is_free_shipping;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public int getIs_on_sale() {
        return is_on_sale;
    }

    public void setIs_on_sale(int is_on_sale) {
        this.is_on_sale = is_on_sale;
    }

    public int getExchange_integral() {
        return exchange_integral;
    }

    public void setExchange_integral(int exchange_integral) {
        this.exchange_integral = exchange_integral;
    }

    public int getSales_sum() {
        return sales_sum;
    }

    public void setSales_sum(int sales_sum) {
        this.sales_sum = sales_sum;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    private int is_hot;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getExtend_cat_id() {
        return extend_cat_id;
    }

    public void setExtend_cat_id(int extend_cat_id) {
        this.extend_cat_id = extend_cat_id;
    }

    public int getProm_type() {
        return prom_type;
    }

    public void setProm_type(int prom_type) {
        this.prom_type = prom_type;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    /**
     * rec_id and order_id are Strings, while id and goods_id are ints, so comparing across them
     * needs a conversion on one side.
     */
    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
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

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
}
