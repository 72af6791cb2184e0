package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * One of the fixed gold amounts of the red-envelope tab.
 */
public class GoldBean extends BaseBean {
    public int resourceId;
    public int goldNumber;
    public boolean isSelected;
}
