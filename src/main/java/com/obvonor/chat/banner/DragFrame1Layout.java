package com.obvonor.chat.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The profile page's "slide to send a gift": the same slide to confirm as DragFrame2Layout.
 */
public class DragFrame1Layout extends DragFrame2Layout {

    public DragFrame1Layout(Context context) {
        super(context);
    }

    public DragFrame1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
