package com.obvonor.chat.shop;

/**
 * A shop article's head (its body is the web page).
 */
public class ArticleBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
