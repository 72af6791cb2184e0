/*
 * Lays out items so that a scroll settles on one whole item, using a PagerSnapHelper. Each scroll
 * step stores its delta in mDrift and tells the listener the direction and the first visible
 * position. When scrolling goes idle, the snapped page is reported with the direction of the last
 * step, followed by onPageScrollStateIdle.
 */
package com.obvonor.chat.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.listener.PageChangeListener;

/**
 * A LinearLayoutManager that turns one full page (one item) at a time and reports the page that
 * settles.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private PageChangeListener mListener;
    /**
     * Delta of the last scroll step. It keeps its value after the scroll stops and starts at 0,
     * which counts as forward.
     */
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching a snap helper throws if another fling listener is already set, so snapping is
        // left off in that case.
        if (view.getOnFlingListener() == null) {
            mSnapHelper.attachToRecyclerView(view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snap = mSnapHelper.findSnapView(this);
            if (snap != null && mListener != null) {
                // A last delta of 0 or more counts as moving to the next page.
                mListener.onPageSelected(getPosition(snap), mDrift >= 0);
                mListener.onPageScrollStateIdle();
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        // Steps of 0 are not reported.
        if (mListener != null && dx != 0) {
            mListener.onPageorientation(dx > 0, findFirstVisibleItemPosition());
        }
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        if (mListener != null && dy != 0) {
            mListener.onPageorientation(dy > 0, findFirstVisibleItemPosition());
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
