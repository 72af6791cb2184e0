/*
 * Extends ScrollView and passes each scroll change on to one registered listener, after
 * ScrollView's own handling has run.
 */
package com.obvonor.chat.shopdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll change to one listener.
 */
public class MyScrollview extends ScrollView {

    private OnScrollChangedListener listener;

    /**
     * The only constructor takes an AttributeSet, so the view suits layout inflation; there is no
     * constructor that takes a Context alone.
     */
    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Replaces any earlier listener, and passing null stops the reports.
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // While no listener is set, scrolls are handled by ScrollView alone.
        if (listener != null) {
            listener.onScrollChanged(x, y, oldx, oldy);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int x, int scrollY, int oldx, int oldy);
    }
}
