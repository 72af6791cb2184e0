/*
 * A tag entry holding a label name and a user-label id.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class TagBean extends BaseBean {
    //"t_label_name"
    //标签名称
    public String t_label_name;
    //"t_user_lable_id"
    //用户的标签Id
    public int t_user_lable_id;
}
