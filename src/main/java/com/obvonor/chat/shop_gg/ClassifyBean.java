/*
 * Holds one goods category as strings: its id, the name shown on mobile and an image value, with
 * plain getters and setters.
 */
package com.obvonor.chat.shop_gg;

/**
 * A goods category.
 */
public class ClassifyBean {
    private String id;
    private String mobile_name;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile_name() {
        return mobile_name;
    }

    public void setMobile_name(String mobile_name) {
        this.mobile_name = mobile_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
