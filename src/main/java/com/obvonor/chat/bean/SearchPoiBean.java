/*
 * A place search result with a name, address, city and the text that was searched; all four fields
 * default to null.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class SearchPoiBean extends BaseBean {
    public String name;
    public String address;
    //    城市
    public String addCity;
    public String searchText;

}
