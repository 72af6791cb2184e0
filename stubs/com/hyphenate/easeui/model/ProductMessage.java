package com.hyphenate.easeui.model;

/**
 * Stand-in for EaseUI's product-card message (the chat UI kit, not served): the goods a customer
 * asks about, with its link, title, id, image, price and description.
 */
public class ProductMessage {

    private String url;
    private String title;
    private String goodsId;
    private String image;
    private String price;
    private String description;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
