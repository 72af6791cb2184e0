package com.obvonor.chat.base;

import java.util.List;

/**
 * Reply of the chat API whose m_object is a list.
 */
public class BaseListResponse<T> extends BaseBean {
    public int m_istatus;
    public String m_strMessage;
    public List<T> m_object;
}
