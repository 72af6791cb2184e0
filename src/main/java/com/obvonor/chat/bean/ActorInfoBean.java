/*
 * Plain fields filled from the getUserData reply, with no logic of their own; the type parameters
 * only fix the element types of the two lists, Ch for anchorSetup and C for lunbotu.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.util.List;

/**
 * A user's data (getUserData): profile and partner requirements.
 */
public class ActorInfoBean<C, L, Ch> extends BaseBean {
    public String t_nickName;
    public String t_vocation;
    public int t_age;
    public String t_city;
    public int t_is_vip;
    public int isCertification;
    public String t_autograph;
    public String t_income;
    public String t_edu;
    public String t_gam;
    /**
     * The t_op_* fields hold the partner requirements, kept apart from the user's own t_age,
     * t_income and t_edu above.
     */
    public int t_op_age;
    public int t_op_height;
    public String t_op_edu;
    public String t_op_income;
    public long groupId;
    public String t_handImg;
    public int totalCount;
    public int t_sex;
    public int t_idcard;
    public int isFollow;
    public int t_onLine;
    public int t_role;
    public List<Ch> anchorSetup;
    public List<C> lunbotu;
}
