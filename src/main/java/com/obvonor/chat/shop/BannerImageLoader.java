/*
 * Adapts the banner library's image hook to Glide, so each banner path loads with the default
 * picture as placeholder and error image and its source is cached on disk.
 */
package com.obvonor.chat.shop;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {


    public BannerImageLoader() {
    }


    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Concatenating with an empty string turns any path object into text, so a null path
        // becomes the text "null" before FormatUtil.safeString sees it.
        Glide.with(context).load(FormatUtil.safeString(path+"")).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.default_pic).into(imageView);
        // Only non-web text paths are also set directly; other paths are left to Glide.
        if (path instanceof String) {
            Uri uri = Uri.parse((String) path);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                imageView.setImageURI(uri);
            }
        }



    }

}
