/*
 * Lists the comments of one goods item, page by page, in a recycler view that supports pull to
 * refresh and pull to load more. onCreate binds the views and reads the item id from the intent;
 * initViews then sets up the list with a CommentAdapter and loads the first page. loadComments and
 * the refresh and load-more callbacks share the page field. Refresh clears the adapter and goes
 * back to page 1, load-more advances the page, and a failed request on a later page steps it back.
 * An empty first page swaps the list for a no-data layout, and a token error sends the user to
 * login.
 */
package com.obvonor.chat.shop_cart;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.PlBean;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_gg.ShopApi;
import com.obvonor.chat.shop_gg.SysApplication;

import java.util.List;

public class MoreListNoteActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.layout_nodatas)
    LinearLayout layoutNodatas;

    private CommentAdapter adapter;
    private String id;
    private String title;
    /**
     * Page to request next, starting at 1. onLoadMore raises it before the request, and onError
     * lowers it again above page 1, so a retry asks for the same page.
     */
    private int page = 1;
    private List<PlBean> comments;
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_list);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        initViews();
        initData();
    }

    @Override
    protected void initViews() {
        tvTitle.setText("商品评价");
        // Shows the refresh indicator at once, since the first load starts at the end of this
        // method; setPullLoadMoreCompleted in the callbacks hides it.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setPullRefreshEnable(true);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        adapter = new CommentAdapter(this);
        // The adapter must be set before loadComments runs, because the success callback appends
        // to it.
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        loadComments();
    }

    @Override
    protected void initData() {

        initListeners();
    }

    @Override
    protected void initListeners() {
    }

    private void loadComments() {
        showLoading();
        ShopApi.loadGoodsComments(this, id, page, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                hideLoading();
                // "-1" marks an empty page. Past page 1 this means the list has ended, so earlier
                // comments stay visible. On page 1 the message is shown and the no-data layout
                // replaces the list. page is not lowered here, so if page 3 comes back empty, the
                // next load-more asks for page 4.
                if (data.equals("-1")){
                    if (page > 1) {
                        mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                        layoutNodatas.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(MoreListNoteActivity.this, msg, Toast.LENGTH_SHORT).show();
                        mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                        layoutNodatas.setVisibility(View.VISIBLE);
                    }
                }else{
                    mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                    layoutNodatas.setVisibility(View.GONE);
                    comments = (List<PlBean>) data;
                    // addComments appends, so page 2 onward follows page 1; resetPage clears the
                    // adapter before a refresh fills it again.
                    adapter.addComments(comments);
                }

                // Runs on both branches of a success, so the refresh or load-more indicator always
                // stops.
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String errorMsg, int errorCode) {
                hideLoading();
                // Undoes the increment from onLoadMore: if page 2 fails, page goes back to 1 and
                // the next load-more asks for page 2 again.
                if (page > 1) {
                    page--;
                }
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (errorMsg.equals(getString(R.string.token))){
                    Log.e("MoreListNoteActivity","51");
                    Intent intent = new Intent(MoreListNoteActivity.this, ScrollLoginActivity.class);
                    startActivity(intent);
                    // The list closes after opening login, so coming back from login does not
                    // return to it.
                    finish();
                }else{
                    Toast.makeText(MoreListNoteActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        Log.e("devtag", "onRefresh");
        // Clears the adapter before requesting page 1, so the refreshed comments do not pile up
        // after the old ones.
        resetPage();
        loadComments();
    }

    @Override
    public void onLoadMore() {
        Log.e("devtag", "onLoadMore");
        page++;
        loadComments();
    }

    private void resetPage() {
        adapter.clear();
        page = 1;
    }

    @OnClick(R.id.btnLeft)
    public void onClick() {
        finish();
    }
}
