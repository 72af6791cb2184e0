package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Version info. t_version is a String, so comparing versions numerically needs parsing first.
 */
public class UpdateBean extends BaseBean {
    //     "t_version": "0", //版本
    public String t_version;
    //    "t_download_url": "0", //下载地址
    public String t_download_url;
    //     "t_version_depict": "0" //版本描述
    public String t_version_depict;
}
