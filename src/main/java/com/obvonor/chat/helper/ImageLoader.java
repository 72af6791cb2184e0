package com.obvonor.chat.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;

/**
 * Loads network images into ImageViews with Glide, with a placeholder while loading and on error.
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop().into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        loadSizedImage(context, url, imageView, width, height);
    }

    public static void loadSizedImage(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(width, height).centerCrop().into(imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView, int width, int height) {
        loadSizedImage(context, url, imageView, width, height);
    }
}
