package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;
import java.util.List;

/**
 * A user's data (getPersonalData): its cover photos.
 */
public class PersonBean<L, C> extends BaseBean {
    public List<C> coverList;
}
