package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * The user's gold balance (getQueryUserBalance).
 */
public class BalanceBean extends BaseBean {
    public int amount;
}
