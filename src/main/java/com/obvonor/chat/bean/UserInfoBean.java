package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.util.List;

/**
 * Public profile. t_phone is a String even though the sample shows a number. t_height and t_weight
 * are ints that read 0 when not given. lable holds tag items of type T and is null until filled.
 */
public class UserInfoBean<T> extends BaseBean {
    //    "t_role": 0, //用户角色
    public int t_role;
    //    "t_phone": 0, //用户手机号
    public String t_phone;
    //    "t_idcard": 0, //用户id
    public int t_idcard;
    //    "t_city": "0", //用户城市
    public String t_city;
    //    "t_vocation": "0", //用户职业
    public String t_vocation;
    //    "t_handImg": "0", //用户头像
    public String t_handImg;
    //    "t_reception": "0", //用户坐标
    public String t_reception;
    //      "t_constellation": "0", //用户星座
    public String t_constellation;
    //    "t_nickName": "0", //用户昵称
    public String t_nickName;
    //    "t_weixin": "0", //用户微信
    public String t_weixin;
    //       "t_autograph": "0", //用户个性签名
    public String t_autograph;
    //         (1-在线  0-离线）
    public int t_onLine;
    //    //用户最后在线时间
    public String t_login_time;
    //    //  t_height 用户身高
    public int t_height = 0;
    // t_weight:用户体重
    public int t_weight = 0;
    //    //标签
    public List<T> lable;
}
