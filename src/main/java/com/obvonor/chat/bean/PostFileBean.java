package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

//发布视照片的 bean
public class PostFileBean extends BaseBean {
    // 文件类型 1 文件类型:视频  2 文件类型：照片
    public int fileType = 0;
    // 视频url
    public String t_cover_img_url = "";
    // 文件url
    public String fileUrl = "";
    // 金币数
    public int gold = 0;
    //    文件id
    public String fileId = "";
    //是否是私密  1是 0非
    public int t_is_private = 0;
    //视频时长
    public String t_video_time = "";
}
