/*
 * Holds one shop coupon's data as plain fields, each with a getter and a setter. Nothing converts
 * or checks values, so setters store exactly what they receive. Unset fields keep Java defaults:
 * null for strings, 0 for ints and false for recevied.
 */
package com.obvonor.chat.shopdetails;

import com.obvonor.chat.base.BaseBean;

public class ShopCouponBean extends BaseBean {

    /**
     * All time fields are kept as raw strings, and this class never parses or compares them.
     */
    private String add_time;
    private int cat_id;
    /**
     * condition and money are strings too, so amounts need converting before any arithmetic.
     */
    private String condition;
    private int createnum;
    /**
     * id, cat_id, type and the count fields are ints, so a value that was never set reads as 0,
     * the same as a real 0.
     */
    private int id;
    private String money;
    private String name;
    /**
     * The boolean keeps the spelling recevied in its field, in isRecevied and in setRecevied, so
     * under JavaBean naming its property name is recevied.
     */
    private boolean recevied;
    private String send_end_time;
    private int send_num;
    private String send_start_time;
    private int type;
    private String use_end_time;
    private int use_num;
    private String use_start_time;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getCreatenum() {
        return createnum;
    }

    public void setCreatenum(int createnum) {
        this.createnum = createnum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRecevied() {
        return recevied;
    }

    public void setRecevied(boolean recevied) {
        this.recevied = recevied;
    }

    public String getSend_end_time() {
        return send_end_time;
    }

    public void setSend_end_time(String send_end_time) {
        this.send_end_time = send_end_time;
    }

    public int getSend_num() {
        return send_num;
    }

    public void setSend_num(int send_num) {
        this.send_num = send_num;
    }

    public String getSend_start_time() {
        return send_start_time;
    }

    public void setSend_start_time(String send_start_time) {
        this.send_start_time = send_start_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public void setUse_end_time(String use_end_time) {
        this.use_end_time = use_end_time;
    }

    public int getUse_num() {
        return use_num;
    }

    public void setUse_num(int use_num) {
        this.use_num = use_num;
    }

    public String getUse_start_time() {
        return use_start_time;
    }

    public void setUse_start_time(String use_start_time) {
        this.use_start_time = use_start_time;
    }
}
