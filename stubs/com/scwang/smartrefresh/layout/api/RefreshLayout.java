package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (com.scwang.smartrefresh, not served):
 * the calls the screens make to end a refresh or a load-more.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmoreWithNoMoreData();

    RefreshLayout setEnableLoadmore(boolean enable);

    RefreshLayout resetNoMoreData();
}
