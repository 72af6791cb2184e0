package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Ranking row; gold is the user's own recharge as a whole int.
 */
public class RankBean extends BaseBean {
    //    个人充值
    public int gold;
    //     "t_handImg": "1", //头像
    public String t_handImg;
    //    "t_nickName": "1", //昵称
    public String t_nickName;
    //    "t_id": 1, //用户id
    public int t_id;
    //    "t_idcard": 2000001, //用户id
    public int t_idcard;

}
