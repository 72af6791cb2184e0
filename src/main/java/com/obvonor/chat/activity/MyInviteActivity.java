/*
 * Shows two paginated lists of invites in one RecyclerView, switched by two tab headers: invites
 * the user published and invites the user joined. The field istui records the active tab. The
 * refresh and load-more listeners read it to choose which request to send, and each response
 * callback reads it to drop results for a tab that is no longer shown. Both requests fill the
 * shared listBeans list and share mCurrentPage, so a refresh resets both and each load-more
 * appends one page. A page of fewer than 10 items is treated as the last one.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import com.zhy.http.okhttp.OkHttpUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.UserInviteAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.InviteListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInviteActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.video_rv)
    RecyclerView mVideoRv;
    /**
     * Backing list shared by both tabs. The adapter is handed this same list on every response, so
     * a refresh clears it and a load-more appends to it.
     */
    List<InviteListBean> listBeans = new ArrayList<>();
    @BindView(R.id.focus_rl)
    RelativeLayout focus_rl;
    @BindView(R.id.focus_big_tv)
    TextView focus_big_tv;
    @BindView(R.id.focus_tv)
    TextView focus_tv;
    @BindView(R.id.recommend_rl)
    RelativeLayout recommend_rl;
    @BindView(R.id.recommend_big_tv)
    TextView recommend_big_tv;
    @BindView(R.id.recommend_tv)
    TextView recommend_tv;

    /**
     * Coordinates read once in onContentAdded and sent only with the joined-invites request.
     */
    String lng, lat;
    // 1: invites the user published, 2: invites the user joined
    private int istui = 1;
    /**
     * Last page loaded successfully. Load-more asks for mCurrentPage + 1 and advances this only
     * when that response succeeds: after a refresh it is 1, load-more requests page 2, and on
     * success it becomes 2.
     */
    private int mCurrentPage = 1;
    /**
     * Replaced with a new instance on each tab click; responses attach it to the RecyclerView when
     * needed.
     */
    UserInviteAdapter myUserInviteAdapter;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_my_invite);
    }

    @Override
    protected void onContentAdded() {
        mHeadLayout.setVisibility(View.GONE);
        // Binding must come before the first request and the listener setup, since both use
        // mRefreshLayout and the other bound views.
        ButterKnife.bind(this);
        // Location is read before the first request because getInviteApplyList puts lat and lng
        // into its parameters.
        lat = LocationUtils.getLatitude(getApplicationContext());
        lng = LocationUtils.getLongitude(getApplicationContext());
        // istui starts at 1, so the first load is the published-invites list.
        if (istui == 1) {
            getInviteUserList(mRefreshLayout, true, 1);
        } else if (istui == 2) {
            getInviteApplyList(mRefreshLayout, true, 1);
        }
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (istui == 1) {
                    getInviteUserList(refreshLayout, true, 1);
                } else if (istui == 2) {
                    getInviteApplyList(refreshLayout, true, 1);
                }
            }
        });
        // The page counter advances only in the success callback, so after a failed load-more the
        // next attempt asks for the same page again.
        mRefreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (istui == 1) {
                    getInviteUserList(refreshLayout, false, mCurrentPage + 1);
                } else if (istui == 2) {
                    getInviteApplyList(refreshLayout, false, mCurrentPage + 1);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mVideoRv.setLayoutManager(manager);
        // The adapter is created here but is attached to the RecyclerView only by the first
        // successful response.
        myUserInviteAdapter = new UserInviteAdapter(this);
        // Selecting the published tab swaps which label of each pair is visible, builds a new
        // layout manager and adapter, and reloads page 1.
        focus_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focus_big_tv.setVisibility(View.VISIBLE);
                focus_tv.setVisibility(View.GONE);
                recommend_big_tv.setVisibility(View.GONE);
                recommend_tv.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(MyInviteActivity.this);
                mVideoRv.setLayoutManager(manager);
                myUserInviteAdapter = new UserInviteAdapter(MyInviteActivity.this);
                getInviteUserList(mRefreshLayout, true, 1);
                // istui changes after the request is sent, but the callback reads it only when the
                // response arrives, so it sees 1. A reply still in flight for the other tab sees a
                // mismatch and is dropped.
                istui = 1;
            }
        });
        recommend_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                focus_big_tv.setVisibility(View.GONE);
                focus_tv.setVisibility(View.VISIBLE);
                recommend_big_tv.setVisibility(View.VISIBLE);
                recommend_tv.setVisibility(View.GONE);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                mVideoRv.setLayoutManager(manager);
                myUserInviteAdapter = new UserInviteAdapter(mContext);
                getInviteApplyList(mRefreshLayout, true, 1);
                istui = 2;
            }
        });
    }

    private void getInviteUserList(final RefreshLayout refreshLayout, final boolean refresh, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("page", String.valueOf(page));
        OkHttpUtils.post().url("https://service.example/app/getUserPublishInvite.html").addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<InviteListBean>>>() {

            @Override
            public void onResponse(BaseResponse<PageBean<InviteListBean>> response, int id) {
                // A reply for a tab that is no longer selected is discarded without touching
                // listBeans; only a pending load-more animation is closed.
                if (istui != 1) {
                    if (!refresh) {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                // A missing response or a status other than 1 ends the pending refresh or
                // load-more and leaves the list unchanged.
                if (response == null || response.m_istatus != 1) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                PageBean pageBean = response.m_object;
                if (null == response || response.m_istatus != 1) {
                    return;
                }
                List<InviteListBean> inviteBeans = pageBean.data;
                // A null data list is handled like a failure, not as an empty page.
                if (inviteBeans == null) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }

                int size = inviteBeans.size();

                // Refresh replaces the list with this page and attaches the adapter, which a tab
                // click may have replaced with a new instance.
                if (refresh) {
                    mCurrentPage = 1;
                    listBeans.clear();
                    listBeans.addAll(inviteBeans);
                    mVideoRv.setAdapter(myUserInviteAdapter);
                    myUserInviteAdapter.setInvites(listBeans);
                    if (listBeans.size() > 0) {
                        mRefreshLayout.setEnableRefresh(true);
                    }
                    refreshLayout.finishRefresh();
                    // A full page of 10 or more means further pages may exist, so load-more is
                    // turned on; with fewer, the no-more-data call below closes paging.
                    if (size >= 10) {
                        refreshLayout.setEnableLoadmore(true);
                    }
                } else {
                    mCurrentPage++;
                    listBeans.addAll(inviteBeans);
                    // A tab click may have replaced the adapter since the last refresh, so it is
                    // attached again before the list is updated.
                    if (mVideoRv.getAdapter() != myUserInviteAdapter) {
                        mVideoRv.setAdapter(myUserInviteAdapter);
                    }
                    myUserInviteAdapter.setInvites(listBeans);
                    if (size >= 10) {
                        refreshLayout.finishLoadmore();
                    }
                }
                // Fewer than 10 items marks the last page: a 7-item page ends paging with the
                // no-more-data state, while exactly 10 leaves load-more open.
                if (size < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * Joined-invites counterpart of getInviteUserList, with the same paging and stale-reply rules.
     * It also sends the latitude and longitude read when the activity was set up.
     */
    private void getInviteApplyList(final RefreshLayout refreshLayout, final boolean refresh, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", getUserIdString());
        map.put("page", String.valueOf(page));
        map.put("lng", lng);
        map.put("lat", lat);
        OkHttpUtils.post().url("https://service.example/app/getUserJoinInvite.html").addParams("param", ParamEncoder.encode(map))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<InviteListBean>>>() {

            @Override
            public void onResponse(BaseResponse<PageBean<InviteListBean>> response, int id) {
                if (istui != 2) {
                    if (!refresh) {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                if (response == null || response.m_istatus != 1) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                PageBean pageBean = response.m_object;
                if (null == response || response.m_istatus != 1) {
                    return;
                }
                List<InviteListBean> inviteBeans = pageBean.data;
                if (inviteBeans == null) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadmore();
                    }
                    return;
                }
                int size = inviteBeans.size();
                if (refresh) {
                    mCurrentPage = 1;
                    listBeans.clear();
                    listBeans.addAll(inviteBeans);
                    // Here the invites are set before the adapter is attached, the reverse of the
                    // published list; both orders leave the adapter showing listBeans.
                    myUserInviteAdapter.setInvites(listBeans);
                    mVideoRv.setAdapter(myUserInviteAdapter);
                    if (listBeans.size() > 0) {
                        mRefreshLayout.setEnableRefresh(true);
                    }
                    refreshLayout.finishRefresh();
                    if (size >= 10) {
                        refreshLayout.setEnableLoadmore(true);
                    }
                } else {
                    mCurrentPage++;
                    listBeans.addAll(inviteBeans);
                    myUserInviteAdapter.setInvites(listBeans);
                    if (mVideoRv.getAdapter() != myUserInviteAdapter) {
                        mVideoRv.setAdapter(myUserInviteAdapter);
                    }
                    if (size >= 10) {
                        refreshLayout.finishLoadmore();
                    }

                }

                if (size < 10) {
                    refreshLayout.finishLoadmoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (refresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

}
