package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Sender row. t_is_vip is 0 no and 1 yes, and t_sex is 0, 1 female or 2 male. goldfiles holds the
 * total amount.
 */
public class SendBean extends BaseBean {
    //    "t_id": 0, //用户id
    public int t_id;
    //    "t_handImg": "0", //头像
    public String t_handImg;
    //    "t_nickName": "0", //昵称
    public String t_nickName;
    //    "t_sex": 1, //性别（0 1 女 2 男）
    public int t_sex;
    //            "t_In_lieu_gold": 10, //加入微信群金币
    public int t_is_micro;
    //      (0否  1是)
    public int t_is_vip;
    //               "total": 1, //总个数
    public int total;
    //               "t_consume_type": 1,
    //    总金额
    public int goldfiles;
    //            "t_grade": 1 //消费等级
    public int grade;
}
