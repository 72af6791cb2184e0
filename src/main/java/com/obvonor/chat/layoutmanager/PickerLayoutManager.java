/*
 * Lays out a list as a wheel picker. onLayoutChildren pads the RecyclerView by half the visible
 * rows so that the first and last rows can reach the middle. The LinearSnapHelper attached in
 * onAttachedToWindow then settles a row there after each fling. After every layout and scroll
 * step, scaleChildren shrinks each row by its distance from the middle, and fades it when alpha is
 * on. When scrolling goes idle, the snapped row and its adapter position go to the listener.
 */
package com.obvonor.chat.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A wheel picker: a list that snaps its rows to the middle, shrinks (scale) and fades (alpha) the
 * rows away from it, shows visibleCount rows and reports the row that stops in the middle.
 */
public class PickerLayoutManager extends LinearLayoutManager {

    /**
     * Padded in onLayoutChildren. The check there compares against the attached view's own
     * padding, so this should be that same view.
     */
    private final RecyclerView mRecyclerView;
    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper();
    private final int mVisibleCount;
    /**
     * How much a row shrinks at the edge: a row half the list's size or more away from the middle
     * is drawn at 1 - mScale.
     */
    private final float mScale;
    private final boolean mIsAlpha;
    private OnPickerItemSelectedListener mListener;

    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout,
                               int visibleCount, float scale, boolean isAlpha) {
        super(context, orientation, reverseLayout);
        mRecyclerView = recyclerView;
        mVisibleCount = visibleCount;
        mScale = scale;
        mIsAlpha = isAlpha;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Snapping starts once the manager joins a RecyclerView. Without it, a scroll could stop
        // between rows and the reported row would not be centred.
        mSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getItemCount() > 0 && getChildCount() > 0) {
            // Room for visibleCount rows, the first and the last able to stop in the middle.
            int size = getOrientation() == VERTICAL ? getChildAt(0).getMeasuredHeight() : getChildAt(0).getMeasuredWidth();
            // Integer halving: visibleCount 5 with 40 px rows gives 2 * 40 = 80 px on each side.
            // An even count such as 4 also gives 2 rows of padding.
            int padding = size * (mVisibleCount / 2);
            // True when the padding is not yet the wanted value, as on the first layout or after
            // the row size changes. Later layouts skip the second pass.
            boolean first = padding != (getOrientation() == VERTICAL ? getPaddingTop() : getPaddingLeft());
            if (getOrientation() == VERTICAL) {
                mRecyclerView.setPadding(0, padding, 0, padding);
            } else {
                mRecyclerView.setPadding(padding, 0, padding, 0);
            }
            mRecyclerView.setClipToPadding(false);
            if (first) {
                // The rows were laid out before the padding: again, the first row in the middle (the
                // row reported is the one shown there).
                scrollToPositionWithOffset(getPosition(getChildAt(0)), 0);
                super.onLayoutChildren(recycler, state);
            }
        }
        scaleChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Scale is recomputed after every scroll step, since each row's distance from the middle
        // changes with it.
        scaleChildren();
        return scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports only once scrolling has settled, so the snapped row is the one in the middle.
        // With no listener or no snap view, nothing is sent.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            View view = mSnapHelper.findSnapView(this);
            if (view != null) {
                mListener.onItemSelected(view, getPosition(view));
            }
        }
    }

    private void scaleChildren() {
        boolean vertical = getOrientation() == VERTICAL;
        float middle = vertical ? getHeight() / 2f : getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float center = vertical ? (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                    : (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // Distance from the middle as a share of half the list, capped at 1; a zero size
            // counts as centred. Example: height 400, so middle 200, and a row centred at 300
            // gives 100 / 200 = 0.5. With mScale 0.4 that row is drawn at 0.8 scale and, with
            // alpha on, at 0.5 opacity.
            float fraction = middle == 0 ? 0 : Math.min(1f, Math.abs(middle - center) / middle);
            float scale = 1f - mScale * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (mIsAlpha) {
                child.setAlpha(1f - fraction);
            }
        }
    }

    public void setOnPickerItemSelectedListener(OnPickerItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnPickerItemSelectedListener {
        void onItemSelected(View view, int position);
    }
}
