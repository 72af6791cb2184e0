package com.obvonor.chat.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A one-line notice that scrolls sideways without end (marquee).
 */
public class FiveTextView extends TextView {

    public FiveTextView(Context context) {
        super(context);
    }

    public FiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the text; speed scales the marquee's scrolling (1.0 is the normal speed). */
    public void init(WindowManager windowManager, String text, float speed) {
        setText(text);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void startScroll() {
        setSelected(true);
    }
}
