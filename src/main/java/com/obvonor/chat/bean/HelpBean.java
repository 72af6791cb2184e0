package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * One help-centre entry: a question and its answer.
 */
public class HelpBean extends BaseBean {
    public int t_id;
    public String t_title;
    public String t_content;
}
