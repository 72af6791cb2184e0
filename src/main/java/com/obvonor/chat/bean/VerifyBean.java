package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Certification state: 0 in progress, 1 passed, 2 rejected. A fresh bean reads as in progress.
 */
public class VerifyBean extends BaseBean {
    //    "t_certification_type": 0 //认证类型  //0 正在认证 1 认证成功 2 未通过认证
    public int t_certification_type;
}
