package com.obvonor.chat.shop;

import android.content.Context;

import java.util.List;

/**
 * Small shop helpers.
 */
public class CommonUtils {

    /** A size in pixels as scaled pixels (sp), for setTextSize. */
    public static int convertDimension(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
