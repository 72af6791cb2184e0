package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Promotion totals: first- and second-level spread counts and total profit, all whole ints.
 */
public class InviteBean extends BaseBean {
    //    "oneSpreadCount": 0, //一级总数
    public int oneSpreadCount;
    //    "profitTotal": 0, //总收益
    public int profitTotal;
    //    "twoSpreadCount": 0 //二级总数
    public int twoSpreadCount;
}
