/*
 * Shows a two-column grid of users from the home-page list endpoint, page by page, with
 * pull-to-refresh and load-more. The first visible load and both gestures all go through
 * getGirlList, which posts the user id, the page and queryType() as one encoded param. On success,
 * a refresh replaces the held list and a load-more appends to it. mCurrentPage moves only when a
 * page actually arrives.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.GirlGridAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.GirlListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recommended users' grid (getHomePageList, queryType 0), by page.
 */
public class GirlFragment extends BaseFragment {

    private GirlGridAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Every row received since the last refresh, in order; the adapter is handed this whole list
     * after each page.
     */
    private List<GirlListBean> mGirlListBeans = new ArrayList<>();
    /**
     * Last page loaded successfully. Load-more asks for mCurrentPage + 1 and the counter changes
     * only in the success path, so a failed load-more asks for the same page again next time.
     */
    private int mCurrentPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_one_one;
    }

    //列表类型：0全部 1有公开视频
    protected int queryType() {
        // Sent as the queryType parameter of every request, so a subclass that returns another
        // value gets a different list from the same endpoint.
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView contentRv = (RecyclerView) view.findViewById(R.id.content_rv);
        // Two cards per row.
        contentRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new GirlGridAdapter(mContext);
        contentRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh asks for page 1 whatever was loaded before.
                getGirlList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getGirlList(refreshLayout, false, mCurrentPage + 1);
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        // The first load is run as a refresh, so it resets the page counter and the list.
        getGirlList(mRefreshLayout, true, 1);
    }

    private void getGirlList(final RefreshLayout refreshLayout, final boolean isRefresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        params.put("page", String.valueOf(page));
        params.put("queryType", String.valueOf(queryType()));
        OkHttpUtils.post().url("https://app.chat.example/app/getHomePageList.html").addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<GirlListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<GirlListBean>> response, int id) {
                // A failed status or a missing page or data list only stops the spinner of the
                // gesture that asked; the held rows and page counter stay as they were.
                if (response == null || response.m_istatus != 1 || response.m_object == null || response.m_object.data == null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                List<GirlListBean> list = response.m_object.data;
                if (isRefresh) {
                    // Refresh goes back to page 1 and drops the old rows before the new page is
                    // added.
                    mCurrentPage = 1;
                    mGirlListBeans.clear();
                    refreshLayout.finishRefresh();
                } else {
                    mCurrentPage++;
                    refreshLayout.finishLoadmore();
                }
                mGirlListBeans.addAll(list);
                mAdapter.setGirls(mGirlListBeans);
                // A page of fewer than 10 rows is taken as the last one and stops further
                // load-more; e.g. 7 rows arriving as page 3 mean page 4 is never asked for. An
                // empty list on refresh also ends here, after clearing the grid.
                if (list.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error ends whichever gesture started the request, again without
                // touching rows or page.
                super.onError(call, e, id);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }
}
