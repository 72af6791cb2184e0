package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Nearby user. distance is a double in metres, and t_onLine is 1 online, 0 offline.
 */
public class NearBean extends BaseBean {
    //        "t_id": 0, //用户id
    public int t_id;
    //        "t_handImg": "0", //头像
    public String t_handImg;
    //        "t_nickName": "0", //昵称
    public String t_nickName;
    //        "t_age": 0,//年龄
    public int t_age;
    //        "t_sex": 1,//性别
    public int t_sex;
    //            "t_vocation": "0",//职业
    public String t_vocation;
    //            "t_city": "0",  //地址
    public String t_city;
    //            "t_autograph": "0",//个性签名
    public String t_autograph;
    //            "t_role": 0,// 角色
    public int t_role;
    //             （1-在线  0-离线）
    public int t_onLine;
    //        && distance   距离(m)
    public double distance;

    /**
     * Follow flag with no sample key; starts at 0.
     */
    public int isFollow;
}
