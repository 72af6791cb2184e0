/*
 * Shows a list of image address strings, loading each one with Glide into the iv_image view of an
 * image_item row.
 */
package com.obvonor.chat.shop_gg;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;

import java.util.List;

public class ImageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.BaseViewHolder> {
    public ImageAdapter(List<String> data) {
        super(R.layout.image_item, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, String item) {
        ImageView SimpleDraweeView=(ImageView)helper.getView(R.id.iv_image);
        // Bypasses Glide's memory cache but keeps the downloaded source on disk; default_pic shows
        // while loading and on error, and the image is center-cropped. The string first passes
        // through FormatUtil.safeString.
        Glide.with(mContext).load(FormatUtil.safeString(item)).skipMemoryCache(true)
                .placeholder(R.drawable.default_pic)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .error(R.drawable.default_pic)
                .centerCrop()
                .into(SimpleDraweeView);
    }
}
