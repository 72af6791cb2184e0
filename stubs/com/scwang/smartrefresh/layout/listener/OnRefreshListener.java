package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.0.x's OnRefreshListener (com.scwang.smartrefresh, not served).
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
