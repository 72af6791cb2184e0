package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A user the CPS affiliate brought in, with what the user brought this month.
 */
public class CpsUserBean extends BaseBean {
    public String t_nickName;
    public String t_handImg;
    public int t_devote_value;
}
