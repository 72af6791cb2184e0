package com.obvonor.chat.shopdetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A tappable row of the shop screens (a label with an arrow that opens a picker).
 */
public class SPArrowRowView extends LinearLayout {
    public SPArrowRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
