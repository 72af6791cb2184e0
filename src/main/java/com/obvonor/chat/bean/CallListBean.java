package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * One call of the call log: the other user, when, who called ("1" = I did) and the minutes talked.
 */
public class CallListBean extends BaseBean {
    public int t_id;
    public String t_nickName;
    public String t_handImg;
    public String t_create_time;
    public String callType;
    public int t_call_time;
}
