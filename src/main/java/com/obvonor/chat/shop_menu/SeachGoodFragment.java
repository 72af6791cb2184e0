/*
 * Shows paged goods search results in a two-column pull-to-refresh grid, and swaps in a no-data
 * layout when the first page is empty or fails. The keyword comes from the "arg" argument or from
 * setKeyword. onCreateView builds the views and requests page 1, onLoadMore asks for the next
 * page, and refresh clears the adapter and restarts at page 1. Each request records the page and
 * generation it was made with; a reply tagged with an older generation is dropped, so results for
 * a previous keyword or refresh are never appended.
 */
package com.obvonor.chat.shop_menu;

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
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_gg.ShopApi;
import com.obvonor.chat.shop_gg.SearchInfoBean;

import java.util.ArrayList;
import java.util.List;

//搜索商品列表
public class SeachGoodFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    private PullLoadMoreRecyclerView pullLoadMoreView;
    private RecyclerView recyclerView;
    private SearchResultAdapter adapter;
    /**
     * Holds only the latest page's reply; the accumulated results live in the adapter.
     */
    private List<SearchInfoBean> infos;//商品搜索结果

    private LinearLayout noDataLayout;// 搜索没有结果的界面
    private String keyword;

    /**
     * 1-based number of the page to request next.
     */
    private int page = 1;

    // Advanced by refresh so that answers to earlier requests are ignored.
    private int generation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared layout includes an add button that this screen hides.
        View view = inflater.inflate(R.layout.fragment_message_qx, container, false);
        pullLoadMoreView = (PullLoadMoreRecyclerView) view.findViewById(R.id.pullLoadMoreRecyclerView);
        noDataLayout = (LinearLayout) view.findViewById(R.id.layout_nodatas);
        ImageView addInfo = (ImageView) view.findViewById(R.id.m_add_info);
        addInfo.setVisibility(View.GONE);

        // Without arguments the keyword stays null until setKeyword supplies one.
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
        // The refresh indicator stays visible until a callback calls setPullLoadMoreCompleted.
        pullLoadMoreView.setRefreshing(true);
        pullLoadMoreView.setPullRefreshEnable(true);
        pullLoadMoreView.setPushRefreshEnable(true);
        pullLoadMoreView.setFooterViewText("加载中");
        pullLoadMoreView.setGridLayout(2);
        pullLoadMoreView.setOnPullLoadMoreListener(this);
        adapter = new SearchResultAdapter(getActivity());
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
        // The page counter advances before the request. A failed load does not undo it, so the
        // next load-more asks for the page after the failed one.
        page += 1;
        loadData();
    }

    private void loadData() {

        // An empty token is sent when none is stored.
        String token = PreferenceUtil.getStringOrDefault(getActivity(),"token","");
        // Captured so the callbacks judge the reply by the request that produced it, not by fields
        // that may have changed since. Example: page 3 is in flight, the user refreshes
        // (generation 0 becomes 1), and the page-3 reply is ignored.
        final int requestPage = page;
        final int requestGeneration = generation;
        ShopApi.searchGoods(page, token, keyword, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (requestGeneration != generation) {
                    return;
                }
                pullLoadMoreView.setPullLoadMoreCompleted();
                infos = (List<SearchInfoBean>) data;
                // Only the first page decides between list and no-data layout. An empty later page
                // leaves the views as they are.
                if (requestPage == 1) {
                    if (infos.size() > 0) {
                        pullLoadMoreView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        adapter.appendItems(infos);
                    } else {
                        pullLoadMoreView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (infos.size() > 0) {
                        pullLoadMoreView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        adapter.appendItems(infos);
                    }
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int code) {
                if (requestGeneration != generation) {
                    return;
                }
                pullLoadMoreView.setPullLoadMoreCompleted();
                // An error on the first page hides the list; a later page keeps the shown results.
                if (requestPage == 1) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    pullLoadMoreView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void refresh() {
        // Clears shown rows first, then restarts at page 1 under a new generation, so replies
        // still in flight from earlier requests are ignored.
        adapter.clear();
        page = 1;
        generation++;
        infos = new ArrayList<>();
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
