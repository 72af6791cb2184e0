package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A comment of a post by user t_id; comType 1 when the caller may delete it (comId).
 */
public class ActiveCommentBean extends BaseBean {
    public int t_id;
    public String t_handImg;
    public String t_nickName;
    public int t_sex;
    public String t_comment;
    public long t_create_time;
    public int comType;
    public int comId;
}
