package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * The host's cover shown on the start panel (getUserCoverImg).
 */
public class CoverBean extends BaseBean {
    public String t_cover_img;
    public String t_nickName;
}
