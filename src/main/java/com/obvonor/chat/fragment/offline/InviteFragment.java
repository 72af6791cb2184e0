/*
 * Shows a horizontal row of categories fetched from the server and, below it, a paged vertical
 * list of entries for the selected category, requested with the device's latitude and longitude.
 * initView reads the location, wires the category adapter, starts the category request, and hooks
 * pull-to-refresh and load-more to getInviteList. The first page is requested in onFirstVisible.
 * getInviteList is the one list loader: a refresh replaces inviteListBeanList and resets
 * mCurrentPage to 1, while a load-more appends to it and advances the page. catid carries the
 * chosen category from a category tap into later refresh and load-more calls.
 */
package com.obvonor.chat.fragment.offline;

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
import com.obvonor.chat.adapter.InviteAdapter;
import com.obvonor.chat.adapter.InviteTitleAdapter;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseListResponse;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.InviteCatBean;
import com.obvonor.chat.bean.InviteListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFragment extends BaseFragment {

    RecyclerView title_recy;
    InviteTitleAdapter inviteTitleAdapter;
    List<InviteCatBean> inviteCatBeans = new ArrayList<>();
    List<InviteListBean> inviteListBeanList = new ArrayList<>();
    RecyclerView mContentRv;
    /**
     * Last page loaded with success; load-more asks for mCurrentPage + 1, and the counter moves
     * only when that page arrives, so a failed load-more asks for the same page again.
     */
    private int mCurrentPage = 1;

    private SmartRefreshLayout mRefreshLayout;
    InviteAdapter inviteListAdapter;

    /**
     * Category sent by refresh, load-more and the first load; it starts at 2 and is replaced by
     * the t_id of each tapped category.
     */
    int catid = 2;

    /**
     * Read once in initView and sent as strings with every list request; they are not read again
     * while the fragment lives.
     */
    String lat;
    String lng;


    @Override
    protected int initLayout() {
        return R.layout.fragment_invite;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Location must be set before any list request, because getInviteList copies lat and lng
        // into its params.
        lat = LocationUtils.getLatitude(mContext);
        lng = LocationUtils.getLongitude(mContext);

        title_recy = (RecyclerView) view.findViewById(R.id.title_recy);
        inviteTitleAdapter = new InviteTitleAdapter(mContext);
        LinearLayoutManager in_mLayoutManage = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        title_recy.setLayoutManager(in_mLayoutManage);

        inviteTitleAdapter.setOnCatSelectListener(new InviteTitleAdapter.OnCatSelectListener() {
            @Override
            public void onCatSelect(InviteCatBean bean) {
                // Categories with a non-positive t_id are ignored; a valid tap reloads page 1 as a
                // refresh, so the old list is replaced rather than extended.
                if (bean.t_id > 0) {
                    getInviteList(mRefreshLayout, true, 1, bean.t_id);
                    catid = bean.t_id;
                }
            }
        });

        getLiveCat();

        mContentRv = (RecyclerView) view.findViewById(R.id.content_rv);

        //下拉刷新
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for page 1 of the current catid, whatever page was reached
                // before.
                getInviteList(refreshlayout, true, 1, catid);


            }
        });
        //上拉加载更多
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getInviteList(refreshlayout, false, mCurrentPage + 1, catid);

            }
        });

        //邀约列表初始化recyclerview
        LinearLayoutManager live_mLayoutManage = new LinearLayoutManager(getContext());
        mContentRv.setLayoutManager(live_mLayoutManage);
        inviteListAdapter = new InviteAdapter(mContext);
        mContentRv.setAdapter(inviteListAdapter);

    }


    @Override
    protected void onFirstVisible() {
        // mCurrentPage is still 1 at first visibility, so this loads the first page as a refresh.
        getInviteList(mRefreshLayout, true, mCurrentPage, catid);
    }

    /**
     * 邀约分类列表
     */

    private void getLiveCat() {
        Map<String, String> params = new HashMap<>();
        // The user id is encoded by ParamEncoder and sent as the single "param" form field, as in
        // getInviteList.
        params.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("https://app.service.example/app/getInviteCat.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseListResponse<InviteCatBean>>() {
            @Override
            public void onResponse(BaseListResponse<InviteCatBean> response, int id) {
                if (response != null && response.m_istatus == 1) {
                    if (response != null && response.m_istatus == 1) {
                        List<InviteCatBean> liveCatItemBeans = response.m_object;
                        // Results are appended to the shared inviteCatBeans. The adapter is
                        // attached to title_recy only when a non-empty list arrives, so the row
                        // stays empty after an empty or failed response.
                        if (liveCatItemBeans != null && liveCatItemBeans.size() > 0) {
                            inviteCatBeans.addAll(liveCatItemBeans);
                            inviteTitleAdapter.setCatBeans(inviteCatBeans);
                            title_recy.setAdapter(inviteTitleAdapter);
                        }
                        if (liveCatItemBeans != null) {
                            ToastUtil.showToast(mContext, String.valueOf(liveCatItemBeans.size()));
                        }

                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A network failure is shown as a toast holding the exception message.
                ToastUtil.showToast(mContext, e.getMessage());
            }
        });
    }

    /**
     * 邀约列表
     */

    private void getInviteList(RefreshLayout refreshLayout, boolean isRefresh, int page, int catId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        params.put("page", String.valueOf(page));
        params.put("catId", String.valueOf(catId));
        // Coordinates go as the strings read in initView, next to the page number and category id.
        params.put("lng", lng);
        params.put("lat", lat);
        OkHttpUtils.post().url("https://app.service.example/app/getInviteList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build()
                .execute(new ResponseCallback<BaseResponse<PageBean<InviteListBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<InviteListBean>> response, int id) {
                        if (response != null && response.m_istatus == 1) {
                            PageBean<InviteListBean> object = response.m_object;
                            if (object != null) {
                                List<InviteListBean> liveListDatas = object.data;
                                if (liveListDatas != null) {
                                    int size = liveListDatas.size();
                                    // Example: a refresh that returns 10 items replaces the list,
                                    // sets the page to 1 and enables load-more; one that returns 4
                                    // items also replaces the list but then hits the end-of-data
                                    // branch below.
                                    if (isRefresh) {
                                        mCurrentPage = 1;
                                        inviteListBeanList.clear();
                                        inviteListBeanList.addAll(liveListDatas);
                                        inviteListAdapter.setInvites(inviteListBeanList);
                                        refreshLayout.finishRefresh();
                                        // 10 is used as the page size: a full page allows another
                                        // load-more, anything shorter ends paging.
                                        if (size >= 10) {
                                            refreshLayout.setEnableLoadmore(true);
                                        }
                                    } else {
                                        // Example: with mCurrentPage at 2, load-more asks for page
                                        // 3; on success the counter becomes 3 and the items are
                                        // appended. 10 or more items finish the load normally,
                                        // while 7 items mark the end.
                                        mCurrentPage++;
                                        inviteListBeanList.addAll(liveListDatas);
                                        inviteListAdapter.setInvites(inviteListBeanList);
                                        if (size >= 10) {
                                            refreshLayout.finishLoadmore();
                                        }
                                    }
                                    //不足一页
                                    if (size < 10) {
                                        refreshLayout.finishLoadmoreWithNoMoreData();
                                    }
                                }
                            }
                        } else {

                            // A non-success status only stops the spinner that matches the
                            // gesture; the list and page counter stay as they were.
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
                        // On a network error the matching spinner is stopped the same way, leaving
                        // list and page unchanged.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }
}
