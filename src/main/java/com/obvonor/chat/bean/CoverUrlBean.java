package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A cover photo; t_first 0 marks the main cover.
 */
public class CoverUrlBean extends BaseBean {
    public String t_img_url;
    public int t_first;
}
