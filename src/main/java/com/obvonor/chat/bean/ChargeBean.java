package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * One of a user's call charges in the user data (getUserData).
 */
public class ChargeBean extends BaseBean {
    public int t_video_gold;
}
