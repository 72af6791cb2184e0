package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A banner image of the home lists.
 */
public class BannerBean extends BaseBean {
    //图片地址
    public String t_img_url;
}
