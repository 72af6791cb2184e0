/*
 * Describes one full-width banner; ShopApi.getBannerList returns a list of these for the place
 * named by its type argument. It has the same fields as GroomBrandBean.BannerListBean but is a
 * separate class, so a change to one leaves the other as it was.
 */
package com.obvonor.chat.shop;

/**
 * A full-width banner; type 1 article, 2 video, 3 goods, 4 category.
 */
public class HomeBannerBean {
    /**
     * Stays 0 when the key is missing, outside the codes 1 to 4 given above.
     */
    private int type;
    private String link_outside_id;
    private String url;
    private String title;
    private String photo_path;
    /**
     * Size values are strings and must be parsed before any aspect-ratio math.
     */
    private String width;
    private String height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink_outside_id() {
        return link_outside_id;
    }

    public void setLink_outside_id(String link_outside_id) {
        this.link_outside_id = link_outside_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

}
