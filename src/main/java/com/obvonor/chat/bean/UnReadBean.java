/*
 * A generic wrapper that pairs an unread total count with one typed payload object.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class UnReadBean<T> extends BaseBean {
    //                未读消息总条数
    public int totalCount;
    //                "data": {
    public T data;
}
