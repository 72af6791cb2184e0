/*
 * A two-state switch drawn from four bitmaps: a wide bottom strip and a pressed strip, seen
 * through a frame-sized window, then the frame and a mask that uses DST_IN to cut everything to
 * the mask's shape. checked holds the state, and offset is the current horizontal drag, which
 * moves the window across the strip. A drag past half the slide range toggles the switch in
 * onTouchEvent. A plain tap reaches onClick through the normal View handling and toggles it there.
 * Both paths notify the OnToggleListener.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obvonor.chat.R;

public class SwitchButton extends View implements View.OnClickListener {
    /**
     * How far the window can slide: the bottom width minus the frame width, for example 100 − 60 =
     * 40 pixels.
     */
    private int slideRange;
    private Bitmap bottomBitmap;
    private Bitmap pressedBitmap;
    private Bitmap frameBitmap;
    private Bitmap maskBitmap;
    private boolean checked = false;
    private float downX = 0.0f;
    /**
     * The drag distance in pixels since the touch went down, kept within ±slideRange and 0 when
     * the switch is idle.
     */
    private int offset;
    private float currentX=0.0f;
    private Rect frameRect;
    private Rect clipRect;
    private Paint paint;
    private OnToggleListener listener;
    /**
     * Set when a move goes in the direction that cannot change the current state, so the release
     * that follows does nothing.
     */
    private boolean dragged;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        frameRect = null;
        clipRect = null;
        offset = 0;
        paint = null;
        listener = null;
        dragged = false;
        initialize();
    }

    public void initialize() {
        bottomBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_bottom);
        pressedBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_btn_pressed);
        frameBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_frame);
        maskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.switch_mask);
        setOnClickListener(this);
        // Returning false lets every event go on to onTouchEvent.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        slideRange = bottomBitmap.getWidth() - frameBitmap.getWidth();
        frameRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        clipRect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        // DST_IN keeps the pixels already in the layer only where the mask is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view is always exactly the size of the frame bitmap.
        int width = frameBitmap.getWidth();
        int height = frameBitmap.getHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves can only leave a positive offset when checked and a negative one when unchecked.
        // Checked at rest shows the right part of the strip, from slideRange to the full width,
        // and unchecked shows the left part, from 0 to the frame width. Dragging shifts the
        // window; for example, checked with slideRange 40, frame width 60 and offset 10 gives
        // 30..90.
        if (offset > 0 || (offset == 0 && checked)) {
            if (clipRect != null) {
                clipRect.set(slideRange - offset, 0, bottomBitmap.getWidth() - offset, frameBitmap.getHeight());
            }
        } else if (offset < 0 || (offset == 0 && !checked)) {
            if (clipRect != null) {
                clipRect.set(-offset, 0, frameBitmap.getWidth() - offset, frameBitmap.getHeight());
            }
        }
        Rect rect = frameRect;
        RectF frameF = new RectF(rect);
        // The offscreen layer lets the DST_IN mask act only on the bitmaps drawn inside it and not
        // on the parent's pixels.
        int layerId = canvas.saveLayer(frameF, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // The bottom and pressed strips share the sliding window, while the frame and mask stay
        // fixed at the origin.
        canvas.drawBitmap(bottomBitmap, clipRect, rect, null);
        canvas.drawBitmap(pressedBitmap, clipRect, rect, null);
        canvas.drawBitmap(frameBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        canvas.restoreToCount(layerId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragged = false;
                invalidate();
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                // A drag toward the state the switch already has is reset to 0 and flagged as
                // dragged.
                offset = (int)(currentX - downX);
                if ((checked && offset < 0) || (!checked && offset > 0)) {
                    dragged = true;
                    offset = 0;
                }
                // Clamp; for example, with slideRange 40, a drag of 55 becomes 40.
                if (Math.abs(offset) > slideRange) {
                    offset = offset > 0 ? slideRange : -slideRange;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Releasing below half the range snaps back, and releasing above half toggles.
                // Exactly slideRange/2 matches neither test and falls to the default handling.
                if ((Math.abs(offset) > 0) && (Math.abs(offset) < slideRange / 2)) {
                    offset = 0;
                    invalidate();
                } else if ((Math.abs(offset) > slideRange / 2) && Math.abs(offset) <= slideRange) {
                    offset = offset > 0 ? slideRange : -slideRange;
                    checked = !checked;
                    if (listener != null)
                        listener.onToggle(this, checked);
                    invalidate();
                    // The redraw happens later, so it uses offset 0 with the new checked state,
                    // which is the resting picture for that state.
                    offset = 0;
                } else if (offset == 0 && dragged) {
                    offset = 0;
                    dragged = false;
                } else {
                    // A release with no drag goes to View handling, which can call onClick and
                    // toggle the switch.
                    result = super.onTouchEvent(event);
                }
                break;
            default:
                invalidate();
                result = super.onTouchEvent(event);
        }
        return result;
    }

    public void setOnToggleListener(OnToggleListener l) {
        this.listener = l;
    }

    @Override
    public void onClick(View v) {
        // Toggles the same way a full drag does; offset is cleared before the deferred redraw, so
        // only the new state shows.
        offset = checked ? slideRange : -slideRange;
        checked = !checked;
        if (listener != null)
            listener.onToggle(this, checked);
        invalidate();
        offset = 0;
    }

    public interface OnToggleListener {
        void onToggle(SwitchButton button, boolean checked);
    }

}
