package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * One row of the invite list. It carries the same fields as InviteByIdBean except isJoin, and the
 * two are separate classes, so each payload change has to be made in both. Every int flag starts
 * at 0, so a fresh bean reads as not pinned.
 */
public class InviteListBean extends BaseBean {
    //    "t_id": 1, //id
    public int t_id;
    //    "t_user_id": 1, //用户id
    public int t_user_id;
    //    "t_age": 19, //年龄
    public int t_age;
    //    "t_cat_id": 1, //分类id
    public int t_cat_id;
    //    "t_create_time": "2017-06-23 16:34:00.0", //创建时间
    public String t_create_time;
    //    "t_description": "hhh", //约会描述
    public String t_description;
    //    "t_enable": 0, //是否置顶（0非 1是）
    public int t_enable;
    //    "t_pay_type": 0, //(0 是个任性  15金币)
    public int t_pay_type;
    //    "t_picture": "111.jpg", //图片
    public String t_picture;
    //    "t_scheduled_time": '', //预定时间
    public int t_scheduled_time;
    //    "t_sex": 0, //性别 1女 2男
    public int t_sex;
    //    "t_specific_time": "", //交通
    public String t_specific_time;
    //    "t_time_select": 2, //时间选择  1是现在 2明天
    public int t_time_select;
    //    "t_title": "asdfasdfasdf", //约会标题
    public String t_title;
    //    "t_traffic": 0, //交通
    public int t_traffic;
    //    "t_nickName": "Along", //昵称
    public String t_nickName;
    //    "t_handImg": "ddd", //头像
    public String t_handImg;
    //    "t_invite_sex": 1, //约会性别 1所有人 2男生 3女生
    public int t_invite_sex;
    //    //是否置顶（0非 1是） 2已过期
    public int t_is_top;
    //    离我的距离
    public double distance;
    // 是否关注作者
    public int t_is_friend;
    // 约会地点
    public String t_invite_site;
}
