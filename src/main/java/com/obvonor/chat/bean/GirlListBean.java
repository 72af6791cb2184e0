package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A user card of the home grids (1-to-1 home, exclusive match).
 */
public class GirlListBean extends BaseBean {
    //用户id
    public int t_id;
    //昵称
    public String t_nickName;
    //状态 0空闲 1忙碌 2离线
    public int t_state;
    public int t_age;
    //性别 0女 1男
    public int t_sex;
    //职业
    public String t_vocation;
    //签名
    public String t_autograph;
    //封面
    public String t_cover_img;
    //视频聊天价格
    public int t_video_gold;
    //是否有公开视频 0否
    public int t_is_public;
}
