/*
 * Holds one account as three strings, wechat_username, user_name and head_pic, all null until set.
 * It has no logic and, unlike the Serializable beans here, cannot go through Java serialization as
 * it is.
 */
package com.obvonor.chat.shopdetails;

/**
 * The customer-service account.
 */
public class SupportEmchatBean {
    private String wechat_username;
    private String user_name;
    private String head_pic;

    public String getWechat_username() {
        return wechat_username;
    }

    public void setWechat_username(String wechat_username) {
        this.wechat_username = wechat_username;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

}
