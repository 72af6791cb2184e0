/*
 * Plain holder for the login packet's fields: a message id, then the user's id, VIP flag, role and
 * sex. Each field is an int reached only through its getter and setter pair, so a bean-based JSON
 * mapper sees them as properties.
 */
package com.obvonor.chat.socket.domain;

/**
 * The socket login packet (mid 30001), written as JSON on the push session.
 */
public class UserLoginReq {

    /**
     * Starts at 0 like every field here; nothing in this class sets the login value.
     */
    private int mid;
    private int userId;
    private int t_is_vip;
    private int t_role;
    private int t_sex;

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getT_is_vip() {
        return t_is_vip;
    }

    public void setT_is_vip(int t_is_vip) {
        this.t_is_vip = t_is_vip;
    }

    public int getT_role() {
        return t_role;
    }

    public void setT_role(int t_role) {
        this.t_role = t_role;
    }

    public int getT_sex() {
        return t_sex;
    }

    public void setT_sex(int t_sex) {
        this.t_sex = t_sex;
    }
}
