/*
 * Holds one hot search keyword as a single title string, which is null until set.
 */
package com.obvonor.chat.shop_gg;

/**
 * A hot search keyword.
 */
public class SearchBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
