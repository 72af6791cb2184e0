package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for chanven cptr's PtrClassicFrameLayout (not served): the pull-to-refresh frame as
 * layouts name it.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
