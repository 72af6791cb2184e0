package com.obvonor.chat.bean;

/**
 * The logged-in chat user, kept by {@link com.obvonor.chat.helper.LocationUtils}.
 */
public class ChatUserInfo {

    public int t_id;
    public int t_sex;
    public int t_role;
    public int t_is_vip;
    public String headUrl;
    public String nickName;
    public String phone;
    /** The login token, also the shop API's. */
    public String token;
}
