package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.util.List;

/**
 * A post (动态): its author, text, time (epoch ms), pictures and comments.
 */
public class ActiveBean extends BaseBean {
    public int t_id;
    public int t_user_id;
    public String t_nickName;
    public String t_handImg;
    public String t_content;
    public long t_create_time;
    public int commentCount;
    public List<ActiveFileBean> files;
    public List<ActiveCommentBean> comments;
}
