/*
 * Scales only page height: 1 - |position| is floored at 0.9, so the scale falls from 1 to 0.9
 * within |position| 0.1 (0.95 at 0.05).
 */
package com.obvonor.chat.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class VerticalScalePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            // [-Infinity,-1)
            page.setScaleY(0.9F);
        } else if (position <= 1) {
            // [-1,1]
            page.setScaleY(Math.max(0.9F, 1 - Math.abs(position)));
        } else {
            // (1,+Infinity]
            page.setScaleY(0.9F);
        }
    }
}
