/*
 * A share option that pairs a display name with an int resource id. Its only constructor takes
 * both, so no instance can be created without them.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class ShareLayoutBean extends BaseBean {
    public String name;
    public int resId;

    public ShareLayoutBean(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }
}
