package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.math.BigDecimal;

/**
 * t_money is a BigDecimal so amounts stay exact; t_type is 5 agent, 6 online commission, 0 tips.
 */
public class WithDrawDetailBean extends BaseBean {
    //    "tTime": "-", //操作时间
    public String tTime;
    //    "t_money": 1, //金额
    public BigDecimal t_money;
    //    "t_order_state": 0, //状态 （0 待提现 1 已提现）
    public int t_order_state;
    //    "t_type": 1 //类型  5：代理 6 线上抽佣 0收益打赏
    public int t_type;
}
