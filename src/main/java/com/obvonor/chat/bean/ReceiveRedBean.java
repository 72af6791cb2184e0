package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Received red packet. t_redpacket_type is 1 when it came from asking and 2 for an envelope.
 */
public class ReceiveRedBean extends BaseBean {
    //   "t_create_time": "-", //发红包时间
    public String t_create_time;
    //    "t_handImg": "-", //发送人头像
    public String t_handImg;
    //    "t_nickName": "-", //发送人昵称
    public String t_nickName;
    //    "t_redpacket_content": "-", //红包信息
    public String t_redpacket_content;
    //    "t_redpacket_gold": 0, //红包金额
    public int t_redpacket_gold;
    //    "t_redpacket_type", //红包类型 1 讨红包时产生 2-红包 类型的信封
    public int t_redpacket_type;
}
