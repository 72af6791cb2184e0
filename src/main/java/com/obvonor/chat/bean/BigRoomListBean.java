package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A video-live room card (getBigRoomList, getBigRoomByUser): the host and the room.
 */
public class BigRoomListBean extends BaseBean {
    public int t_user_id;
    public String t_nickName;
    public String t_handImg;
    public String t_age;
    public String t_city;
    public String t_autograph;
    public String t_cover_img;
    public int viewerCount;
    public int t_is_debut;
    public long t_room_id;
    public long t_chat_room_id;
}
