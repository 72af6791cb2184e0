package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Holds display strings only; no date value is kept alongside them.
 */
public class QuickTimeBean extends BaseBean {
    //    例如  至今
    public String dayTime;
    //    例如  01月30日  星期二
    public String monthTime;
}
