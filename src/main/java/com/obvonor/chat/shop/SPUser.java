/*
 * Holds the logged-in shop user's id, nickname, money, points, level and token as plain strings
 * with paired getters and setters. A lower-case tostring method prints a short text form.
 */
package com.obvonor.chat.shop;

/**
 * The logged-in shop user, stored by {@link com.obvonor.chat.shopdetails.UserPrefs}.
 */
public class SPUser {

    private String user_id;
    private String nickname;
    private String user_money;
    /**
     * Points are text, in the same form HomeMyfragment passes on as "num" from the user info.
     */
    private String pay_points;
    private String level;
    private String level_name;
    /**
     * The token sits with the other fields, so anything that prints or stores this object carries
     * it too.
     */
    private String token;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUser_money() { return user_money; }
    public void setUser_money(String user_money) { this.user_money = user_money; }
    public String getPay_points() { return pay_points; }
    public void setPay_points(String pay_points) { this.pay_points = pay_points; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getLevel_name() { return level_name; }
    public void setLevel_name(String level_name) { this.level_name = level_name; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    /**
     * Spelled in lower case, so it does not override Object.toString; string concatenation and
     * logging use the default form unless this is called by name.
     */
    public String tostring() {
        return "SPUser{user_id=" + user_id + ", nickname=" + nickname + ", token=" + token + "}";
    }
}
