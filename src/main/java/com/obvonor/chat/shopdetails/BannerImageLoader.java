/*
 * Supplies the banner widget's image loader: each displayImage call hands the given path or object
 * to Glide, which caches the source on disk, fits it centered, and shows default_pic if loading
 * fails.
 */
package com.obvonor.chat.shopdetails;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.default_pic)
                .fitCenter()
                .into(imageView);
    }
}
