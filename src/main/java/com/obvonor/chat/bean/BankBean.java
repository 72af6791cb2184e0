package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A way income is paid out.
 */
public class BankBean extends BaseBean {
    public String bankName;
}
