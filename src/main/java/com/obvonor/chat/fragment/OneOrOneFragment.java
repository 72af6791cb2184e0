/*
 * Builds a two-column grid whose first cell spans the full width as a header. Three separate
 * requests feed it: a recommendation list and a banner list for the header, and a paged main list.
 * The main list lives in mGirlListBeans with a null placeholder at index 0 for the header; a
 * refresh rebuilds it from page 1 and a load-more appends page mCurrentPage + 1. Loading starts in
 * onFirstVisible and runs again on every onResume. mHaveFirstVisible makes sure the adapter is
 * paused and resumed only after that first load.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.GirlGridAdapter2;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BannerBean;
import com.obvonor.chat.bean.GirlListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneOrOneFragment extends BaseFragment {

    private GirlGridAdapter2 mGridAdapter;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Index 0 holds null for the header cell, and real items start at index 1.
     */
    private List<GirlListBean> mGirlListBeans = new ArrayList<>();

    /**
     * Last page appended to the list; it only grows after a successful load-more.
     */
    private int mCurrentPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_one_one;
    }

    /**
     * Set in onFirstVisible; onResume and onPause check it before pausing or resuming the adapter.
     */
    public boolean mHaveFirstVisible = false;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.content_rv);
        recyclerView.setNestedScrollingEnabled(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                // A refresh reloads the recommendation header as well, but not the banners.
                getRecommendList();
                getGirlList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {//加载更多
                getGirlList(refreshLayout, false, mCurrentPage + 1);
            }
        });
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Because position 0 takes both spans, index 0 of mGirlListBeans lines up with the header
        // and the items after it fill two per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //第一项占满一行
                return position == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        mGridAdapter = new GirlGridAdapter2(mContext);
        recyclerView.setAdapter(mGridAdapter);


        //位置0为头部占位
        mGirlListBeans.add(0, null);
    }

    @Override
    protected void onFirstVisible() {
        // Marks the first load, so later lifecycle calls may pause and resume the adapter.
        mHaveFirstVisible = true;

        getRecommendList();
        getBannerList();
        getGirlList(mRefreshLayout, true, 1);
    }

    /**
     * Always asks for page 1. On success it puts null at the front of the returned list, so the
     * adapter's recommendation list also starts with a placeholder; an empty or missing list
     * becomes a list holding only that placeholder. A failed status leaves the adapter's current
     * recommendation list unchanged.
     */
    private void getRecommendList() {
        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("userId", mContext.getUserIdString());
        infoParams.put("page", "1");
        OkHttpUtils.post().url("https://app.chat.example/app/getHomeNominateList.html").addParams("param", ParamEncoder.encode(infoParams))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<GirlListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<GirlListBean>> response, int id) {
                if (response != null && response.m_istatus == 1) {
                    PageBean<GirlListBean> pageBean = response.m_object;
                    if (pageBean != null) {
                        List<GirlListBean> list = pageBean.data;
                        if (list != null && list.size() > 0) {
                            // Changes the list taken from the response before passing it on.
                            list.add(0, null);
                            mGridAdapter.setRecommendList(list);//设置推荐的数据
                        } else {
                            List<GirlListBean> headerOnly = new ArrayList<>();
                            headerOnly.add(0, null);
                            mGridAdapter.setRecommendList(headerOnly);
                        }

                    }
                }
            }
        });
    }

    /**
     * queryType is always sent as "0". The paging rules match those of the other list screen: a
     * page of 10 or more items keeps load-more open, and a shorter page ends it.
     */
    private void getGirlList(RefreshLayout refreshLayout, final boolean isRefresh, int pageIndex) {
        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("userId", mContext.getUserIdString());
        infoParams.put("page", String.valueOf(pageIndex));
        infoParams.put("queryType", String.valueOf(0));
        OkHttpUtils.post().url("https://app.chat.example/app/getHomePageList.html").addParams("param", ParamEncoder.encode(infoParams))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<GirlListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<GirlListBean>> response, int id) {
                if (response != null && response.m_istatus == 1) {
                    PageBean<GirlListBean> pageBean = response.m_object;
                    if (pageBean != null) {
                        List<GirlListBean> list = pageBean.data;
                        if (list != null) {
                            int size = list.size();
                            if (isRefresh) {
                                mCurrentPage = 1;
                                mGirlListBeans.clear();
                                // The cleared list gets its header placeholder back before the
                                // page-1 items, so the full-width cell stays at index 0.
                                mGirlListBeans.add(0, null);
                                mGirlListBeans.addAll(list);
                                mGridAdapter.setItems(mGirlListBeans);
                                refreshLayout.finishRefresh();
                                if (size >= 10) {
                                    refreshLayout.setEnableLoadmore(true);
                                }
                            } else {
                                // Example: page 1 gave 10 items (11 entries with the header) and
                                // load-more returns 6, so mCurrentPage becomes 2, the list holds
                                // 17 entries, and paging ends with no more data.
                                mCurrentPage++;
                                mGirlListBeans.addAll(list);
                                mGridAdapter.setItems(mGirlListBeans);
                                if (size >= 10) {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                            if (size < 10) {
                                refreshLayout.finishLoadmoreWithNoMoreData();//没有更多了
                            }
                        }
                    }
                } else {
                    // Reached only for a null response or a status other than 1, and it just
                    // closes the spinner.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // Closes whichever spinner was started, so the layout does not stay busy after a
                // network error.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });

    }

    /**
     * Banners are fetched only when the fragment first becomes visible. An empty or failed reply
     * keeps the adapter's current banners.
     */
    private void getBannerList() {
        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("https://app.chat.example/app/getBannerList.html").addParams("param", ParamEncoder.encode(infoParams)).build()
                .execute(new ResponseCallback<BaseListResponse<BannerBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<BannerBean> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            List<BannerBean> list = response.m_object;
                            if (list != null && list.size() > 0) {
                                mGridAdapter.setBannerList(list);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        // Each resume reloads the recommendations and page 1 of the main list, which resets
        // mCurrentPage and drops any pages added by load-more.
        getRecommendList();
        getGirlList(mRefreshLayout, true, 1);
        if (mHaveFirstVisible && mGridAdapter != null) {
            mGridAdapter.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // The parent's onPause runs first here, while onResume calls its parent last.
        super.onPause();
        if (mHaveFirstVisible && mGridAdapter != null) {
            mGridAdapter.pause();
        }
    }
}
