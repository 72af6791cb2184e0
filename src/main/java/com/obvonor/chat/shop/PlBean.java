/*
 * Holds one review: the reviewer's name and avatar, the text, a numeric rank and the attached
 * image addresses.
 */
package com.obvonor.chat.shop;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods review.
 */
public class PlBean {
    private String username;
    private String content;
    /**
     * A float, so a missing key leaves 0 and fractional ranks are kept.
     */
    private float goods_rank;
    private String head_pic;
    /**
     * Null when the review has no img key; loop over it only after a null check.
     */
    private ArrayList<String> img;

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

    public float getGoods_rank() {
        return goods_rank;
    }

    public void setGoods_rank(float goods_rank) {
        this.goods_rank = goods_rank;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public ArrayList<String> getImg() {
        return img;
    }

    public void setImg(ArrayList<String> img) {
        this.img = img;
    }

}
