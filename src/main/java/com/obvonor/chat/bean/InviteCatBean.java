package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Invite category; t_icon2 is the icon when selected, and t_enbale set to 1 hides the category.
 */
public class InviteCatBean extends BaseBean {
    //    "t_icon": "#", //图标
    public String t_icon;
    //    "t_icon2": "-", //图标选中
    public String t_icon2;
    //    "t_id": 1, //分类id
    public int t_id;
    //    "t_name": "--", //名称
    public String t_name;
    //    是否隐藏 1隐藏
    public int t_enbale;
}
