package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Meetup category with an id and a name; meetups point to it by t_cat_id.
 */
public class OfflineCatBean extends BaseBean {
    //    "t_id": 2, //id
    public int t_id;
    //    "t_name": "哈哈哈" //名称
    public String t_name;
}
