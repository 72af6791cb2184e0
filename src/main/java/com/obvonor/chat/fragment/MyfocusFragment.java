/*
 * Lists the users the caller follows in a vertical RecyclerView, with pull-to-refresh and paging,
 * and shows a placeholder text when the first page comes back empty. initView finds the views and
 * calls initRecycler, which sets the refresh listeners and the adapter; onFirstVisible then loads
 * page 1. getFocusList posts to listUrl(), which a subclass can override to reuse the same paging
 * for another endpoint. It replaces or appends mFocusBeans and passes the list to the adapter.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import com.zhy.http.okhttp.OkHttpUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.FocusListAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.FocusBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyfocusFragment extends BaseFragment implements View.OnClickListener {


    private RecyclerView mContentRv;
    private FocusListAdapter mAdapter;
    /**
     * Backing list owned by this fragment: cleared and refilled on refresh, appended on load more,
     * and passed to the adapter after each change.
     */
    private List<FocusBean> mFocusBeans = new ArrayList<>();
    /**
     * Last page that loaded successfully; only a successful load-more response advances it, so a
     * failed one retries the same page.
     */
    private int mCurrentPage = 1;
    private SmartRefreshLayout mRefreshLayout;
    private TextView mNoFocusTv;


    @Override
    protected int initLayout() {
        return R.layout.fragment_myfocus;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mContentRv = (RecyclerView) view.findViewById(R.id.content_rv);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mNoFocusTv = (TextView) view.findViewById(R.id.no_focus_tv);

        initRecycler();
    }

    @Override
    protected void onFirstVisible() {
        getFocusList(mRefreshLayout, true, 1);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * The list's endpoint: the users the caller follows.
     */
    protected String listUrl() {
        return "https://app.service.example/app/getFollowList.html";
    }

    //获取关注信息列表
    private void getFocusList(final RefreshLayout refreshLayout, final boolean isRefresh, int page) {
        // Same request shape as the live room list but without a location; the map is encoded into
        // the single "param" field.
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        params.put("page", String.valueOf(page));
        OkHttpUtils.post().url(listUrl())
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<FocusBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<FocusBean>> response, int id) {
                if ((response != null) && (1 == response.m_istatus)) {
                    PageBean<FocusBean> pageBean = response.m_object;
                    if (pageBean != null) {
                        List<FocusBean> list = pageBean.data;
                        if (list != null) {
                            int size = list.size();
                            if (isRefresh) {
                                mCurrentPage = 1;
                                mFocusBeans.clear();
                                mFocusBeans.addAll(list);
                                mAdapter.setItems(mFocusBeans);
                                // The empty-state text is decided only on refresh, so a load-more
                                // never shows or hides it.
                                if (mFocusBeans.size() > 0) {
                                    mNoFocusTv.setVisibility(View.GONE);
                                } else {
                                    mNoFocusTv.setVisibility(View.VISIBLE);
                                }

                                refreshLayout.finishRefresh();
                                // Ten items counts as a full page, and only a full first page
                                // turns load-more back on.
                                if (size >= 10) {
                                    refreshLayout.setEnableLoadmore(true);
                                }
                            } else {
                                mCurrentPage++;
                                mFocusBeans.addAll(list);
                                mAdapter.setItems(mFocusBeans);
                                if (size >= 10) {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                            // A short page ends paging. For example, a refresh with 4 items
                            // finishes the refresh, hides the placeholder and turns off load-more;
                            // a load-more with 0 items appends nothing and stops.
                            if (size < 10) {
                                refreshLayout.finishLoadmoreWithNoMoreData();//不足10条没有更多数据
                            }
                            // Returning here skips the fallback finish below, which is reached
                            // only for a bad status or a null page or null data.
                            return;
                        }
                    }
                }
                // Fallback for a bad status or a missing page or data: it stops whichever spinner
                // started this request and leaves the list as it was.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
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

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFocusList(refreshLayout, true, 1);
            }
        });
        // Requests the page after the last one loaded, e.g. page 2 when only the first page has
        // arrived.
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getFocusList(refreshLayout, false, mCurrentPage + 1);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mContentRv.setLayoutManager(manager);
        mAdapter = new FocusListAdapter(mContext);
        mContentRv.setAdapter(mAdapter);
    }


}
