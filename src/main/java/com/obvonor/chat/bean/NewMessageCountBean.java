package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Message count plus the caller's role, both plain ints that start at 0.
 */
public class NewMessageCountBean extends BaseBean {
    public int t_role;
    //-11主播   0-普通用户(男红娘 后台的甲乙丙角色)
    public int t_mesg_count;
    //            系统消息  红娘消息
}
