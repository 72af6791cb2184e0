/*
 * Holds one product-page review, the reviewer's username and the review text, as strings that
 * CommentAdapter shows in each row.
 */
package com.obvonor.chat.shopdetails;

/**
 * A review shown on the product page.
 */
public class CommentMyBean {
    private String username;
    private String content;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
