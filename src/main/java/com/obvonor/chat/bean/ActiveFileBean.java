package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A picture of a post. t_gold above 0 is a paid file, locked until consumed (isConsume 1).
 */
public class ActiveFileBean extends BaseBean {
    public int t_id;
    public String t_file_url;
    public int t_gold;
    public int isConsume;
}
