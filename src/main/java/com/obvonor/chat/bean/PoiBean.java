/*
 * A place entry whose string fields default to empty strings instead of null.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class PoiBean extends BaseBean {
    public String title = "";
    public String detail = "";
    /**
     * Every new instance starts unselected.
     */
    public boolean isSelected = false;
    //城市
    public String addCity = "";
}
