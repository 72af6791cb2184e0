/*
 * Hides its children from inflation until displayPanel; while shown, the layer dims its
 * background, takes every touch, and an up event outside all children's bounds hides them again.
 */
package me.next.slidebottompanel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for SlideBottomPanel (not served): a full-size layer whose children form a panel that
 * is hidden until displayPanel; while shown the layer dims what lies behind, and a tap outside
 * the panel hides it again.
 */
public class SlideBottomPanel extends FrameLayout {

    private static final int DIM_COLOR = 0x99000000;
    private boolean panelShowing;

    public SlideBottomPanel(Context context) {
        super(context);
    }

    public SlideBottomPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hide();
    }

    public boolean isPanelShowing() {
        return panelShowing;
    }

    public void displayPanel() {
        panelShowing = true;
        setBackgroundColor(DIM_COLOR);
        setChildrenVisibility(VISIBLE);
    }

    public void hide() {
        panelShowing = false;
        setBackgroundColor(Color.TRANSPARENT);
        setChildrenVisibility(GONE);
    }

    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!panelShowing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !onChild(event.getX(), event.getY())) {
            hide();
        }
        return true;
    }

    private boolean onChild(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return true;
            }
        }
        return false;
    }
}
