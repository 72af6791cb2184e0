package com.obvonor.chat.shopdetails;

/**
 * An Alipay order: its order string.
 */
public class PayBean {
    private String partner;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }
}
