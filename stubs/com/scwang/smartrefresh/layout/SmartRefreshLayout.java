/*
 * A refresh or load-more starts only on release, after the finger has moved 100 raw pixels between
 * press and release. No header or footer is drawn and the content never moves, whereas the library
 * drags the content and shows its header or footer as the pull goes on.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served): a plain layout
 * around one scrolling child. Pulling down at the top calls the refresh listener; pulling up at
 * the bottom calls the load-more listener, until a load-more ends with no more data.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DISTANCE = 100;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreFinished;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            View content = getChildAt(0);
            float dy = ev.getY() - downY;
            if (dy > PULL_DISTANCE && enableRefresh && !refreshing && !loading && refreshListener != null
                    && (content == null || !content.canScrollVertically(-1))) {
                refreshing = true;
                loadmoreFinished = false;
                refreshListener.onRefresh(this);
            } else if (dy < -PULL_DISTANCE && enableLoadmore && !loadmoreFinished && !refreshing
                    && !loading && loadmoreListener != null
                    && (content == null || !content.canScrollVertically(1))) {
                loading = true;
                loadmoreListener.onLoadmore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmoreWithNoMoreData() {
        loading = false;
        loadmoreFinished = true;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    /** Loads more again at the bottom after a finishLoadmoreWithNoMoreData. */
    @Override
    public RefreshLayout resetNoMoreData() {
        loadmoreFinished = false;
        return this;
    }

    public boolean isLoadmoreFinished() {
        return loadmoreFinished;
    }
}
