package com.obvonor.chat.shop_order;

import java.io.Serializable;

/**
 * A photo of the device's albums, picked for a return request or a review.
 */
public class ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;
    public String sourcePath;
    public boolean isSelected;
    /** A photo already on the server (none is while picking). */
    private String community_image_url;

    public String getCommunity_image_url() {
        return community_image_url;
    }

    public void setCommunity_image_url(String community_image_url) {
        this.community_image_url = community_image_url;
    }
}
