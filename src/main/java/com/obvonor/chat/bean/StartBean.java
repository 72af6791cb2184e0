package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * These ids are longs, while roomId is an int in QuickAnchorBean and VideoSignBean.
 */
public class StartBean extends BaseBean {
    //    "roomId":1,// 房间ID
    public long roomId;
    //    "chatRoomId":1, 群消息ID
    public long chatRoomId;
    //    "groupId": 1 //问题群消息ID
    public long groupId;
}
