package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * One cover photo of a user's data (getPersonalData).
 */
public class CoverUrlBean extends BaseBean {
}
