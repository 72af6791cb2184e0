package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.util.List;

/**
 * A profile page: the user's data, covers (C), labels (L) and video-chat prices (Ch).
 */
public class ActorInfoBean<C, L, Ch> extends BaseBean {
    public long groupId;
    public String t_nickName;
    public String t_vocation;
    public String t_city;
    public String t_autograph;
    public String t_handImg;
    public int totalCount;
    public int t_age;
    public int t_is_vip;
    public int t_sex;
    public int t_idcard;
    public int isFollow;
    public int t_onLine;
    public int t_role;
    public List<Ch> anchorSetup;
    public List<C> lunbotu;
}
