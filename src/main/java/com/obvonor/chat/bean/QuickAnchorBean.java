package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Anchor card for a quick call. rtmp is a String and roomId an int, both used by the video call;
 * isFollow is 1 when followed.
 */
public class QuickAnchorBean extends BaseBean {
    //     "t_handImg": 0, //头像
    public String t_handImg;
    //    "t_nickName": 0 ,//昵称
    public String t_nickName;
    //    "t_age": 0,//年龄
    public int t_age;
    //    "t_vocation": 0,//职业
    public String t_vocation;
    //    "t_city": 0  //地址
    public String t_city;
    //    "t_autograph": 0//个性签名
    public String t_autograph;
    //    "t_idcard": 0,   //用户ID
    public int t_idcard;
    //    "t_id": 0,//用户id
    public int t_id;
    //    "rtmp": 0,//调用视频所要额参数字段
    public String rtmp;
    //    "roomId": 0,//房间号
    public int roomId;
    //    //关注状态
    // 1 是关注
    public int isFollow;
}
