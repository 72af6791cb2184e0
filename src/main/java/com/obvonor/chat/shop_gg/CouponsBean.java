/*
 * Models one coupon wallet answer: the coupons for the requested state plus the counts of each
 * state, nested as ListBean and CountBean. Every value except ListBean's type is kept as a string,
 * so amounts and counts are shown as the server sent them and must be parsed before any
 * arithmetic.
 */
package com.obvonor.chat.shop_gg;

import java.util.List;

/**
 * The user's coupon wallet page: the coupons of the chosen state and the counts of each state.
 */
public class CouponsBean {
    /**
     * Nothing here gives it a default, so it stays null until set.
     */
    private List<ListBean> list;
    private CountBean count;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public CountBean getCount() {
        return count;
    }

    public void setCount(CountBean count) {
        this.count = count;
    }

    /** A coupon held: type 0 unused, 1 used, 2 expired; the order amount it needs, its value, name, dates and scope. */
    public static class ListBean {
        /**
         * The only numeric field, so the state can be compared without parsing.
         */
        private int type;
        /**
         * The needed order amount and the value are strings such as "100" and "10"; parse them
         * before comparing or adding.
         */
        private String condition;
        private String money;
        private String name;
        private String send_time;
        private String use_end_time;
        private String cat_name;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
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

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }

    /** The user's coupons counted by state. */
    public static class CountBean {
        /**
         * Counts arrive as strings; "3" must be parsed before it can be added to another count.
         */
        private String coupon_all_count;
        private String coupon_can_use_count;
        private String coupon_used_count;
        private String coupon_over_count;

        public String getCoupon_all_count() {
            return coupon_all_count;
        }

        public void setCoupon_all_count(String coupon_all_count) {
            this.coupon_all_count = coupon_all_count;
        }

        public String getCoupon_can_use_count() {
            return coupon_can_use_count;
        }

        public void setCoupon_can_use_count(String coupon_can_use_count) {
            this.coupon_can_use_count = coupon_can_use_count;
        }

        public String getCoupon_used_count() {
            return coupon_used_count;
        }

        public void setCoupon_used_count(String coupon_used_count) {
            this.coupon_used_count = coupon_used_count;
        }

        public String getCoupon_over_count() {
            return coupon_over_count;
        }

        public void setCoupon_over_count(String coupon_over_count) {
            this.coupon_over_count = coupon_over_count;
        }
    }
}
