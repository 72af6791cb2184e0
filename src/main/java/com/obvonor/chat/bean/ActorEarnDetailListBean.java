package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * One gold record: the change (negative when spent) and its time.
 */
public class ActorEarnDetailListBean extends BaseBean {
    public int totalGold;
    public String t_change_time;
}
