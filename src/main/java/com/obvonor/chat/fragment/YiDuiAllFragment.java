/*
 * Shows a paged, pull-to-refresh list of SendBean entries fetched for the user id passed in the
 * fragment's actor_id argument. initView wires the refresh layout and the adapter, and
 * onFirstVisible reads the id and loads page 1. getUserList posts the request and merges the
 * result into mFocusBeans, which goes back to the adapter after each success. A refresh replaces
 * the list and resets mCurrentPage; a load-more appends and advances it. Item taps and invite
 * actions are forwarded to an outside OnItemClickListener, and the third adapter callback is
 * ignored.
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
import com.obvonor.chat.adapter.SendInviteAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.bean.SendBean;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiDuiAllFragment extends BaseFragment {
    /**
     * Stays 0 until onFirstVisible reads actor_id, and is sent as userId on every request.
     */
    private int mActorId;
    private SendInviteAdapter mAdapter;
    /**
     * May be null; each forwarding callback checks it before use.
     */
    private OnItemClickListener mOnItemClickListener;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * The list the adapter shows, holding every page loaded since the last refresh.
     */
    private List<SendBean> mFocusBeans = new ArrayList();
    /**
     * Number of the last page merged in. Load-more asks for mCurrentPage + 1, and this moves only
     * when a response with data arrives, so a failed load-more asks for the same page again.
     */
    private int mCurrentPage = 1;

    public interface OnItemClickListener {
        void onItemAction(SendBean bean);

        void onItemClick(SendBean bean);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_user_recycler_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        RecyclerView mContentRv = (RecyclerView) view.findViewById(R.id.content_rv);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always asks for page 1 and replaces the list when it succeeds.
                getUserList(refreshlayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: once pages 1 and 2 have loaded, mCurrentPage is 2 and this requests
                // page 3.
                getUserList(refreshlayout, false, mCurrentPage + 1);
            }
        });
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SendInviteAdapter(mContext);
        mContentRv.setAdapter(mAdapter);
        mAdapter.setListener(new SendInviteAdapter.OnInviteListener()
        {
            @Override
            public void onItemClick(SendBean bean) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean);
                }
            }

            @Override
            public void onInvite(SendBean bean) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemAction(bean);
                }
            }

            // Left empty, so this adapter action has no effect in this list.
            @Override
            public void onStepDown(SendBean bean) {
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        // Without arguments, mActorId stays 0 and the request still goes out with userId 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mActorId = bundle.getInt("actor_id");
        }
        // Uses the refresh layout stored by initView, so initView must have run before this.
        getUserList(mRefreshLayout, true, 1);
    }

    /**
     * isRefresh decides both how the results merge into mFocusBeans and which finish call stops
     * the pull indicator. Every path through onResponse stops it, except when the host is
     * finishing.
     */
    private void getUserList(final RefreshLayout refreshlayout, final boolean isRefresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mActorId));
        params.put("sex", "1");
        params.put("page", String.valueOf(page));
        // ParamEncoder packs the three values into a single form field named param; they are not
        // sent as separate fields.
        OkHttpUtils.post().url("https://server.example/app/getOutsideBlindList.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<PageBean<SendBean>>>()
        {
            @Override
            public void onResponse(BaseResponse<PageBean<SendBean>> response, int id) {
                // Once the host is closing, this returns before touching the list or the refresh
                // layout.
                if (mContext.isFinishing()) {
                    return;
                }
                // A missing body or any status other than 1 only ends the pull; the current list
                // and page number stay as they were.
                if (response == null || response.m_istatus != 1) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh();
                        return;
                    } else {
                        refreshlayout.finishLoadmore();
                        return;
                    }
                }
                PageBean<SendBean> pageBean = response.m_object;
                if (pageBean != null && pageBean.data != null) {
                    List<SendBean> data = pageBean.data;
                    if (data != null) {
                        // a page holds 10 items; fewer means there is nothing more to load
                        int dataSize = data.size();
                        if (isRefresh) {
                            // A refresh restarts paging, so the next load-more asks for page 2.
                            mCurrentPage = 1;
                            mFocusBeans.clear();
                            mFocusBeans.addAll(data);
                            mAdapter.setSendBeans(mFocusBeans);
                            refreshlayout.finishRefresh();
                            // Load-more is switched back on only after a full page; a shorter
                            // refresh result falls to the no-more-data call below.
                            if (dataSize >= 10) {
                                refreshlayout.setEnableLoadmore(true);
                            }
                        } else {
                            // Example: with mCurrentPage at 2, a load of page 3 that returns 4
                            // items sets it to 3, appends the 4 items and ends with no more data.
                            mCurrentPage++;
                            mFocusBeans.addAll(data);
                            mAdapter.setSendBeans(mFocusBeans);
                            if (dataSize >= 10) {
                                refreshlayout.finishLoadmore();
                            }
                        }
                        // This check runs on both the refresh and the load-more paths, so a short
                        // first page also marks the list as complete.
                        if (dataSize < 10) {
                            refreshlayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                } else if (isRefresh) {
                    refreshlayout.finishRefresh();
                } else {
                    refreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // The inherited error handling runs first, and then a toast is shown for every
                // network error, whether on refresh or load-more, and the pull ends.
                ToastUtil.showToast(mContext, "失败");
                if (isRefresh) {
                    refreshlayout.finishRefresh();
                } else {
                    refreshlayout.finishLoadmore();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
