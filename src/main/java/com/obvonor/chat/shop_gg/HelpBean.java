/*
 * Holds one help centre article row, its id and its title, as plain strings that stay null until
 * their setters are called.
 */
package com.obvonor.chat.shop_gg;

/**
 * A help centre article row.
 */
public class HelpBean {
    private String article_id;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
