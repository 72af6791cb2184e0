package com.obvonor.chat.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.listener.PageChangeListener;

/**
 * A LinearLayoutManager that snaps to one item a page and reports the pages to a PageChangeListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private PageChangeListener mListener;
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
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (mListener != null && getChildCount() == 1) {
                    mListener.onInitialized();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (mListener != null) {
                    mListener.onPageReleased(mDrift >= 0, getPosition(view));
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            View view = mSnapHelper.findSnapView(this);
            if (view != null) {
                int position = getPosition(view);
                mListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
