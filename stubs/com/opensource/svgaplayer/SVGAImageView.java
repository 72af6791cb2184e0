// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served): no SVGA renderer.
// An ImageView that counts its loops and whether it was started; nothing is animated.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void startAnimation() {
        animating = getDrawable() instanceof SVGADrawable;
    }
}
