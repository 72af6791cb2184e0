/*
 * Turns a horizontal drag into a confirm action. onInterceptTouchEvent claims every touch, and
 * onTouchEvent moves the first child by the finger's distance from downX. On release it resets the
 * child and calls OnDragListener.onDrag() when that distance passed half the layout width.
 */
package com.obvonor.chat.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slide to confirm: the first child follows a finger dragged to the right; let go past half the
 * width, the listener's onDrag() runs. The child goes back to the start either way.
 */
public class DragFrame2Layout extends FrameLayout {

    private OnDragListener onDragListener;
    private float downX;

    public DragFrame2Layout(Context context) {
        super(context);
    }

    public DragFrame2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener listener) {
        onDragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true routes all touches to this layout's onTouchEvent, so the children never
        // receive them.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View thumb = getChildAt(0);
        // Leftward drags count as zero; on ACTION_DOWN this uses the previous downX, but the value
        // is not used in that case.
        float dx = Math.max(0, event.getX() - downX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (thumb != null) {
                    // Clamped so the child stops at the right edge: a width of 600 and a child of
                    // 100 allow at most 500.
                    thumb.setTranslationX(Math.min(dx, getWidth() - thumb.getWidth()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (thumb != null) {
                    thumb.setTranslationX(0);
                }
                // Uses the unclamped distance: with a width of 600, releasing 350 px right of the
                // touch-down fires (350 > 300), while 250 px does not; ACTION_CANCEL resets
                // without firing.
                if (dx > getWidth() / 2f && onDragListener != null) {
                    onDragListener.onDrag();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (thumb != null) {
                    thumb.setTranslationX(0);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDragListener {
        void onDrag();
    }
}
