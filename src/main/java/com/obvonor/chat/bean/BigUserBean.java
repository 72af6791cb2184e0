/*
 * Public fields of a room user's card, read straight from the reply; totalMoney is the only
 * fractional field, and t_idcard is text here, unlike ActorInfoBean's int.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A user's card in a room (getUserIndexData, getConverUserIndexData).
 */
public class BigUserBean extends BaseBean {
    public String t_nickName;
    public String t_handImg;
    public int t_age;
    public String t_city;
    public double totalMoney;
    public String t_vocation;
    public String t_idcard;
    public String t_autograph;
    public int followCount;
    public int t_role;
}
