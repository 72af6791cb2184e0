package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A user in a follow or fans list.
 */
public class FocusBean extends BaseBean {
    public int t_id;
    public String t_nickName;
    public String t_handImg;
    public int t_age;
    public int t_sex;
    public String t_city;
    public String t_autograph;
    public int t_onLine;
}
