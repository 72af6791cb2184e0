package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the Pili (Qiniu) player's video view: an empty view in the layout, no player.
 */
public class PLVideoView extends FrameLayout {

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
