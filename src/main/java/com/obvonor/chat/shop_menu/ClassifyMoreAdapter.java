/*
 * Binds each banner to an image row that spans the screen width, with a height that keeps the
 * banner's own width-to-height ratio. The screen width comes from the owning ClassifyMoreActivity,
 * and the banner's width and height arrive as strings that are parsed here.
 */
package com.obvonor.chat.shop_menu;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop.HomeBannerBean;

import java.util.List;

public class ClassifyMoreAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HomeBannerBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Used only to read the screen width during binding.
     */
    ClassifyMoreActivity activity;

    public ClassifyMoreAdapter(List<HomeBannerBean> data, ClassifyMoreActivity activity) {
        super(R.layout.more_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, HomeBannerBean item) {

        ImageView image = (ImageView) helper.getView(R.id.banner);
        //计算图片的高度
        int maxWidth = activity.getScreenWidth();//屏幕最大宽度
        int height = maxWidth;
        int width = maxWidth;

        // If either size string fails to parse, both fall back to the screen width, which gives a
        // square image.
        try {
            height = Integer.parseInt(item.getHeight());
            width = Integer.parseInt(item.getWidth());
        } catch (Exception e) {
            width = maxWidth;
            height = maxWidth;
        }

        //要显示的空间高度
        double destHeight = height * 1.0f / (width * 1.0f / (maxWidth * 1.0f));
        // Example: a 750 x 300 banner on a 1080 px wide screen gives 300 / (750 / 1080) = 432.
        int imageHeight = (int) destHeight;
        // A zero or negative result falls back to a square of screen width.
        imageHeight = imageHeight > 0 ? imageHeight : maxWidth;

        // override makes Glide decode at exactly the computed size, and centerCrop fills it; the
        // memory cache is skipped, so each bind loads the image again from disk or network.
        Glide.with(mContext).load(FormatUtil.safeString(item.getPhoto_path())).asBitmap().skipMemoryCache(true).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.default_pic).centerCrop().override(maxWidth, imageHeight).into(image);

    }
}
