package com.obvonor.chat.util;

import android.app.Activity;
import android.content.Context;

/**
 * dp to px, and widths taken from the screen.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The width of one cell of a three-column grid with 10dp margins.
     */
    public static int getItemWidth(Activity activity) {
        return (getScreenWidth(activity) - dp2px(activity, 40)) / 3;
    }
}
