package com.obvonor.chat.base;

/**
 * Reply of the chat API: m_istatus 1 is success.
 */
public class BaseResponse<T> extends BaseBean {
    public int m_istatus;
    public String m_strMessage;
    public T m_object;
}
