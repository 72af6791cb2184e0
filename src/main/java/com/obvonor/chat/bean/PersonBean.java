/*
 * Public fields filled from the personal-data reply, with no logic of their own; L and C only fix
 * the element types of the lable and coverList lists.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.util.List;

/**
 * The own profile from getPersonalData: data, partner requirements (t_op_*), labels L and covers C.
 */
public class PersonBean<L, C> extends BaseBean {

    public String t_nickName;
    public String t_vocation;
    public String t_phone;
    public String t_weixin;
    public String t_constellation;
    public String t_city;
    public String t_autograph;
    public String t_handImg;
    public String t_edu;
    public String t_gam;
    public String t_income;
    public int t_height;
    public int t_age;
    /**
     * t_weight is the only double here; height and age are whole numbers.
     */
    public double t_weight;
    public int t_op_age;
    public int t_op_height;
    public String t_op_edu;
    public String t_op_income;
    public List<L> lable;
    public List<C> coverList;
}
