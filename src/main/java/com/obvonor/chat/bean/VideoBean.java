package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Media item. t_auditing_type starts at 3 (normal), so a value never set reads as approved.
 * t_file_type is 1 for video, 2 for photo and 0 for none.
 */
public class VideoBean extends BaseBean {
    //    "t_user_id": 1,
    public int t_user_id;
    //    "t_id": 0, //id
    public int t_id;
    //    "t_video_still_url": "0", //视频路径
    public String t_addres_url;
    //    "t_video_img": "0", //视频截图
    public String t_video_img;
    //    "t_title": "0", //视频标题
    public String t_title;
    //    "t_nickName": "0", //视频发布者昵称
    public String t_nickName;
    //    "t_handImg": "1", //视频发布者头像
    public String t_handImg;
    //    //视频类型  0-无 1-视频 2-照片
    public int t_file_type;
    //    1-审核中 2-审核失败  3-正常
    public int t_auditing_type = 3;
    // 1视频未观看  0 视频已经观看
    public int t_is_private;
    //     感觉 用的钱
    public int t_money;

    //    是否看过视频 1-看过 0-未看
    public int is_see;
}
