/*
 * A generic page wrapper holding a page count plus a typed list of items.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.util.List;

public class PageBean<T> extends BaseBean {
    public int pageCount;
    public List<T> data;//json中的data数据
}
