/*
 * Shows a two-column grid of live rooms that it fetches from the server page by page. A
 * SmartRefreshLayout drives the paging with pull-to-refresh and load-more. initView wires the
 * views and listeners, and onFirstVisible sends the first request. Every request goes through
 * getLiveList, which either replaces or appends to mGirlListBeans and then hands that list to the
 * adapter. mCurrentPage is shared between the load-more listener, which asks for the next page,
 * and the response callback, which resets or advances it only after data arrives. Users with role
 * 1 get an entry point to start their own broadcast, and onResume/onPause start and stop the
 * adapter's auto-switching.
 */
package com.obvonor.chat.fragment;

import android.content.Intent;
import com.zhy.http.okhttp.OkHttpUtils;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obvonor.chat.R;
import com.obvonor.chat.adapter.BigRoomAdapter;
import com.obvonor.chat.activity.SearchActivity;
import com.obvonor.chat.activity.VideoLiveActivity;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.BigRoomListBean;
import com.obvonor.chat.bean.PageBean;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;

import okhttp3.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveFragment extends BaseFragment {

    private TextView mAllBigTv, mAllTv, mFocusBigTv, mFocusTv;
    private View mAllV, mFocusV;
    private LinearLayout live_lin;
    /**
     * Location filter, read once in initView and passed unchanged to every list request, including
     * those from the tab headers.
     */
    String city;

    private BigRoomAdapter mAdapter;
    /**
     * Backing list owned by this fragment. Each response clears and refills it on refresh or
     * appends to it on load more, then passes it to the adapter again.
     */
    private List<BigRoomListBean> mGirlListBeans = new ArrayList<>();
    /**
     * Last page that loaded successfully. Only the response callback changes it, so a failed
     * load-more leaves it as is and the next attempt asks for the same page number again.
     */
    private int mCurrentPage = 1;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int initLayout() {
        return R.layout.fragment_live_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        //定位信息
        city =  LocationUtils.getCity(getContext());
        // The nationwide label means no city filter, so it is replaced and sent as an empty
        // locString.
        if(city.equals("全国")){
            city = "";
        }
        View allLL = view.findViewById(R.id.all_ll);
        mAllBigTv = (TextView) view.findViewById(R.id.all_big_tv);
        mAllTv = (TextView) view.findViewById(R.id.all_tv);
        mAllV = view.findViewById(R.id.all_v);
        View focusLL = view.findViewById(R.id.focus_ll);
        mFocusBigTv = (TextView) view.findViewById(R.id.focus_big_tv);
        mFocusTv = (TextView) view.findViewById(R.id.focus_tv);
        mFocusV = view.findViewById(R.id.focus_v);
        live_lin = view.findViewById(R.id.live_lin);

        RecyclerView contentRv = (RecyclerView) view.findViewById(R.id.content_rv);
        ImageView live_iv = (ImageView) view.findViewById(R.id.live_iv);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLiveList(refreshLayout, true, 1,city);
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one loaded, e.g. after pages 1 and 2 have
                // arrived this requests page 3.
                getLiveList(refreshLayout, false, mCurrentPage + 1,city);
            }
        });

        contentRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new BigRoomAdapter(mContext);
        contentRv.setAdapter(mAdapter);
        // Hands over the same list instance that later responses fill, and every update calls
        // setRooms again with it.
        mAdapter.setRooms(mGirlListBeans);

        //角色为1时可开播
        if (mContext.getUserRole() == 1) {
            live_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VideoLiveActivity.class);
                    intent.putExtra("from_type" , 1);
                    // Integer.parseInt throws NumberFormatException if the user id string is not a
                    // plain integer.
                    intent.putExtra("actor_id", Integer.parseInt(mContext.getUserIdString()));
                    intent.putExtra("number",0);
                    startActivity(intent);
                }
            });
        }
        //搜索
        EditText editText = (EditText)view.findViewById(R.id.search_et);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
            }
        });

        // The broadcast bar is made visible only for role 1, although its click listener below is
        // attached for every role.
        if (mContext.getUserRole() == 1) {
            live_lin.setVisibility(View.VISIBLE);
        }
        live_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoLiveActivity.class);
                intent.putExtra("from_type" , 1);
                intent.putExtra("actor_id", Integer.parseInt(mContext.getUserIdString()));
                intent.putExtra("number",0);
                startActivity(intent);
            }
        });

        // Selecting a tab shows the large label and underline on that tab and the small label on
        // the other, then reloads page 1 as a refresh.
        allLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllBigTv.setVisibility(View.VISIBLE);
                mAllV.setVisibility(View.VISIBLE);
                mAllTv.setVisibility(View.GONE);
                mFocusTv.setVisibility(View.VISIBLE);
                mFocusBigTv.setVisibility(View.GONE);
                mFocusV.setVisibility(View.INVISIBLE);
                getLiveList(mRefreshLayout, true, 1,city);
            }
        });

        focusLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the visibility swap of the other tab; the reload that follows uses the
                // same request and the same city as the other tab.
                mFocusV.setVisibility(View.VISIBLE);
                mFocusTv.setVisibility(View.GONE);
                mFocusBigTv.setVisibility(View.VISIBLE);
                mAllBigTv.setVisibility(View.GONE);
                mAllTv.setVisibility(View.VISIBLE);
                mAllV.setVisibility(View.INVISIBLE);


                //全城
                getLiveList(mRefreshLayout, true, 1,city);
            }
        });

    }

    @Override
    protected void onFirstVisible() {
        // The first load is a refresh of page 1, so it resets paging and clears any earlier items.
        getLiveList(mRefreshLayout, true, 1,city);
    }

    //获取大厅列表
    private void getLiveList(final RefreshLayout refreshLayout, final boolean isRefresh, int page,String locString) {
        // Packs userId, page and locString into one encoded "param" field and posts it
        // asynchronously. Each branch of the callback ends with a finish call on the refresh
        // layout, so the spinner stops on success, on a bad status, on an empty body and on a
        // network error.
        Map<String, String> params = new HashMap<>();
        params.put("userId", mContext.getUserIdString());
        params.put("page", String.valueOf(page));
        params.put("locString", locString);
        OkHttpUtils.post().url("https://app.service.example/app/getBigRoomList.html")
                .addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse<PageBean<BigRoomListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageBean<BigRoomListBean>> response, int id) {
                // A status of 1 is the only case treated as success; any other status falls to the
                // else branch, which just stops the spinner.
                if ((response != null) && (1 == response.m_istatus)) {
                    PageBean<BigRoomListBean> pageBean = response.m_object;
                    if(pageBean!=null){
                        List<BigRoomListBean> list = pageBean.data;
                        if(list!=null){
                            int size = list.size();
                            if (isRefresh) {
                                // A refresh resets paging to page 1 and replaces the whole list
                                // rather than appending.
                                mCurrentPage = 1;
                                mGirlListBeans.clear();
                                mGirlListBeans.addAll(list);
                                mAdapter.setRooms(mGirlListBeans);
                                refreshLayout.finishRefresh();
                                // Ten items is treated as a full page, so only a full first page
                                // turns load-more back on.
                                if (size >= 10) {
                                    refreshLayout.setEnableLoadmore(true);
                                }
                            } else {
                                mCurrentPage++;
                                mGirlListBeans.addAll(list);
                                mAdapter.setRooms(mGirlListBeans);
                                if (size >= 10) {
                                    refreshLayout.finishLoadmore();
                                }
                            }
                            // Fewer than ten items marks the end of the data. For example, a
                            // refresh returning 7 items finishes the refresh and then turns off
                            // further load-more; a load-more returning 3 appends them and stops
                            // paging.
                            if (size < 10) {
                                refreshLayout.finishLoadmoreWithNoMoreData();//不足10条没有更多数据
                            }
                        }
                    }
                    // Covers a successful status whose page or data is null, which the block above
                    // skips without ending the spinner.
                    if (pageBean == null || pageBean.data == null) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Guards against mAdapter not having been created yet by initView.
        if (mAdapter!=null){
            mAdapter.startAutoSwitch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter!=null){
            mAdapter.stopAutoSwitch();
        }
    }

}
