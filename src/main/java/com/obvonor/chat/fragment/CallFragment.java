/*
 * Shows the current user's call log as a paged list that can be pulled to refresh and scrolled to
 * load more. initView binds the views, and initRecycler wires the refresh and load-more listeners
 * and the adapter. The first load runs when the fragment first becomes visible. Every load goes
 * through getCallList, which posts the user id and page as one encoded parameter. On reply it
 * either replaces or extends the shared list mFocusBeans and hands that list to the adapter, then
 * finishes the matching indicator.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import com.zhy.http.okhttp.OkHttpUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.CallListAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.CallListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CallFragment extends BaseFragment {
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mContentRv;
    private CallListAdapter mAdapter;
    /**
     * Last page loaded successfully. Load-more asks for mCurrentPage + 1, and only a successful
     * non-refresh reply advances it, so a failed load-more retries the same page.
     */
    private int mCurrentPage = 1;
    /**
     * Rows gathered across pages. A refresh clears it, a load-more appends to it, and the adapter
     * is given this same list each time.
     */
    private List<CallListBean> mFocusBeans = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_call;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mContentRv = (RecyclerView) view.findViewById(R.id.content_rv);

        // Must run after both views are found, since initRecycler dereferences them.
        initRecycler();
    }

    @Override
    protected void onFirstVisible() {
        // The first fetch uses the refresh path with page 1, so its results replace the list
        // rather than append.
        getCallList(mRefreshLayout, true, 1);
    }

    /**
     * 获取通话记录
     */
    private void getCallList(final RefreshLayout refreshLayout, final boolean refresh, final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", mContext.getUserIdString());
        map.put("page", String.valueOf(page));
        OkHttpUtils.post().url("https://api.example/app/getCallLog.html")
                .addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<CallListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<CallListBean>> response, int id) {
                // Once the host activity is finishing, the reply is dropped and the indicator is
                // left as it is.
                if (mContext.isFinishing()) {
                    return;
                }
                if (response != null && response.m_istatus == 1) {
                    PageBean m_object = response.m_object;
                    if (m_object != null) {
                        List<CallListBean> innerData = m_object.data;
                        if (innerData != null) {
                            int msize = innerData.size();
                            if (refresh) {
                                mCurrentPage = 1;
                                mFocusBeans.clear();
                                mFocusBeans.addAll(innerData);
                                mAdapter.setCalls(mFocusBeans);
                                // Pull-to-refresh is turned off when the first page comes back
                                // empty.
                                if (mFocusBeans.size() > 0) {
                                    mRefreshLayout.setEnableRefresh(true);
                                } else {
                                    mRefreshLayout.setEnableRefresh(false);
                                }
                                refreshLayout.finishRefresh();
                                // A page of 10 or more rows is taken to mean more may exist. For
                                // example, 10 rows enables load-more, while 7 rows skips this and
                                // reaches the no-more-data call below.
                                if (msize >= 10) {
                                    refreshLayout.setEnableLoadmore(true);
                                }
                            } else {
                                mCurrentPage++;
                                mFocusBeans.addAll(innerData);
                                mAdapter.setCalls(mFocusBeans);
                                // A full page finishes load-more normally. A short page is closed
                                // instead by finishLoadmoreWithNoMoreData below, so exactly one
                                // finishing call is made per page.
                                if (msize >= 10) {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                            if (msize < 10) {
                                refreshLayout.finishLoadmoreWithNoMoreData();
                            }
                        } else if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    } else {
                        if (refresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                } else {
                    // Null response or non-success status: only the indicator is stopped.
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // After the base callback's own handling, the indicator that started this request
                // is stopped.
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCallList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded, for example page 3 when
                // mCurrentPage is 2.
                getCallList(refreshLayout, false, mCurrentPage + 1);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mContentRv.setLayoutManager(manager);
        mAdapter = new CallListAdapter(mContext);
        mContentRv.setAdapter(mAdapter);
    }
}
