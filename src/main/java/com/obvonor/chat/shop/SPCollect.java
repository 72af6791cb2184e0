package com.obvonor.chat.shop;

/**
 * A goods item the shop user has collected.
 */
public class SPCollect {
    private String goods_id;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
