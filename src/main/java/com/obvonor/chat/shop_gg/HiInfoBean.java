/*
 * Holds the data of a friend application on top of BaseBean: two string ids and tokens, an apply
 * message, and integer user, state, time and status fields. Each field is read and written only
 * through its own getter and setter, with no checks or conversions.
 */
package com.obvonor.chat.shop_gg;

import com.obvonor.chat.base.BaseBean;

public class HiInfoBean extends BaseBean {
    private String user_friend_id;

    private String token;

    private String friend_apply_msg;

    /**
     * user_id is an int while user_friend_id is a String, so callers that compare the two must
     * convert one of them.
     */
    private int user_id;

    private int friend_state;

    /**
     * This is stored as an int, so a value in milliseconds since the epoch would not fit; only
     * values within the int range survive.
     */
    private int friend_apply_time;

    private int msg_info_status;

    public String getUser_friend_id() {
        return user_friend_id;
    }

    public void setUser_friend_id(String user_friend_id) {
        this.user_friend_id = user_friend_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFriend_apply_msg() {
        return friend_apply_msg;
    }

    public void setFriend_apply_msg(String friend_apply_msg) {
        this.friend_apply_msg = friend_apply_msg;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getFriend_state() {
        return friend_state;
    }

    /**
     * The value is stored as given; no range is enforced on the state code.
     */
    public void setFriend_state(int friend_state) {
        this.friend_state = friend_state;
    }

    public int getFriend_apply_time() {
        return friend_apply_time;
    }

    public void setFriend_apply_time(int friend_apply_time) {
        this.friend_apply_time = friend_apply_time;
    }

    public int getMsg_info_status() {
        return msg_info_status;
    }

    /**
     * Like every setter here, this accepts any value, including null for the string fields.
     */
    public void setMsg_info_status(int msg_info_status) {
        this.msg_info_status = msg_info_status;
    }
}
