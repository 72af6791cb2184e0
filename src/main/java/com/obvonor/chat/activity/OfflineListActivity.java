/*
 * Paged list of offline events with pull-to-refresh and load-more. getOfflineList posts the page
 * number, a fixed catId and the province filter. On success, a refresh replaces the shared
 * offlineListBeans list and a load-more appends to it; either way the list is then pushed to the
 * adapter. Every path ends the pending refresh or load-more. mCurrentPage tracks the last page
 * loaded, and any page with fewer than 10 items marks the list as having no more data.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.OfflineListAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.OfflineListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.offline_rv)
    RecyclerView mOffliRv;
    /**
     * Advances only after a successful load-more, so a failed load retries the same mCurrentPage +
     * 1 next time.
     */
    private int mCurrentPage = 1;
    /**
     * The single backing list handed to the adapter on every update.
     */
    List<OfflineListBean> offlineListBeans = new ArrayList<>();
    OfflineListAdapter offlineListAdapter;
    /**
     * Sent as t_provincial on every request; nothing in this class changes it.
     */
    private String city = "";

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_list_offline);
    }

    @Override
    protected void onContentAdded() {
        setTitle("线下相亲");
        // Looked up directly because the first getOfflineList call below needs it before
        // ButterKnife.bind runs.
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // The first load is treated as a refresh of page 1.
        getOfflineList(mRefreshLayout, true, 1, city);
        ButterKnife.bind(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mOffliRv.setLayoutManager(layoutManager);
        offlineListAdapter = new OfflineListAdapter(mContext);
        mOffliRv.setAdapter(offlineListAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOfflineList(mRefreshLayout, true, 1, city);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // With mCurrentPage at 2, this requests page 3.
                getOfflineList(refreshLayout, false, mCurrentPage + 1, city);
            }
        });
    }

    @Override
    @OnClick
    public void onClick(View v) {}


    private void getOfflineList(RefreshLayout refreshLayout, boolean isRefresh, int page, String city) {

        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        // The category is fixed at "0".
        param.put("catId", "0");

        param.put("page", String.valueOf(page));
        param.put("t_provincial", city);

        OkHttpUtils.post().url("https://server.example/app/getOfflineList.html")
                .addParams("param", ParamEncoder.encode(param)).build()
                .execute(new ResponseCallback<BaseResponse<PageBean<OfflineListBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<OfflineListBean>> response, int id) {

                        // Each failure branch ends the matching indicator so the refresh or
                        // load-more spinner does not stay active.
                        if (
                                response == null
                                        || response.m_istatus != 1
                                ) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        PageBean<OfflineListBean> pb = response.m_object;
                        // A null page or null data ends the pending refresh or load-more, like the
                        // status-failure path.
                        if (pb == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        List<OfflineListBean> offlines = pb.data;
                        if (offlines == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        // Ten items is treated as a full page.
                        int mCount = offlines.size();
                        if (isRefresh) {
                            // A refresh resets the page counter to 1 and replaces the list
                            // contents.
                            mCurrentPage = 1;
                            offlineListBeans.clear();
                            offlineListBeans.addAll(offlines);
                            offlineListAdapter.setOfflines(offlineListBeans);
                            refreshLayout.finishRefresh();

                            // For example, a first page of 10 items enables load-more.
                            if (mCount >= 10) {
                                refreshLayout.setEnableLoadmore(true);
                            }
                        } else {
                            // For example, page 2 loaded successfully moves the counter from 1 to
                            // 2.
                            mCurrentPage++;
                            offlineListBeans.addAll(offlines);
                            offlineListAdapter.setOfflines(offlineListBeans);
                            // Only a full page ends the load-more plainly; a shorter page is ended
                            // by the no-more-data call below.
                            if (mCount >= 10) {
                                refreshLayout.finishLoadmore();
                            }
                        }
                        //item总数小于单页数量
                        if (mCount < 10) {
                            // For example, if page 3 returns 4 items, they are appended, the
                            // counter becomes 3 and further load-more is disabled; after a refresh
                            // the same rule applies to page 1.
                            refreshLayout.finishLoadmoreWithNoMoreData();//完成加载并标记没有更多数据

                        }

                    }

                    // The error is logged, and the indicator matching isRefresh is ended.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        Log.e("adsasd",String.valueOf(e));
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }
}
