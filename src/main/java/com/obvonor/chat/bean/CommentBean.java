package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A user's comment card: who wrote it and the labels they gave (comma-separated).
 */
public class CommentBean extends BaseBean {
    public String t_user_hand;
    public String t_user_nick;
    public String t_label_name;
}
