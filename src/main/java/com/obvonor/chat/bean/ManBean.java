package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class ManBean extends BaseBean {
    //    "t_id": 0, //用户id
    public int t_id;
    //    "t_nickName": "1", //昵称
    public String t_nickName;
    //   "t_handImg": "1", //头像
    public String t_handImg;
    /**
     * Whole-int count with no sample key; reads 0 until set.
     */
    public int totalCount;
}
