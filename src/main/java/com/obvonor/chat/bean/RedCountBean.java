/*
 * Carries one integer count field, which stays zero until it is set.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class RedCountBean extends BaseBean {
    //    最大个数
    public int total;
}
