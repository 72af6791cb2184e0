package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * VIP plan. Both prices are whole ints; isSelected is client state that starts false.
 */
public class VipBean extends BaseBean {
    //    "t_gold" "t_duration" "t_cost_price"i
    //    "t_setmeal_name" "t_id"
    //    //原价
    public int t_cost_price;
    //    //现价
    public int t_money;
    // 送金币
    public int t_gold;
    // 时长
    public int t_duration;
    //    "t_setmeal_name": "测试套餐", //会员名称
    public String t_setmeal_name;
    //    "t_id": 1, //id
    public int t_id;
    //    //是否选中
    public boolean isSelected = false;
}
