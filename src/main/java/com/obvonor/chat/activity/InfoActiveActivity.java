/*
 * Shows a paged feed of ActiveBean posts in a pull-to-refresh list and switches between two
 * request types with the tabs. Every load goes through getActiveList. A refresh asks for page 1
 * and replaces mActiveBeans, while a load-more asks for mCurrentPage + 1 and appends. A page
 * shorter than 10 items turns load-more off. mReqType is shared by the request and its reply, so a
 * reply for a tab that is no longer shown is dropped.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.ActiveAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ActiveBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.OnClick;

/**
 * 动态: the posts of everyone (all) or of the users I follow (focus), paged by 10.
 */
public class InfoActiveActivity extends BaseActivity {

    TextView mAllTv;
    View mAllV;
    TextView mFocusTv;
    View mFocusV;
    RecyclerView mContentRv;
    SmartRefreshLayout mRefreshLayout;

    /** 0 all, 1 focus. */
    private int mReqType;
    /**
     * The last page shown successfully; it moves only when a reply is applied, so a failed
     * load-more asks for the same next page again.
     */
    private int mCurrentPage = 1;
    /**
     * Collects every page of the current tab; after each change the whole list is handed to the
     * adapter.
     */
    private final List<ActiveBean> mActiveBeans = new ArrayList<>();
    private ActiveAdapter mAdapter;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_info_active_layout);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        mAllTv.setSelected(true);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ActiveAdapter(this);
        mContentRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getActiveList(refreshLayout, true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getActiveList(refreshLayout, false, mCurrentPage + 1);
            }
        });
        // The first load takes the refresh path with page 1, so it also clears the list and resets
        // the page count.
        getActiveList(mRefreshLayout, true, 1);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_ll: {
                switchTab(0);
                break;
            }
            case R.id.focus_ll: {
                switchTab(1);
                break;
            }
            case R.id.back_fl: {
                finish();
                break;
            }
        }
    }

    private void switchTab(int reqType) {
        // Tapping the tab already shown does nothing, so that tab is not reloaded.
        if (mReqType == reqType) {
            return;
        }
        mReqType = reqType;
        mAllTv.setSelected(reqType == 0);
        mAllV.setVisibility(reqType == 0 ? View.VISIBLE : View.INVISIBLE);
        mFocusTv.setSelected(reqType == 1);
        mFocusV.setVisibility(reqType == 1 ? View.VISIBLE : View.INVISIBLE);
        // The previous tab may have reached its end, so load-more is enabled again and its
        // no-more-data flag cleared before page 1 of the new tab is requested.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.resetNoMoreData();
        getActiveList(mRefreshLayout, true, 1);
    }

    private void getActiveList(final RefreshLayout refreshLayout, final boolean isRefresh, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", getUserIdString());
        params.put("page", String.valueOf(page));
        // The type is captured with the request so the reply can tell whether the user has
        // switched tab in the meantime.
        final int reqType = mReqType;
        params.put("reqType", String.valueOf(reqType));
        OkHttpUtils.post().url("https://app.example/app/getActiveList.html")
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse<PageBean<ActiveBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<PageBean<ActiveBean>> response, int id) {
                        if (isFinishing()) return;
                        // A stale reply from the other tab must not touch the list. Only a
                        // load-more indicator is closed here; the refresh indicator is left to the
                        // refresh that the tab switch started.
                        if (reqType != mReqType) {
                            if (!isRefresh) {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        // Status -4 hands over to LoginNavigator and returns before any change to
                        // the list.
                        if (response != null && response.m_istatus == -4) {
                            LoginNavigator.navigate(InfoActiveActivity.this);
                            return;
                        }
                        if (response == null || response.m_istatus != 1 || response.m_object == null
                                || response.m_object.data == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }
                        List<ActiveBean> list = response.m_object.data;
                        if (isRefresh) {
                            // A refresh resets to page 1 and clears before adding. For example, a
                            // pull after three pages of 10 leaves only the new first page.
                            mCurrentPage = 1;
                            mActiveBeans.clear();
                            refreshLayout.finishRefresh();
                        } else {
                            mCurrentPage++;
                            refreshLayout.finishLoadmore();
                        }
                        mActiveBeans.addAll(list);
                        mAdapter.setItems(mActiveBeans);
                        // Fewer than 10 items marks the end. For example, 7 items on page 3 stop
                        // load-more, while exactly 10 leave it on, and the next page, possibly
                        // empty, is requested.
                        if (list.size() < 10) {
                            refreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                });
    }
}
