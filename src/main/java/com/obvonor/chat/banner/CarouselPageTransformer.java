/*
 * Lays out carousel pages so the centered page shows at full size while its neighbours shrink and
 * slide inward. The first call caches the padding ratio, page width and edge offset. Later calls
 * reuse these cached values.
 */
package com.obvonor.chat.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CarouselPageTransformer implements ViewPager.PageTransformer {
    private float edgeOffset = 0;//两边页面的偏移值
    private float pageWidth = 0;//实际的pageWidth
    private float paddingRatio = 0;//实际和父控件的占比
    private float maxScale = 1;//滑到中点的scale
    private float minScale = 0.9F;//两边页面的缩放值
    private ViewPager viewPager;
    private int pageMargin;

    CarouselPageTransformer(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        // Computed only once, as left padding over content width. For example, 100 px of padding
        // on each side of a 1000 px pager gives 100/800 = 0.125, which shifts position so the
        // padded page sits at 0.
        if (paddingRatio == 0) {
            float paddingLeft = viewPager.getPaddingLeft();
            float paddingRight = viewPager.getPaddingRight();
            paddingRatio = paddingLeft / (viewPager.getMeasuredWidth() - paddingLeft - paddingRight);
        }
        position -= paddingRatio;
        if (pageWidth == 0) {
            pageWidth = view.getWidth();
            // With scales 1 and 0.9 the offset is 0.05 of the page width, for example 50 px for a
            // 1000 px page.
            edgeOffset = (2.0F - maxScale - minScale) * pageWidth / 2;
        }
        // Pages beyond one page away keep the minimum scale and move toward the centre by the edge
        // offset.
        if (position <= -1F) {
            view.setTranslationX(edgeOffset + pageMargin);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        } else if (position <= 1) {
            // Grows linearly from minScale at |position| 1 to maxScale at 0. At 0.5 it is 0.9 +
            // 0.05 = 0.95, with a translation of -25 px for a 50 px offset.
            float scale = (maxScale - minScale) * Math.abs(1 - Math.abs(position));//当前设当滑动到中点时为1，两边为0，此时的放大值
            float translate = -edgeOffset * position;
            if (position <= -0.5) {
                view.setTranslationX(translate + pageMargin * Math.abs(Math.abs(position) - 0.5F) / 0.5F);
            } else if (position <= 0) {//中间偏左
                view.setTranslationX(translate);
            } else if (position >= 0.5) {
                view.setTranslationX(translate - pageMargin * Math.abs(Math.abs(position) - 0.5F) / 0.5F);
            } else {//中间偏右
                view.setTranslationX(translate);
            }


            view.setScaleX(minScale + scale);//当前最小是0.9，那么认为0.9是最低值，1.0是最大值，所以scale的范围应该在0—0.1之间
            view.setScaleY(minScale + scale);
        } else {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setTranslationX(-edgeOffset - pageMargin);
        }
    }
}
