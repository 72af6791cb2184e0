package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Received gift row. t_create_time stays a formatted String here, unlike the long times in the
 * offline beans.
 */
public class ReceiveListBean extends BaseBean {
    //    "t_amount": 1, //数量
    public int t_amount;
    //    "t_consume_type": 5, //消费类型
    public int t_consume_type;
    //    "t_create_time": "2017-08-12 00:00:00.0", //创建时间
    public String t_create_time;
    //    "t_gift_still_url": "cf43a683-8d61-47d7-aafb-7dd4d2aa916b.jpg", //图片
    public String t_gift_still_url;
    //    "t_handImg", //头像
    public String t_handImg;
    //    "t_nickName" //昵称
    public String t_nickName;
}
