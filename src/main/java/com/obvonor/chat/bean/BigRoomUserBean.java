package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A contributor of a room (joinBlindDate devoteList).
 */
public class BigRoomUserBean extends BaseBean {
    public int t_id;
    public String t_handImg;
    public String t_nickName;
}
