package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A cover photo of a profile; t_first 0 is the main cover.
 */
public class CoverUrlBean extends BaseBean {

    public String t_img_url;
    public int t_first;
}
