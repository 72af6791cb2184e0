package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A gift of the catalogue; isSelected is the gift dialog's choice.
 */
public class GiftBean extends BaseBean {
    public int t_gift_id;
    public String t_gift_name;
    public String t_gift_still_url;
    public String t_gift_gif_url;
    public int t_gift_gold;
    public boolean isSelected;
}
