package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A user's video-chat price: gold a minute.
 */
public class ChargeBean extends BaseBean {
    public int t_video_gold;
}
