/*
 * Wraps Glide so every load shares one placeholder, shown both while loading and on error, and
 * caches the source data on disk. Each public method starts a request for a URL, Uri or byte array
 * and passes it through request for those defaults. It then adds a size override and a crop or
 * transformation before loading into the view.
 */
package com.obvonor.chat.helper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.transform.CircleCropTransformation;
import com.obvonor.chat.transform.RoundedCornersTransformation;

/**
 * Loads images into ImageViews with Glide, with a placeholder while loading and on error: plain,
 * sized, with rounded corners, or round (head images).
 */
public class ImageLoader {

    /**
     * Common settings for every load; DiskCacheStrategy.SOURCE stores the fetched original, so
     * loads at different override sizes can reuse it.
     */
    private static <T> DrawableRequestBuilder<T> request(DrawableRequestBuilder<T> builder) {
        return builder.placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Scales the image to fill the view and crops what overflows.
        request(Glide.with(context).load(url)).centerCrop().into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        request(Glide.with(context).load(url)).override(width, height).centerCrop().into(imageView);
    }

    /**
     * Rounded corners of radius dp.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int radius, int width, int height) {
        // No centerCrop here: the rounded-corner transformation alone shapes the image at the
        // given override size.
        request(Glide.with(context).load(url)).override(width, height)
                .transform(new RoundedCornersTransformation(context, radius)).into(imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        // Head images are cropped to a circle; with no override, the size comes from the view.
        request(Glide.with(context).load(url)).transform(new CircleCropTransformation(context)).into(imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView, int width, int height) {
        request(Glide.with(context).load(url)).override(width, height)
                .transform(new CircleCropTransformation(context)).into(imageView);
    }

    /**
     * A local Uri, circle-cropped like the head images.
     */
    public static void loadCropped(Context context, Uri uri, ImageView imageView, int width, int height) {
        request(Glide.with(context).load(uri)).override(width, height)
                .transform(new CircleCropTransformation(context)).into(imageView);
    }

    /**
     * The same circle crop for an image held in memory.
     */
    public static void loadBytes(Context context, byte[] bytes, ImageView imageView, int width, int height) {
        request(Glide.with(context).load(bytes)).override(width, height)
                .transform(new CircleCropTransformation(context)).into(imageView);
    }
}
