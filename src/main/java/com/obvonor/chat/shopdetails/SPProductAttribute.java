/*
 * Stores one attribute as an int id with a name string and a value string. It is Serializable and
 * has no logic, and attr_id reads 0 until set.
 */
package com.obvonor.chat.shopdetails;

import java.io.Serializable;

/**
 * One attribute of a goods item.
 */
public class SPProductAttribute implements Serializable {
    private int attr_id;
    /**
     * The name and value stay null until set.
     */
    private String attr_name;
    private String attr_value;

    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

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
