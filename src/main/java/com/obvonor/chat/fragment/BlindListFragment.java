/*
 * Shows a two-column, paged grid of blind-date entries loaded from the server, with three tabs
 * that only change the sortField sent with each request. initView binds the views and listeners,
 * and onFirstVisible loads page 1. Pull-to-refresh reloads page 1, and load-more asks for
 * mCurrentPage + 1. The response callback either replaces or appends to mGirlListBeans, which is
 * the list handed to the adapter. At startup getIsShow decides whether so_btn is visible; tapping
 * it runs getIsBroker, which opens BlindActivity or ApplyWomanActivity depending on the result of
 * the same request. Adapter flashing follows onResume and onPause.
 */
package com.obvonor.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BlindListAdapter;
import com.obvonor.chat.activity.ApplyWomanActivity;
import com.obvonor.chat.activity.BlindActivity;
import com.obvonor.chat.activity.SearchActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.BlindBean;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlindListFragment extends BaseFragment {
    /**
     * The adapter is given this list instance. A refresh clears and refills it, and a load-more
     * appends to it, so it always holds every page loaded since the last refresh.
     */
    private List<BlindBean> mGirlListBeans = new ArrayList<>();

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Last page that loaded successfully. It changes only inside the response callback, so a
     * failed load-more leaves it unchanged and the next attempt asks for the same page again.
     */
    private int mCurrentPage = 1;
    private BlindListAdapter mAdapter;

    private LinearLayout so_btn;

    @Override
    protected int initLayout() {
        return R.layout.fragment_blind_layout;
    }


    /**
     * Each tab has a small label, a big label and an underline view. switchTab treats a visible
     * underline as meaning the tab is selected.
     */
    private View mAllV;
    private View mFocusV;
    private View mCityV;
    private TextView mAllTv;
    private TextView mAllBigTv;
    private TextView mFocusTv;
    private TextView mFocusBigTv;
    private TextView mCityTv;
    private TextView mCityBigTv;

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {

        View allLayout = contentView.findViewById(R.id.all_ll);
        mAllBigTv = (TextView) contentView.findViewById(R.id.all_big_tv);
        mAllTv = (TextView) contentView.findViewById(R.id.all_tv);
        mAllV = contentView.findViewById(R.id.all_v);
        View focusLayout = contentView.findViewById(R.id.focus_ll);
        mFocusBigTv = (TextView) contentView.findViewById(R.id.focus_big_tv);
        mFocusTv = (TextView) contentView.findViewById(R.id.focus_tv);
        mFocusV = contentView.findViewById(R.id.focus_v);
        View cityLayout = contentView.findViewById(R.id.city_ll);
        mCityBigTv = (TextView) contentView.findViewById(R.id.city_big_tv);
        mCityTv= (TextView) contentView.findViewById(R.id.city_tv);
        mCityV = contentView.findViewById(R.id.city_v);
        // The city is read once here. The value "全国" becomes an empty string, so the CITY tab then
        // sends an empty sortField instead of that label.
        city = LocationUtils.getCity(getContext());
        if (city.equals("全国")){
            city ="";
        }

        so_btn = (LinearLayout) contentView.findViewById(R.id.so_btn);
        EditText search_et= (EditText) contentView.findViewById(R.id.search_et);

        // This request goes out before the listeners are attached. so_btn keeps its layout
        // visibility until the response arrives.
        getIsShow();

        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });
        so_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIsBroker();
            }
        });

        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(ALL);
            }
        });

        focusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(FOCUS);
            }
        });

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(CITY);
            }
        });

        RecyclerView contentRv = (RecyclerView) contentView.findViewById(R.id.content_rv);
        mRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 and uses whatever Condition the current tab
                // has set.
                getLiveList(refreshLayout, true, 1, Condition);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // Example: once pages 1 and 2 have loaded, mCurrentPage is 2, so this asks for
                // page 3.
                getLiveList(refreshLayout, false, mCurrentPage + 1, Condition);
            }
        });

        // 两列
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        contentRv.setLayoutManager(layoutManager);
        mAdapter = new BlindListAdapter(mContext);
        contentRv.setAdapter(mAdapter);
        // The same list instance is passed again after each change in the response callback.
        mAdapter.setBlinds(mGirlListBeans);
    }

    @Override
    protected void onFirstVisible() {
        // switchTab(ALL) returns early only if mAllV is already visible from the layout. Otherwise
        // it issues its own page-1 request as well, with the same Condition.
        getLiveList(mRefreshLayout, true, 1, Condition);
        switchTab(ALL);
    }


    /**
     * Posts the encoded parameters with sort fixed to DESC and t_type fixed to "1"; condition
     * becomes sortField and page is 1-based. isRefresh decides whether results replace or extend
     * the list, and which finish call stops the refresh header or load-more footer.
     */
    private void getLiveList(final RefreshLayout refreshLayout, final boolean isRefresh, int page, String condition) {
        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", mContext.getUserIdString());
        params1.put("page", String.valueOf(page));
        params1.put("sort", "DESC");
        params1.put("sortField",condition);
        params1.put("t_type", "1");
        OkHttpUtils.post().url("https://app.dating.example/app/getBlindDateList.html").addParams("param", ParamEncoder.encode(params1)).build()
                .execute(new ResponseCallback<BaseResponse<PageBean<BlindBean>>>() {

                    @Override
                    public void onResponse(BaseResponse<PageBean<BlindBean>> response, int i) {
                        // A null response, a status other than 1, or a missing page or data list
                        // only stops the spinner. The list and mCurrentPage stay as they were.
                        if (response == null || response.m_istatus != 1 || response.m_object == null || response.m_object.data == null) {
                            if (isRefresh) {
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadmore();
                            }
                            return;
                        }

                        PageBean<BlindBean> data = response.m_object;
                        if (data == null) {
                            return;
                        }
                        List<BlindBean> lists = data.data;
                        if (lists == null) {
                            return;
                        }

                        // Ten items is the threshold for a full page; fewer means the last page.
                        // Example: a refresh returning 7 items calls finishRefresh and then
                        // finishLoadmoreWithNoMoreData. A refresh returning 10 enables load-more.
                        int size = lists.size();
                        if (isRefresh) {
                            // Resetting to 1 here keeps the next load-more at page 2, even if the
                            // refresh was started from the header.
                            mCurrentPage = 1;
                            mGirlListBeans.clear();
                            mGirlListBeans.addAll(lists);
                            mAdapter.setBlinds(mGirlListBeans);

                            refreshLayout.finishRefresh();
                            if (size >= 10) {
                                refreshLayout.setEnableLoadmore(true);
                            }
                        } else {
                            // The counter is incremented rather than set from the page number, so
                            // it stays correct only because load-more always requests mCurrentPage
                            // + 1.
                            mCurrentPage++;
                            mGirlListBeans.addAll(lists);
                            mAdapter.setBlinds(mGirlListBeans);

                            // When a load-more returns fewer than 10 items, finishLoadmore is
                            // skipped and the no-more-data call below ends the footer instead.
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
                        // Runs the base callback's error handling first, then stops whichever
                        // spinner this request started.
                        super.onError(call, e, id);

                        // The list and mCurrentPage are left untouched, so a retry repeats the
                        // same page.
                        if (isRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadmore();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdapter is assigned only in initView, so this guard skips flashing when the view has
        // not been built yet.
        if (mAdapter != null) {
            mAdapter.startFlash();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.stopFlash();
        }
    }

    /**
     * Tab identifiers that switchTab compares against.
     */
    private final int ALL = 0;
    private final int FOCUS = 1;
    private final int CITY = 2;
    private int mReqType = ALL;

    /**
     * Sent as sortField in every list request. Its default matches the ALL tab.
     */
    private String Condition ="t_start_time";

    /**
     * Does nothing if the tab's underline is already visible, so tapping the selected tab does not
     * reload. Otherwise it shows the big label and underline for the chosen tab, restores the
     * small labels on the other two, sets Condition and reloads page 1. ALL uses t_start_time,
     * FOCUS uses t_sort, and CITY uses the stored city string.
     */
    private void switchTab(int type) {
        if (type == ALL) {
            if (mAllV.getVisibility() == View.VISIBLE) {
                return;
            }
            mAllBigTv.setVisibility(View.VISIBLE);
            mAllV.setVisibility(View.VISIBLE);
            mAllTv.setVisibility(View.GONE);
            mFocusTv.setVisibility(View.VISIBLE);
            mFocusBigTv.setVisibility(View.GONE);
            mFocusV.setVisibility(View.INVISIBLE);
            mCityTv.setVisibility(View.VISIBLE);
            mCityBigTv.setVisibility(View.GONE);
            mCityV.setVisibility(View.INVISIBLE);
            Condition="t_start_time";
            getLiveList(mRefreshLayout, true, 1, Condition);
        } else if (type == FOCUS) {
            if (mFocusV.getVisibility() == View.VISIBLE) {
                return;
            }
            mFocusV.setVisibility(View.VISIBLE);
            mFocusTv.setVisibility(View.GONE);
            mFocusBigTv.setVisibility(View.VISIBLE);
            mAllBigTv.setVisibility(View.GONE);
            mAllTv.setVisibility(View.VISIBLE);
            mAllV.setVisibility(View.INVISIBLE);
            mCityTv.setVisibility(View.VISIBLE);
            mCityBigTv.setVisibility(View.GONE);
            mCityV.setVisibility(View.INVISIBLE);
            Condition ="t_sort";
            getLiveList(mRefreshLayout, true, 1, Condition);
        } else if (type == CITY) {
            if (mCityV.getVisibility() == View.VISIBLE) {
                return;
            }
            mFocusV.setVisibility(View.INVISIBLE);
            mFocusTv.setVisibility(View.VISIBLE);
            mFocusBigTv.setVisibility(View.GONE);
            mAllBigTv.setVisibility(View.GONE);
            mAllTv.setVisibility(View.VISIBLE);
            mAllV.setVisibility(View.INVISIBLE);
            mCityTv.setVisibility(View.GONE);
            mCityBigTv.setVisibility(View.VISIBLE);
            mCityV.setVisibility(View.VISIBLE);
            if (city.equals("全国")){
                Condition ="";
            }
            // The CITY tab sends the city read in initView, which is already empty if it was "全国".
            Condition = city;
            getLiveList(mRefreshLayout, true, 1, Condition);
        }

        // Clears any earlier no-more-data state, so load-more works again on the new tab. This
        // runs only when the tab actually changes, and it runs before the asynchronous response
        // arrives.
        if (mRefreshLayout != null) {
            mRefreshLayout.resetNoMoreData();
        }
    }

    /**
     * 是经纪人则进入相亲页，否则进入申请页
     */
    private void getIsBroker() {

        // Status 1 opens BlindActivity with from_type 1, the current user's id as actor_id, and
        // number 0. A null response or any other status opens ApplyWomanActivity. Only onResponse
        // is overridden here, so a failed request opens neither screen from this code.
        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("https://app.dating.example/app/getIsBroker.html").addParams("param", ParamEncoder.encode(params1)).build().execute(
                new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int i) {
                        if (response != null && response.m_istatus == 1) {
                            final String message = response.m_strMessage;
                            if (response.m_istatus == 1) {
                                // The fast-click check runs when the response arrives, not when
                                // the button is tapped.
                                if (ClickGuard.isFastClick()) {
                                    return;
                                }
                                Intent intent = new Intent(mContext, BlindActivity.class);
                                intent.putExtra("from_type", 1);
                                intent.putExtra("actor_id", Integer.parseInt(mContext.getUserIdString()));
                                intent.putExtra("number", 0);
                                startActivity(intent);
                            }
                        } else {
                            if (ClickGuard.isFastClick()) {
                                return;
                            }
                            Intent intent = new Intent(getContext(), ApplyWomanActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Set in initView and read by switchTab when the CITY tab is selected.
     */
    String city;
    /**
     * Reads t_sex from the in-memory user info, or falls back to the stored info from
     * LocationUtils. Returns 0 when AppManager has no instance.
     */
    private int getUserSex() {
        int userSex =0;
        if (AppManager.getInstance() != null) {
            ChatUserInfo chatUserInfo = AppManager.getInstance().getChatUserInfo();
            if (chatUserInfo != null) {
                userSex = chatUserInfo.t_sex;
            } else {
                userSex = LocationUtils.getUserInfo(mContext.getApplicationContext()).t_sex;
            }
        }

        return userSex;
    }


    /**
     * Sends the same request as getIsBroker but only sets so_btn visibility. Status 1 shows the
     * button. Otherwise sex 1 hides it and sex 0 shows it; any other sex value leaves it
     * unchanged.
     */
    private void getIsShow() {
        Map<String, String> params1 = new HashMap<>();
        params1.put("userId", mContext.getUserIdString());
        OkHttpUtils.post().url("https://app.dating.example/app/getIsBroker.html").addParams("param", ParamEncoder.encode(params1)).build().execute(
                new ResponseCallback<BaseResponse<Integer>>() {
                    @Override
                    public void onResponse(BaseResponse<Integer> response, int i) {
                        if (response != null && response.m_istatus == 1) {
                            final String message = response.m_strMessage;
                            if (response.m_istatus == 1) {

                                so_btn.setVisibility(View.VISIBLE);

                            }
                        } else {
                            if (getUserSex() == 1){
                                so_btn.setVisibility(View.GONE);
                            }else if (getUserSex()==0){
                                so_btn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

    }
}
