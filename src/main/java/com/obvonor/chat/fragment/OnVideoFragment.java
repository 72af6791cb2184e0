/*
 * Shows a paged, pull-to-refresh list of SendBean entries for the actor id taken from the fragment
 * arguments, and passes item taps to an outside listener. The first fetch runs in onFirstVisible.
 * After that, a refresh asks for page 1 and a load-more asks for mCurrentPage + 1, both through
 * getUserList. On success getUserList replaces or extends mFocusBeans, hands the whole list to the
 * adapter through setItems, and closes the refresh layout's spinner. Subclasses can change the
 * endpoint and how items reach the adapter by overriding listUrl and setItems.
 */
package com.obvonor.chat.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.http.okhttp.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.OnVideoAdapter;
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

import okhttp3.Call;

/**
 * 在线视频
 */
public class OnVideoFragment extends BaseFragment {

    private SmartRefreshLayout mRefreshLayout;
    private OnVideoAdapter mAdapter;

    /**
     * Holds every page loaded since the last refresh, and the adapter is always given this same
     * list; a refresh clears it before adding page 1.
     */
    private List<SendBean> mFocusBeans = new ArrayList<>();
    /**
     * Stays 0 when no arguments are set, and is then sent to the server as "0".
     */
    private int mActorId;

    /**
     * Index of the last page merged into mFocusBeans. It only moves after a load-more succeeds, so
     * a failed load-more requests the same page again next time.
     */
    private int mCurrentPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.fragment_on_video;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.content_rv);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//刷新
                getUserList(refreshLayout, true, 1);

            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {//加载更多
                // Example: once page 2 has loaded, this requests page 3.
                getUserList(refreshLayout, false, mCurrentPage + 1);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new OnVideoAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setListener(new OnVideoAdapter.OnVideoListener() {
            @Override
            public void onItemClick(SendBean bean) {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(bean);
            }

            @Override
            public void onInviteClick(SendBean bean) {
                // Invite taps reach the outside listener through its onItemLongClick method.
                if (mOnItemClickListener != null) mOnItemClickListener.onItemLongClick(bean);
            }
        });
    }

@Override
protected void onFirstVisible() {
    Bundle bundle = getArguments();
    if (bundle != null) {
        // The id must be read before the request below, because getUserList puts it into the
        // request parameters.
        mActorId = bundle.getInt("actor_id");
    }

    // The callbacks only act on the layout passed in, so the first load passes the fragment's own
    // layout.
    getUserList(mRefreshLayout, true, 1);
}

    /**
     * Sends userId and page, encoded together by ParamEncoder into a single "param" form field.
     * isRefresh decides whether the result replaces or extends the list, and which spinner is
     * closed.
     */
    private void getUserList(RefreshLayout refreshLayout, final boolean isRefresh, int pageIndex) {
        Map<String, String> infoParams = new HashMap<>();
        infoParams.put("userId", String.valueOf(mActorId));
        infoParams.put("page", String.valueOf(pageIndex));
        OkHttpUtils.post().url(listUrl()).addParams("param", ParamEncoder.encode(infoParams)).build()
                .execute(new ResponseCallback<BaseResponse<PageBean<SendBean>>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // Does no UI work once mContext reports it is finishing, so the spinner is
                        // left as it is.
                        if (mContext.isFinishing()) return;
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }

                    @Override
                    public void onResponse(BaseResponse<PageBean<SendBean>> response, int id) {
                        if (mContext.isFinishing()) return;
                        if (response != null) {
                            // Only status 1 counts as success; any other status, a null response
                            // or a null page just closes the spinner.
                            if (response.m_istatus == 1) {
                                PageBean<SendBean> pageBean = response.m_object;
                                if (pageBean != null) {
                                    List<SendBean> list = pageBean.data;
                                    if (list != null) {
                                        int size = list.size();
                                        if (isRefresh) {
                                            mCurrentPage = 1;
                                            mFocusBeans.clear();
                                            mFocusBeans.addAll(list);
                                            setItems(mFocusBeans);
                                            refreshLayout.finishRefresh();
                                            // A full page of 10 or more items suggests there is
                                            // more data, so load-more is switched on. A shorter
                                            // page ends paging below.
                                            if (size >= 10) {
                                                refreshLayout.setEnableLoadmore(true);
                                            }
                                        } else {
                                            // The counter moves only after data has arrived.
                                            // Example: page 1 held 10 items and load-more returns
                                            // 4, so mCurrentPage becomes 2, the list holds 14
                                            // items, and the spinner ends with no more data.
                                            mCurrentPage++;
                                            mFocusBeans.addAll(list);
                                            setItems(mFocusBeans);
                                            if (size >= 10) {
                                                refreshLayout.finishLoadmore();
                                            }
                                        }
                                        // Ends paging after either a refresh or a load-more. A
                                        // short load-more reply is closed only here, not by
                                        // finishLoadmore above.
                                        if (size < 10) {
                                            refreshLayout.finishLoadmoreWithNoMoreData();//没有更多了
                                        }
                                    }
                                } else {
                                    if (isRefresh) {
                                        refreshLayout.finishRefresh();
                                    } else {
                                        refreshLayout.finishLoadmore();
                                    }
                                }
                            } else {
                                if (isRefresh) {
                                    refreshLayout.finishRefresh();
                                } else {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                        } else {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }
                });
    }

    /** The list's page: the room's users with their mic state. */
    protected String listUrl() {
        // Can be overridden so a subclass fetches another list with the same parameters and
        // paging.
        return "https://app.chat.example/app/getRoomUserList.html";
    }

    /**
     * Hook that subclasses can override; the base version passes the accumulated list straight to
     * the adapter.
     */
    protected void setItems(List<SendBean> items) {
        mAdapter.setItems(items);
    }

    private OnVideoFragment.OnItemClickListener mOnItemClickListener;

    /**
     * Callback pair for taps from the adapter; onItemLongClick receives the invite taps.
     */
    public interface OnItemClickListener {
        void onItemClick(SendBean bean);

        void onItemLongClick(SendBean bean);
    }

    /**
     * Safe to call before or after the view exists, because each use of the listener checks it for
     * null.
     */
    public void setOnItemClickListener(OnVideoFragment.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
