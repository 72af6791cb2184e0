/*
 * Holds only the message content text, on top of the shared BaseBean.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class UnReadMessageBean extends BaseBean {
    //    "t_message_content": "[图片]", //消息内容
    public String t_message_content;
}
