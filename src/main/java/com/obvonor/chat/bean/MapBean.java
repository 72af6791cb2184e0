package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Map marker for one user; t_onLine is 1 online and 0 offline, so a fresh bean reads offline.
 */
public class MapBean extends BaseBean {
    //        "t_user_id": 9889, //用户id
    public int t_user_id;
    //              "t_lat": 412.584, //纬度
    public double t_lat;
    //              "t_lng": 845.1548, //经度
    public double t_lng;
    //              "t_sex": 1
    public int t_sex;
    //             （1-在线  0-离线）
    public int t_onLine;
    // 头像
    public String t_handImg;
}
