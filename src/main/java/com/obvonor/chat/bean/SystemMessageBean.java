package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * System message. t_is_see is 1 seen and 0 unseen, so a fresh bean reads as unseen.
 */
public class SystemMessageBean extends BaseBean {
    //    系统消息
    //           "t_id": 1, //id
    public int t_id;
    //           "t_message_content": "-", //消息内容
    public String t_message_content;
    //           "t_create_time": "-", //创建时间
    public String t_create_time;
    //           "t_is_see": 1 //是否查看（已查看 1 未查看 0）
    public int t_is_see;
}
