package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Search hit. t_online is lowercase here, unlike t_onLine elsewhere, and is 1 online, 0 offline.
 */
public class SearchBean extends BaseBean {
    //    "t_handImg": "1", //头像
    public String t_handImg;
    //    "t_role": 1, //角色;
    public int t_role;
    // "t_nickName": "1",;
    public String t_nickName;
    // //是否在线（1-在线  0-离线）
    public int t_online;
    // "t_is_public": 1, //是否公开红娘（0否 1是）
    public int t_is_public;
    // "t_idcard": 1000001, // idcard
    public int t_idcard;
    // "t_id": 1 //用户id
    public int t_id;
}
