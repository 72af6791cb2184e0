/*
 * A label entry that pairs a label id and name with a user-label id.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class LabelBean extends BaseBean {
    //标签Id
    public int t_id;
    //标签名称
    public String t_label_name;

    /**
     * Every new instance starts unselected.
     */
    public boolean selected = false;
    //用户的标签Id
    public int t_user_lable_id;
}
