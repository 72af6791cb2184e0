package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * The caller's gold balance.
 */
public class BalanceBean extends BaseBean {
    public int amount;
}
