package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import cn.jpush.im.android.api.model.UserInfo;

/**
 * One line of a room's chat: type 1 a user's message, 2 a welcome, 3 the room's notice.
 */
public class BigRoomTextBean extends BaseBean {
    public String nickName;
    public String content;
    public int type;
    public UserInfo userInfo;
    public String Avatar;
}
