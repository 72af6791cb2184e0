/*
 * Holds one chat contact's id and nickname as strings. It is Serializable so the pair can be
 * passed whole, and both fields stay null until set.
 */
package com.obvonor.chat.shopdetails;

import java.io.Serializable;

/**
 * A saved chat contact.
 */
public class ContactBean implements Serializable {
    private String echat_id;
    private String nickname;

    public String getEchat_id() {
        return echat_id;
    }

    public void setEchat_id(String echat_id) {
        this.echat_id = echat_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
