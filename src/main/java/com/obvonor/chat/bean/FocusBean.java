package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A user the caller follows.
 */
public class FocusBean extends BaseBean {
    //用户id
    public int t_id;
    //昵称
    public String t_nickName;
    //头像
    public String t_handImg;
    //签名
    public String t_autograph;
    public int t_age;
    public int t_sex;
    public String t_city;
    public int t_onLine;
}
