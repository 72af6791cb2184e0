package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Share payload; resourceId is an int resource id, not a URL like targetUrl.
 */
public class ShareArticleBean extends BaseBean {
    //    app for article:
    public String title;
    //    文章描述
    public String des;
    //    文章详情链接
    public String targetUrl;
    //    share_ic
    public int resourceId;
}
