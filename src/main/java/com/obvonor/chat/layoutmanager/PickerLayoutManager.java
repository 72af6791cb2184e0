package com.obvonor.chat.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wheel picker: shows itemCount rows, snaps a row to the middle, shrinks (scale) and fades (isAlpha)
 * the rows away from the middle, and reports the row that comes to rest in the middle.
 */
public class PickerLayoutManager extends LinearLayoutManager {
    private final RecyclerView recyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final int itemCount;
    private final float scale;
    private final boolean isAlpha;
    private OnPickerItemSelectedListener listener;

    public PickerLayoutManager(Context context, RecyclerView recyclerView, int orientation, boolean reverseLayout,
                               int itemCount, float scale, boolean isAlpha) {
        super(context, orientation, reverseLayout);
        this.recyclerView = recyclerView;
        this.itemCount = itemCount;
        this.scale = scale;
        this.isAlpha = isAlpha;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getItemCount() > 0 && itemCount > 0) {
            // itemCount rows tall (or wide), with half the rest as padding so the first and last rows reach the middle
            View child = recycler.getViewForPosition(0);
            measureChildWithMargins(child, 0, 0);
            int size = getOrientation() == VERTICAL ? child.getMeasuredHeight() : child.getMeasuredWidth();
            int padding = size * (itemCount - 1) / 2;
            if (getOrientation() == VERTICAL) {
                recyclerView.setPadding(0, padding, 0, padding);
                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), size * itemCount);
            } else {
                recyclerView.setPadding(padding, 0, padding, 0);
                setMeasuredDimension(size * itemCount, View.MeasureSpec.getSize(heightSpec));
            }
            recyclerView.setClipToPadding(false);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        scaleChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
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
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            View view = snapHelper.findSnapView(this);
            if (view != null) {
                listener.onItemSelected(view, getPosition(view));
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
            float fraction = middle == 0 ? 0 : Math.min(1, Math.abs(middle - center) / middle);
            float childScale = 1 - scale * fraction;
            child.setScaleX(childScale);
            child.setScaleY(childScale);
            if (isAlpha) {
                child.setAlpha(1 - fraction * 0.7f);
            }
        }
    }

    public void setOnPickerItemSelectedListener(OnPickerItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPickerItemSelectedListener {
        void onItemSelected(View view, int position);
    }
}
