/*
 * Lists the user's gold detail records page by page in a pull-to-refresh list. onContentAdded
 * wires the refresh and load-more gestures and loads page 1. Both gestures go through
 * getGoldDetails, which posts the user id and page and, on reply, replaces the list (refresh) or
 * extends it (load more) before handing the whole list to the adapter. mCurrentPage records the
 * last page that loaded, so load more asks for the page after it.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.EarnDetailAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ActorEarnDetailListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The spending record: the caller's gold records, newest first, 10 a page (EarnDetailAdapter).
 */
public class AccountBalanceActivity extends BaseActivity {

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mContentRv;
    EarnDetailAdapter mAdapter;
    /**
     * Accumulates every loaded page; the adapter receives this same list after each successful
     * reply.
     */
    private final List<ActorEarnDetailListBean> mRecords = new ArrayList<>();
    /**
     * Last page that loaded successfully; a failed load-more leaves it unchanged, so the next
     * gesture asks for the same page again.
     */
    private int mCurrentPage = 1;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_account_balance);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.expense_calendar);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mContentRv = findViewById(R.id.content_rv);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EarnDetailAdapter(this);
        mContentRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGoldDetails(true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the next page, e.g. page 3 after pages 1 and 2 have loaded.
                getGoldDetails(false, mCurrentPage + 1);
            }
        });
        getGoldDetails(true, 1);
    }

    private void getGoldDetails(final boolean isRefresh, final int page) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("page", String.valueOf(page));
        OkHttpUtils.post().url("https://app.example/app/getUserGoldDetails.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<ActorEarnDetailListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<ActorEarnDetailListBean>> response, int id) {
                // The spinner is stopped before any check, so a failed or empty reply still ends
                // the refresh or load-more animation.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
                if (response == null || response.m_istatus != 1 || response.m_object == null || response.m_object.data == null) {
                    return;
                }
                List<ActorEarnDetailListBean> records = response.m_object.data;
                // A refresh discards earlier pages only once the new page has arrived, so the old
                // list stays visible while it loads and after a failed refresh.
                if (isRefresh) {
                    mRecords.clear();
                }
                mCurrentPage = page;
                mRecords.addAll(records);
                mAdapter.setItems(mRecords);
                // A short page ends paging: e.g. 7 records stops load-more, while exactly 10
                // allows another request, which may return an empty page and stop it then.
                if (records.size() < 10) {
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
        });
    }
}
