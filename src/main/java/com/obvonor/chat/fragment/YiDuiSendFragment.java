/*
 * Lists SendBean entries page by page from the getBlindDateUserList endpoint, with pull-to-refresh
 * and load-more, for the user id in the actor_id argument. initView sets up the refresh layout and
 * the adapter, and onFirstVisible reads the id and loads page 1. getUserList sends sex 0, merges
 * successful pages into mFocusBeans, and updates mCurrentPage so that load-more requests the next
 * page. Tap, invite and step-down actions from the adapter are forwarded to an outside
 * OnItemClickListener. Network errors show no toast; they only stop the indicator.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiDuiSendFragment extends BaseFragment {
    private int mActorId;
    private SendInviteAdapter mAdapter;
    /**
     * Optional; each adapter callback checks it for null before forwarding.
     */
    private OnItemClickListener mOnItemClickListener;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Holds all pages loaded since the last refresh; the adapter receives the whole list after
     * each success.
     */
    private List<SendBean> mFocusBeans = new ArrayList();
    /**
     * Last page merged in. It moves only on a load-more that returns data, so a failed load-more
     * requests the same page again.
     */
    private int mCurrentPage = 1;

    /**
     * Maps the adapter's tap, invite and step-down actions to onItemClick, onItemAction and
     * onItemExtraAction.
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
                // A pull-down always starts over from page 1.
                getUserList(refreshlayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener()
        {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: after pages 1 to 3 have loaded, mCurrentPage is 3 and this asks for
                // page 4.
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

            // Unlike YiDuiAllFragment, the step-down action is passed on here.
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
        // Without arguments, mActorId stays 0 and is sent as userId 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mActorId = bundle.getInt("actor_id");
        }
        // Depends on mRefreshLayout having been set in initView.
        getUserList(mRefreshLayout, true, 1);
    }

    /**
     * isRefresh selects replace-or-append for mFocusBeans and the matching finish call on the
     * indicator.
     */
    private void getUserList(final RefreshLayout refreshlayout, final boolean isRefresh, int page) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", String.valueOf(mActorId));
        // Sends 0 where the Line and All fragments send 1, so the same endpoint returns a
        // different list.
        hashMap.put("sex", "0");
        hashMap.put("page", String.valueOf(page));
        // ParamEncoder folds the map into one form field named param.
        OkHttpUtils.post().url("https://server.example/app/getBlindDateUserList.html").addParams("param", ParamEncoder.encode(hashMap)).build().execute(new ResponseCallback<BaseResponse<PageBean<SendBean>>>()
        {
            @Override
            public void onResponse(BaseResponse<PageBean<SendBean>> baseResponse, int id) {
                // Once the host is closing, nothing in the list or the layout is touched.
                if (mContext.isFinishing()) {
                    return;
                }
                // A missing body or any status other than 1 only stops the indicator; the list and
                // page are kept.
                if (baseResponse == null || baseResponse.m_istatus != 1) {
                    if (isRefresh) {
                        refreshlayout.finishRefresh();
                        return;
                    } else {
                        refreshlayout.finishLoadmore();
                        return;
                    }
                }
                PageBean<SendBean> pageBean = baseResponse.m_object;
                if (pageBean != null && pageBean.data != null) {
                    List<SendBean> list = pageBean.data;
                    if (list != null) {
                        // a page holds 10 items; fewer means there is nothing more to load
                        int size = list.size();
                        if (isRefresh) {
                            // The page count restarts, so the next load-more asks for page 2.
                            mCurrentPage = 1;
                            mFocusBeans.clear();
                            mFocusBeans.addAll(list);
                            mAdapter.setSendBeans(mFocusBeans);
                            refreshlayout.finishRefresh();
                            // Load-more is re-enabled only after a full page of 10.
                            if (size >= 10) {
                                refreshlayout.setEnableLoadmore(true);
                            }
                        } else {
                            // Example: a load of page 2 returning 7 items sets mCurrentPage to 2,
                            // appends them, and the check below ends paging.
                            mCurrentPage++;
                            mFocusBeans.addAll(list);
                            mAdapter.setSendBeans(mFocusBeans);
                            if (size >= 10) {
                                refreshlayout.finishLoadmore();
                            }
                        }
                        // Applies after both refresh and load-more, so a first page of fewer than
                        // 10 also ends paging.
                        if (size < 10) {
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
                // Returns without stopping the indicator when the host is closing; otherwise the
                // pull ends without any message.
                if (mContext.isFinishing()) {
                    return;
                }
                if (isRefresh) {
                    refreshlayout.finishRefresh();
                } else {
                    refreshlayout.finishLoadmore();
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
