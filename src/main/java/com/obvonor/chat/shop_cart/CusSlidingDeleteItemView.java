/*
 * A horizontal scroll row that reveals a delete view (id tv_delete) when swiped, then snaps fully
 * open or fully closed when the finger lifts. The reveal width is the delete view's width, read
 * again on each layout change. settle opens the row when it has scrolled at least half that width.
 * A listener must be set before any touch arrives, since touch handling calls it without a null
 * check; it is told about each down or move and each opening.
 */
package com.obvonor.chat.shop_cart;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.obvonor.chat.R;

public class CusSlidingDeleteItemView extends HorizontalScrollView
{
    private SlidingDeleteListener listener;
    private int scrollWidth;
    /**
     * Boxed Boolean, changed only by settle and close.
     */
    private Boolean opened = false;
    private TextView deleteView;
    private Boolean initialized = false;

    public CusSlidingDeleteItemView(Context context) {
        this(context, null);
    }

    public CusSlidingDeleteItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusSlidingDeleteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!initialized)
        {
            // The lookup runs only on the first measure, so the delete view must already be a
            // child at that point.
            deleteView = findViewById(R.id.tv_delete);
            initialized = true;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        // On a size or position change, the row resets to closed and reads the delete view's width
        // again.
        if (changed)
        {
            this.scrollTo(0, 0);
            scrollWidth = deleteView.getWidth();
            Log.i("asd", "mScrollWidth:" + scrollWidth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        boolean flag = true;
        // DOWN and MOVE notify the listener and then fall through to the default branch, so the
        // scroll view still follows the drag; UP and CANCEL skip super and snap instead, so the
        // base class never starts a fling.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                listener.onSlideStart(this);
            default:
                flag = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                flag = true;
                break;
        }
        return flag;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void settle()
    {
        // With a 120 px delete view, a release at scrollX 60 opens the row to 120, and a release
        // at 59 closes it to 0.
        if (getScrollX() >= scrollWidth / 2)
        {
            this.smoothScrollTo(scrollWidth, 0);
            opened = true;
            // Only opening notifies the listener; closing is silent.
            listener.onItemOpened(this);
        } else {
            this.smoothScrollTo(0, 0);
            opened = false;
        }
    }

    public void close()
    {
        // Does nothing for a row not marked open, even if it is partly scrolled.
        if (opened) {
            this.smoothScrollTo(0, 0);
            opened = false;
        }
    }

    public void setListener(SlidingDeleteListener listener)
    {
        this.listener = listener;
    }

    public interface SlidingDeleteListener {
        void onSlideStart(CusSlidingDeleteItemView itemView);
        void onItemOpened(View itemView);
    }
}
