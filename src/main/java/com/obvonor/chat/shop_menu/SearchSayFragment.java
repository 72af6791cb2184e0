/*
 * Shows paged topic search results in a single-column pull-to-refresh list backed by
 * HotlistAdapter. The keyword comes from the "arg" argument or from setKeyword; onLoadMore
 * advances the page, and refresh clears the adapter and restarts at page 1. A reply of "-1" from
 * ShopApi.loadTopics means no results, and on page 1 it shows the no-data layout. An error whose
 * message equals the token string resource opens the login screen. The callbacks read the page
 * field as it is when the reply arrives, not as it was when the request was made.
 */
package com.obvonor.chat.shop_menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.HotlistBean;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_gg.HotlistAdapter;
import com.obvonor.chat.shop_gg.ShopApi;

import java.util.ArrayList;
import java.util.List;

public class SearchSayFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    private PullLoadMoreRecyclerView pullLoadMoreView;
    private RecyclerView recyclerView;
    private HotlistAdapter adapter;
    /**
     * Replaced by each page's reply; the adapter keeps the accumulated rows.
     */
    private List<HotlistBean> hotlists = new ArrayList<HotlistBean>();

    private LinearLayout noDataLayout;// 搜索没有结果的界面
    private String keyword;

    /**
     * 1-based number of the page to request next.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_qx, container, false);
        pullLoadMoreView = (PullLoadMoreRecyclerView) view.findViewById(R.id.pullLoadMoreRecyclerView);
        noDataLayout = (LinearLayout) view.findViewById(R.id.layout_nodatas);
        ImageView addInfo = (ImageView) view.findViewById(R.id.m_add_info);
        addInfo.setVisibility(View.GONE);

        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("arg");
        }

        initView();
        return view;
    }

    private void initView(){
        recyclerView = pullLoadMoreView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        // Shows the refresh indicator for the first load.
        pullLoadMoreView.setRefreshing(true);
        pullLoadMoreView.setPullRefreshEnable(true);
        pullLoadMoreView.setPushRefreshEnable(true);
        pullLoadMoreView.setFooterViewText("加载中");
        // A single-column list, unlike the goods grid.
        pullLoadMoreView.setLinearLayout();
        pullLoadMoreView.setOnPullLoadMoreListener(this);
        adapter = new HotlistAdapter(getActivity());
        pullLoadMoreView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        Log.e("wxl","onRefresh");
        refresh();
    }

    //加载更多
    @Override
    public void onLoadMore() {
        Log.e("HomeMyFragment", "加载更多");
        // Advances before the request and is not rolled back if the request fails.
        page += 1;
        loadData();
    }


    private void loadData() {
        ShopApi.loadTopics(getActivity(), "1", keyword, page, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                // "-1" marks an empty result. On page 1 this shows the no-data layout; on later
                // pages it keeps the existing list visible.
                if (data.equals("-1")) {
                    if (page == 1) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        pullLoadMoreView.setVisibility(View.GONE);
                    }
                    else{
                        noDataLayout.setVisibility(View.GONE);
                        pullLoadMoreView.setVisibility(View.VISIBLE);
                    }

                }
                else {
                    noDataLayout.setVisibility(View.GONE);
                    pullLoadMoreView.setVisibility(View.VISIBLE);
                    // Unchecked cast to a list of topics; the rows are appended, then the adapter
                    // is told to redraw everything.
                    hotlists = (List<HotlistBean>) data;
                    adapter.addItems(hotlists);
                    adapter.notifyDataSetChanged();
                }
                pullLoadMoreView.setPullLoadMoreCompleted();

            }
        },new ErrorCallback() {
            @Override
            public void onError(String msg, int code) {
                // Only an error whose message equals the token string resource is handled, by
                // opening the login screen; any other error leaves the list unchanged.
                if (msg.equals(getString(R.string.token))) {
                    Log.e("SearchSayFragment", "5");
                    Intent loginIntent = new Intent(getActivity(), ScrollLoginActivity.class);
                    startActivity(loginIntent);
                }
            }
        });
        // Runs right after the request starts, before any reply, so the indicator is cleared even
        // when the error path never clears it.
        pullLoadMoreView.setPullLoadMoreCompleted();
    }

    private void refresh() {
        // Clears shown rows before restarting at page 1.
        adapter.clear();
        page = 1;
        loadData();
        Log.e("HomeMyFragment", "下拉刷新");
    }

    /**
     * Calls refresh, which uses the adapter, so this works only after onCreateView has run.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        refresh();
    }
}
