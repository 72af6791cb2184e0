/*
 * A generic wrapper that pairs an int total money figure with a typed list of entries.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.util.List;

public class WithDrawBean<T> extends BaseBean {
    //    "totalMoney": 4917, //提现总金额
    public int totalMoney;
    //    "data": [ //提现操作
    public List<T> data;
}
