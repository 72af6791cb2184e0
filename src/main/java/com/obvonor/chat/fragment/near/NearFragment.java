/*
 * Builds the nearby screen from two requests: a banner list and a paged list of users around the
 * stored latitude and longitude. Each success hands the adapter the header hosts, the user rows
 * and the banners together, so whichever response arrives second completes the screen. Refresh,
 * load-more and the first visible load all go through getNearList. It resets or extends the held
 * rows and the page counter, and picks the header hosts only from a refreshed first page.
 */
package com.obvonor.chat.fragment.near;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.DistanceAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BannerBean;
import com.obvonor.chat.bean.NearBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.LocationUtils;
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
 * Nearby: the banner and the first two hosts in the header, then the users nearest first, by page.
 */
public class NearFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private DistanceAdapter mAdapter;
    /**
     * Up to two users with t_role 1 from the latest refreshed page; they also stay in mNearBeans.
     */
    private List<NearBean> mTopBeans = new ArrayList<>();
    private List<NearBean> mNearBeans = new ArrayList<>();
    /**
     * Filled by getBannerList; if that request fails it stays as it was, and each user-list update
     * passes it as it stands.
     */
    private List<BannerBean> mBannerList = new ArrayList<>();
    /**
     * Last page loaded successfully; load-more asks for the next one, and the counter moves only
     * when a page arrives.
     */
    private int mCurrentPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_near;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        RecyclerView contentRv = (RecyclerView) view.findViewById(R.id.content_rv);
        contentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DistanceAdapter(mContext);
        contentRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNearList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getNearList(refreshLayout, false, mCurrentPage + 1);
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        // Both requests start together and do not depend on each other, so their responses can
        // come back in either order.
        getBannerList();
        getNearList(mRefreshLayout, true, 1);
    }

    private void getNearList(final RefreshLayout refreshLayout, final boolean isRefresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        // Coordinates are read from LocationUtils when each page is requested, so every page uses
        // the location stored at that moment.
        params.put("lat", LocationUtils.getLatitude(mContext));
        params.put("lng", LocationUtils.getLongitude(mContext));
        params.put("page", String.valueOf(page));
        OkHttpUtils.post().url("https://app.chat.example/app/getNearbyList.html").addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<NearBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<NearBean>> response, int id) {
                // A failed or malformed response only stops the spinner; rows, header and page
                // counter are left unchanged.
                if (response == null || response.m_istatus != 1 || response.m_object == null || response.m_object.data == null) {
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                List<NearBean> list = response.m_object.data;
                if (isRefresh) {
                    mCurrentPage = 1;
                    mNearBeans.clear();
                    // The header is rebuilt only on refresh, so hosts first seen on later pages
                    // never reach it.
                    mTopBeans.clear();
                    //头部：前两位红娘
                    for (NearBean bean : list) {
                        // Keeps the first two users with role 1 in list order; e.g. roles 0, 1, 1,
                        // 1 pick the second and third users. If page 1 holds fewer such users, the
                        // header holds fewer.
                        if (bean.t_role == 1 && mTopBeans.size() < 2) {
                            mTopBeans.add(bean);
                        }
                    }
                    refreshLayout.finishRefresh();
                } else {
                    mCurrentPage++;
                    refreshLayout.finishLoadmore();
                }
                mNearBeans.addAll(list);
                mAdapter.updateData(mTopBeans, mNearBeans, mBannerList);
                // Fewer than 10 rows ends paging; a full page of 10 lets the next load-more ask
                // for mCurrentPage + 1.
                if (list.size() < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void getBannerList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("https://app.chat.example/app/getBannerList.html").addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseListResponse<BannerBean>>() {
                    @Override
                    public void onResponse(BaseListResponse<BannerBean> response, int id) {
                        // Banners replace the old set only on success, and the rows already loaded
                        // are redrawn with them.
                        if (response != null && response.m_istatus == 1 && response.m_object != null) {
                            mBannerList.clear();
                            mBannerList.addAll(response.m_object);
                            mAdapter.updateData(mTopBeans, mNearBeans, mBannerList);
                        }
                    }
                });
    }
}
