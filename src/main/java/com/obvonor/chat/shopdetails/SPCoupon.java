/*
 * Holds one coupon's fields with no logic. Money and condition are strings, so any sum or
 * threshold check must parse them first. It is Serializable, so a chosen coupon can go through
 * Java serialization.
 */
package com.obvonor.chat.shopdetails;

/**
 * A coupon usable at checkout: picked from the list (couponType 1) or given by its code (2).
 */
public class SPCoupon implements java.io.Serializable {
    private String id;
    private String name;
    private String money;
    private String condition;
    private String sendTime;
    private String useEndTime;
    /**
     * An int that reads 0 until set, which is neither of the two listed types.
     */
    private int couponType;
    /**
     * Null until setCode is called.
     */
    private String code;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
