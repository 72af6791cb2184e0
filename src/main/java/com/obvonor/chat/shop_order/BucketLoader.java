/*
 * Groups the media store's images into albums by bucket name and caches the result. getInstance
 * keeps one loader and replaces it whenever a different Context object is passed, which also drops
 * the cached list. loadBuckets queries the id, path and bucket name of every image and files each
 * one into the album of its name, in the order each name is first seen. Later calls return that
 * same list unless refresh is true.
 */
package com.obvonor.chat.shop_order;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's albums, read from the media store's images.
 */
public class BucketLoader {
    private static BucketLoader instance;
    private final Context context;
    private List<ImageBucket> buckets;

    private BucketLoader(Context context) {
        this.context = context;
    }

    /** One loader for the application context it is given. */
    public static BucketLoader getInstance(Context context) {
        // The Context is compared by reference, so alternating between an Activity and the
        // application context builds a new loader, and a fresh query, on each switch.
        if (instance == null || instance.context != context) {
            instance = new BucketLoader(context);
        }
        return instance;
    }

    /** The albums, read again when refresh is set or none were read yet. */
    public List<ImageBucket> loadBuckets(boolean refresh) {
        if (buckets != null && !refresh) {
            return buckets;
        }
        Map<String, ImageBucket> byName = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
        // A null cursor yields an empty list, and that empty list is cached like any other result.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.sourcePath = cursor.getString(1);
                // Albums are keyed by display name, so rows that share a name land in one album.
                ImageBucket bucket = byName.get(cursor.getString(2));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(2);
                    byName.put(bucket.bucketName, bucket);
                }
                bucket.images.add(item);
            }
            cursor.close();
        }
        // A new list is built on every reload, so a list handed out earlier keeps the old albums.
        buckets = new ArrayList<>(byName.values());
        return buckets;
    }
}
