package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

import java.util.List;

/**
 * Like PageBean but adds monthTotal. It is not a subclass, so the two cannot be used
 * interchangeably.
 */
public class PageBeanOne<T> extends BaseBean {
    public int pageCount;
    //    {combopay=0, spread=0, member=0, other=0, videocall=0, vip=0, gift=0}
    public int monthTotal;
    public List<T> data;//json中的data数据
}
