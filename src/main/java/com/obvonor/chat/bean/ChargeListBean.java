package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Recharge package: t_gold roses for t_money yuan.
 */
public class ChargeListBean extends BaseBean {
    public int t_id;
    public int t_gold;
    public int t_money;
    public String t_describe;
    //是否选中
    public boolean isSelected;
}
