package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A red-envelope amount of the gift dialog and its picture; isSelected is the dialog's choice.
 */
public class GoldBean extends BaseBean {
    public int resourceId;
    public int goldNumber;
    public boolean isSelected;
}
