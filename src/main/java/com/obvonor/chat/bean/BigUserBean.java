package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A user's card: profile, fans and the gold given to them (totalMoney above 0: the caller has
 * already given a gift).
 */
public class BigUserBean extends BaseBean {
    public String t_handImg;
    public String t_nickName;
    public int t_age;
    public String t_vocation;
    public String t_idcard;
    public String t_city;
    public String t_autograph;
    public int followCount;
    public int t_role;
    public double totalMoney;
}
