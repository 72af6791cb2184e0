/*
 * A message list entry that mixes server-side fields with a UserInfo model from the JPush IM SDK
 * and a text flag.
 */
package com.obvonor.chat.bean;

import cn.jpush.im.android.api.model.UserInfo;

import com.obvonor.chat.base.BaseBean;

public class MessageBean extends BaseBean {
    //                "t_id": 16, //消息id
    public String t_id;
    //                "unReadCount": 0, //未读条数
    public int unReadCount;
    //                "t_create_time": "2017-08-10 09:51:07.0", //创建时间
    public String t_create_time;
    //                "nickName": "888", //昵称
    public String nickName;
    //                "t_message_content": "[图片]" //消息描述
    public String t_message_content;

    /**
     * This UserInfo model comes from the JPush IM SDK and stays null until something assigns it.
     */
    public UserInfo userInfo;

    /**
     * Like any Java boolean field, this is false until it is assigned.
     */
    public boolean isText;
}
