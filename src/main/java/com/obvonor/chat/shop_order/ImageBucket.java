package com.obvonor.chat.shop_order;

import java.util.ArrayList;
import java.util.List;

/**
 * An album of the device: its name and its photos.
 */
public class ImageBucket {
    public String bucketName;
    public List<ImageItem> images = new ArrayList<>();
    public boolean selected;
}
