/*
 * Moves the last child down by half of the finger's travel and draws no header view. Whether a
 * pull may start is decided here by the child's canScrollVertically(-1), where chanven cptr asks
 * the handler's checkCanDoRefresh instead.
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for chanven cptr's PtrFrameLayout (not served): pulling its content down while the
 * content is at its top moves it with the finger; let go far enough and the handler's
 * onRefreshBegin runs and the content stays lowered until refreshComplete.
 */
public class PtrFrameLayout extends FrameLayout {

    private final int touchSlop;
    private final float refreshDistance;
    private PtrHandler ptrHandler;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        // Loading more needs a load-more listener, which the app never sets, so there is nothing
        // to turn on or off.
    }

    public void refreshComplete() {
        refreshing = false;
        View content = content();
        if (content != null) {
            content.setTranslationY(0f);
        }
    }

    private View content() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && ptrHandler != null && content != null
                        && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        View content = content();
        float offset = Math.max(0f, ev.getY() - downY) / 2f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= refreshDistance) {
                    refreshing = true;
                    content.setTranslationY(refreshDistance);
                    ptrHandler.onRefreshBegin(this);
                } else {
                    content.setTranslationY(0f);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
