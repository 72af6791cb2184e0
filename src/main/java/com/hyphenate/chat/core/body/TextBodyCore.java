/*
 * Holds a message body's text, set once at construction and returned unchanged by getText.
 */
package com.hyphenate.chat.core.body;

public class TextBodyCore extends BodyCore {
    private String text;

    public TextBodyCore(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
