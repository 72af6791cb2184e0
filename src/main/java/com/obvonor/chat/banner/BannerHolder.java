package com.obvonor.chat.banner;

import android.content.Context;
import android.view.View;

/**
 *
 * @param <T>
 *            type of the bound data
 */
public interface BannerHolder<T> {
    /**
     * Create View
     */
    View createView(Context context);

    /**
     * Bind data to the created View
     *
     * @param position
     *            position of the data
     */
    void bindView(Context context, int position, T data);
}
