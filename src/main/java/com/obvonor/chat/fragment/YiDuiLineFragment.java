/*
 * Lists SendBean entries page by page from the getBlindDateUserList endpoint, with pull-to-refresh
 * and load-more, for the user id in the actor_id argument. initView sets up the refresh layout and
 * the adapter, and onFirstVisible reads the id and requests page 1. getUserList merges each
 * successful page into mFocusBeans and hands that list to the adapter. mCurrentPage tracks the
 * last page received and feeds the next load-more. Unlike YiDuiAllFragment, all three adapter
 * callbacks are forwarded, including step-down, which goes to onItemExtraAction.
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

public class YiDuiLineFragment extends BaseFragment {
    private int mActorId;
    private SendInviteAdapter mAdapter;
    /**
     * Optional; every adapter callback checks it for null, so actions taken before
     * setOnItemClickListener are dropped.
     */
    private OnItemClickListener mOnItemClickListener;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Gathers the pages loaded since the last refresh and is passed whole to the adapter after
     * each success.
     */
    private List<SendBean> mFocusBeans = new ArrayList();
    /**
     * Last page merged in. It advances only when a load-more returns data, so after a failure
     * mCurrentPage + 1 requests the same page again.
     */
    private int mCurrentPage = 1;

    /**
     * One method per adapter action: tap, invite and step-down map to onItemClick, onItemAction
     * and onItemExtraAction.
     */
    public interface OnItemClickListener {
        void onItemAction(SendBean bean);

        void onItemClick(SendBean bean);

        void onItemExtraAction(SendBean bean);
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
                // A pull-down always restarts at page 1.
                getUserList(refreshlayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: with mCurrentPage at 1 after a refresh, this asks for page 2.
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

            @Override
            public void onStepDown(SendBean bean) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemExtraAction(bean);
                }
            }
        });
    }

    @Override
    protected void onFirstVisible() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If arguments are absent the field stays 0, and 0 is sent as userId.
            mActorId = bundle.getInt("actor_id");
        }
        // Uses the layout stored by initView, so initView must run first.
        getUserList(mRefreshLayout, true, 1);
    }

    /**
     * Requests one page. isRefresh decides whether the result replaces or extends mFocusBeans, and
     * which finish call stops the indicator.
     */
    private void getUserList(final RefreshLayout refreshlayout, final boolean isRefresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mActorId));
        // Fixed at 1 here, as in YiDuiAllFragment; YiDuiSendFragment sends 0.
        params.put("sex", "1");
        params.put("page", String.valueOf(page));
        // ParamEncoder turns the map into the single param field the request carries.
        OkHttpUtils.post().url("https://server.example/app/getBlindDateUserList.html").addParams("param", ParamEncoder.encode(params)).build().execute(new ResponseCallback<BaseResponse<PageBean<SendBean>>>()
        {
            @Override
            public void onResponse(BaseResponse<PageBean<SendBean>> response, int id) {
                // Returns before touching any view once the host is closing.
                if (mContext.isFinishing()) {
                    return;
                }
                // On a missing body or any status other than 1, the indicator stops and the list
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
                            // Resetting to 1 makes the next load-more request page 2.
                            mCurrentPage = 1;
                            mFocusBeans.clear();
                            mFocusBeans.addAll(data);
                            mAdapter.setSendBeans(mFocusBeans);
                            refreshlayout.finishRefresh();
                            // A full page of 10 re-enables load-more; fewer than 10 falls to the
                            // no-more-data call below.
                            if (dataSize >= 10) {
                                refreshlayout.setEnableLoadmore(true);
                            }
                        } else {
                            // Example: with mCurrentPage at 2, page 3 returning 10 items sets it
                            // to 3, appends the items and simply finishes the indicator.
                            mCurrentPage++;
                            mFocusBeans.addAll(data);
                            mAdapter.setSendBeans(mFocusBeans);
                            if (dataSize >= 10) {
                                refreshlayout.finishLoadmore();
                            }
                        }
                        // Reached on both the refresh and the load-more paths, so a short first
                        // page also ends paging.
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
                // The inherited error handling runs first, and then a toast follows for any
                // network error, and the pull ends.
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
