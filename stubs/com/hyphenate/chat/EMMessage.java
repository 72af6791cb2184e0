package com.hyphenate.chat;

/**
 * Stand-in for the Easemob IM SDK's message (not served): a text to one user.
 */
public class EMMessage {

    final String text;
    private final String to;

    private EMMessage(String text, String to) {
        this.text = text;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(content, username);
    }

    public String getTo() {
        return to;
    }
}
