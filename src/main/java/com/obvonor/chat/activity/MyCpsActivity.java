/*
 * Shows the current user's affiliate summary and, below it, a paged list of the users they brought
 * in. onContentAdded sets up the list and the pull gestures, then calls getCpsInfo. Only a reply
 * with status 1 and a body fills the header, keeps the link and code for copying and sharing, and
 * loads page 1 through getCpsUserList. Refresh and load-more both go through getCpsUserList and
 * share mUsers and mCurrentPage: a refresh replaces the list and a load-more appends to it.
 */
package com.obvonor.chat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.adapter.CpsUserAdapter;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.CpsUserBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.shop.ToastUtil;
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

/**
 * My CPS dashboard: the affiliate's totals, promo link and code, and the users it brought in
 * (CpsUserAdapter, 10 a page). One who is not an affiliate is sent to the introduction.
 */
public class MyCpsActivity extends BaseActivity {

    RecyclerView mContentRv;
    SmartRefreshLayout mRefreshLayout;
    ImageView mHeadIv;
    TextView mNickTv;
    ImageView mGenderIv;
    ImageView mVipIv;
    TextView mContactTv;
    TextView mUserTotalTv;
    TextView mEarnTotalTv;
    TextView mHaveCountTv;
    TextView mNotCountTv;
    CpsUserAdapter mAdapter;
    /**
     * Holds every page loaded so far; the adapter gets this same list after each usable page.
     */
    private final List<CpsUserBean> mUsers = new ArrayList<>();
    /**
     * Last page that loaded with a usable reply. Load-more asks for mCurrentPage + 1, so a failed
     * request leaves it unchanged and the same page is asked for again next time.
     */
    private int mCurrentPage = 1;
    private String mUrl;
    private String mCode;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_my_cps);
    }

    @Override
    protected void onContentAdded() {
        setTitle(R.string.my_cps);
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CpsUserAdapter(this);
        mContentRv.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts at page 1; the old rows are cleared only once
                // that reply arrives.
                getCpsUserList(true, 1);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getCpsUserList(false, mCurrentPage + 1);
            }
        });
        // The user list is not requested here; getCpsInfo starts it after the header has loaded.
        getCpsInfo();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.url_tv:
            case R.id.code_tv: {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // One handler serves both labels: the clicked view's id picks the stored link or
                // the stored code, which only getCpsInfo sets.
                clipboard.setPrimaryClip(ClipData.newPlainText("cps", v.getId() == R.id.url_tv ? mUrl : mCode));
                ToastUtil.showToast(mContext, R.string.copy_success);
                break;
            }
            case R.id.share_to_friend_tv: {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Sends the plain link text through the system chooser.
                intent.putExtra(Intent.EXTRA_TEXT, mUrl);
                startActivity(Intent.createChooser(intent, getString(R.string.share_to_friend)));
                break;
            }
        }
    }

    private void getCpsInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        OkHttpUtils.post().url("https://app.example/app/getCpsInfo.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse<Map<String, String>>>() {
            @Override
            public void onResponse(BaseResponse<Map<String, String>> response, int id) {
                if (response == null) {
                    return;
                }
                // Status -1 is checked before the body, so it opens the introduction even when
                // there is no body. This screen is finished so that back does not return to it.
                if (response.m_istatus == -1) {
                    startActivity(new Intent(mContext, CPSIntroduceActivity.class));
                    finish();
                    return;
                }
                Map<String, String> info = response.m_object;
                // Any status other than 1, or a missing body, leaves the header as it was laid out
                // and loads no list.
                if (response.m_istatus != 1 || info == null) {
                    return;
                }
                ImageLoader.loadHeadImage(mContext, info.get("t_handImg"), mHeadIv);
                mNickTv.setText(info.get("t_nickName"));
                // The gender icon is selected only when t_sex is exactly the string "1"; any other
                // or absent value leaves it unselected.
                mGenderIv.setSelected("1".equals(info.get("t_sex")));
                mContactTv.setText(info.get("t_contact"));
                mUserTotalTv.setText(info.get("userTotal"));
                mEarnTotalTv.setText(info.get("earnTotal"));
                mHaveCountTv.setText(info.get("haveCount"));
                mNotCountTv.setText(info.get("notCount"));
                mUrl = info.get("url");
                mCode = info.get("code");
                // Chained here so the list loads only after the user has been confirmed as an
                // affiliate.
                getCpsUserList(true, 1);
            }
        });
    }

    private void getCpsUserList(final boolean isRefresh, final int page) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", getUserIdString());
        param.put("page", String.valueOf(page));
        OkHttpUtils.post().url("https://app.example/app/getCpsUserList.html").addParams("param", ParamEncoder.encode(param))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<CpsUserBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<CpsUserBean>> response, int id) {
                // The gesture is ended before any check, so a failed or empty reply still stops
                // the spinner.
                if (isRefresh) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
                if (response == null || response.m_istatus != 1 || response.m_object == null || response.m_object.data == null) {
                    return;
                }
                if (isRefresh) {
                    mUsers.clear();
                }
                // The page number advances only on a usable reply.
                mCurrentPage = page;
                mUsers.addAll(response.m_object.data);
                mAdapter.setItems(mUsers);
                // A page of fewer than 10 rows is the last one. With 23 users, pages 1 and 2 hold
                // 10 each and page 3 holds 3 and stops load-more. A final page of exactly 10
                // leaves load-more on; the next request then returns 0 rows and stops it.
                if (response.m_object.data.size() < 10) {
                    mRefreshLayout.finishLoadmoreWithNoMoreData();
                }
            }
        });
    }
}
