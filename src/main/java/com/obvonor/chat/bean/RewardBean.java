package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Reward row; totalGold is a whole-yuan int, so fractions cannot be held.
 */
public class RewardBean extends BaseBean {
    //    "t_id": 0, //主播id
    public int t_id;
    //    "t_handImg": "0", //头像
    public String t_handImg;
    // "t_name": "0", //用户昵称
    public String t_nickName;
    //    "totalGold": 0 //充值总金额（元）
    public int totalGold;
}
