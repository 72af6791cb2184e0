/*
 * Loads posts page by page into one list that feeds ActiveAdapter. The first load runs when the
 * fragment first becomes visible; pull-to-refresh asks for page 1 again, and load-more asks for
 * the page after mCurrentPage. Every reply, good or bad, ends the refresh or load-more that
 * started it, and a page shorter than 10 switches load-more off.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.ActiveAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ActiveBean;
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

import okhttp3.Call;

/**
 * 动态: everyone's posts, paged by 10 (BbsFragment's posts page).
 */
public class ActiveFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private ActiveAdapter mAdapter;
    private final List<ActiveBean> mActiveBeans = new ArrayList<>();
    /**
     * The last page successfully appended; it advances only when a load-more reply arrives, so a
     * failed request can be retried with the same number.
     */
    private int mCurrentPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_active;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.content_rv);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ActiveAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActiveList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getActiveList(refreshLayout, false, mCurrentPage + 1);
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        getActiveList(mRefreshLayout, true, 1);
    }

    /**
     * isRefresh decides both which spinner to stop and whether the list is replaced or extended;
     * page is the number sent to the server.
     */
    private void getActiveList(final RefreshLayout refreshLayout, final boolean isRefresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        params.put("page", String.valueOf(page));
        params.put("reqType", "0");
        // The parameters travel as one encoded param field rather than as separate form fields.
        OkHttpUtils.post().url("https://app.example/app/getActiveList.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse<PageBean<ActiveBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<ActiveBean>> response, int id) {
                        // Replies that arrive after the activity started finishing are dropped
                        // without touching the views.
                        if (mContext.isFinishing()) return;
                        // A failed status, or a missing page or list, leaves the shown posts and
                        // mCurrentPage unchanged and only stops the spinner.
                        if (response == null || response.m_istatus != 1 || response.m_object == null
                                || response.m_object.data == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        List<ActiveBean> list = response.m_object.data;
                        if (isRefresh) {
                            // Refresh resets the counter and clears the old posts before adding,
                            // so page 1 replaces the list.
                            mCurrentPage = 1;
                            mActiveBeans.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            // For example, with pages 1 and 2 shown, a load-more asks for page 3,
                            // and only when it succeeds does mCurrentPage become 3.
                            mCurrentPage++;
                            refreshLayout.finishLoadmore();
                        }
                        mActiveBeans.addAll(list);
                        mAdapter.setItems(mActiveBeans);
                        // A page of fewer than 10 posts is taken as the last one: with 7 posts
                        // returned, load-more is marked as having no more data.
                        if (list.size() < 10) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's handling runs first; the spinner is stopped only
                        // while the activity is still alive.
                        super.onError(call, e, id);
                        if (mContext.isFinishing()) return;
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }
}
