/*
 * Holds one name and value pair of a goods item's attributes, with plain getters and setters and
 * no checks.
 */
package com.obvonor.chat.shop_cart;

/**
 * One attribute of a goods item (name and value).
 */
public class GoodsAttrBean {
    private String attr_name;
    private String attr_value;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

}
