package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * One invited user. t_sex allows 0 as well as 1 female and 2 male, and pageCount is repeated on
 * every row.
 */
public class MyInviteBean extends BaseBean {
    //    "t_user_id": 5, //用户id
    public int t_user_id;
    //    "t_age": 0, //年龄
    public int t_age;
    //    "t_idcard": 2000001, //ID
    public int t_idcard;
    //    "t_handImg": "游客", //头像
    public String t_handImg;
    //    "t_nickName": "游客", //昵称
    public String t_nickName;
    //    "t_sex": 2, //性别 0 1女 2男
    public int t_sex;
    //    "t_enable": 0 //下线 是否已经下线
    public int t_enable;
    //    共享个数
    public int pageCount;
}
