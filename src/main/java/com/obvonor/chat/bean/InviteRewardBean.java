/*
 * Holds a single text field with reward rules, on top of the shared BaseBean.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class InviteRewardBean extends BaseBean {
    //    "t_award_rules": "邀请的人每充值一笔1-500元，可获得50%的收益。"
    public String t_award_rules;
}
