/*
 * Lists the goods of one category in a two-column paged grid, with a banner header, sort tabs and
 * a filter drawer. Every request goes through requestGoods, which reads the shared query state:
 * pageIndex, categoryId, sortKey, sortOrder, qualityFilter and brandId. Sort taps, pull to refresh
 * and filter results all change that state and then call onRefresh to reload from page 1, while
 * load more only advances pageIndex. Each non-empty response appends to goodsList, hands it to the
 * adapter and rebuilds the filter drawer from that response. That rebuild is also what makes the
 * filter button usable.
 */
package com.obvonor.chat.shop_menu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_gg.ArticleInfoActivity;
import com.obvonor.chat.shop_video.PlayVideoActivity;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;
import com.obvonor.chat.shopdetails.SearchGoodBean;
import com.obvonor.chat.shopdetails.ShopApi;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.m_rq)
    TextView mRq;
    @BindView(R.id.m_new)
    TextView mNew;
    @BindView(R.id.m_price)
    TextView mPrice;
    @BindView(R.id.m_xl)
    TextView mXl;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.m_icon_xx)
    ImageView mIconXx;
    @BindView(R.id.layout_nodatas)
    LinearLayout layoutNodatas;

    private SearchGoodAdapter goodsAdapter;
    private RecyclerView recyclerView;

    /**
     * Category id from the "useid" extra. It is sent unchanged with every search request.
     */
    private String categoryId;
    private int screenWidth;
    /**
     * Page number for the next request. It is reset to 1 by onRefresh and incremented by
     * onLoadMore.
     */
    private int pageIndex = 1;
    private List<SearchGoodBean.GoodsListBean> goodsList;

    /**
     * The four query values below use "-1" when no choice is set. The sort tabs set sortKey and
     * sortOrder, and filterHandler sets qualityFilter and brandId.
     */
    private String sortKey = "-1";
    private String qualityFilter = "-1";
    private String sortOrder = "-1";
    private String brandId = "-1";

    ImageView bannerImage;
    private String categoryTitle;
    /**
     * First banner of the latest response that had one. The header click handler reads it.
     */
    private SearchGoodBean.BannerListBean banner;
    private LinearLayout navView;
    private DrawerLayout drawerLayout;
    /**
     * The filter view currently in the drawer. It is kept so that bindFilterDrawer can remove it
     * before adding a new one.
     */
    private ProductFilterView filterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        ButterKnife.bind(this);
        // The extras are read before initView, which shows categoryTitle in the title bar and
        // requests the first page with categoryId.
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("useid");
        categoryTitle = intent.getStringExtra("tittle");
        initView();
        bindEvents();
        initData();
    }

    @Override
    protected void initView() {
        tvTitle.setText(categoryTitle);
        btnRight.setTextColor(Color.parseColor("#101010"));
        btnRight.setText("筛选");
        btnRight.setVisibility(View.VISIBLE);
        recyclerView = mPullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        mPullLoadMoreRecyclerView.setPushRefreshEnable(true);
        mPullLoadMoreRecyclerView.setFooterViewText("加载中");
        mPullLoadMoreRecyclerView.setGridLayout(2);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        goodsList = new ArrayList<>();
        goodsAdapter = new SearchGoodAdapter(goodsList, this);
        // The header view must be created here, before bindEvents, because bindEvents sets a
        // listener on the bannerImage it finds.
        View headerView = createHeaderView();
        goodsAdapter.addHeaderView(headerView);
        mPullLoadMoreRecyclerView.setAdapter(goodsAdapter);
        requestGoods();

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the drawer clears the quality filter in the local state. The filter view
                // then sends the new choice back through filterHandler.
                qualityFilter = "-1";
                // This does nothing until bindFilterDrawer has run, which happens only after a
                // page with goods has arrived.
                openFilterDrawer();
            }
        });
    }

    private View createHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.classify_head_view, null);
        bannerImage = (ImageView) view.findViewById(R.id.iv_gg);
        return view;
    }

    @Override
    protected void bindEvents() {
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner type picks the screen to open in handleBannerClick.
                handleBannerClick(banner, banner.getType());
            }
        });
    }

    /**
     * Maps the banner type to a screen. 1 opens an article by link_outside_id. 2 plays the video
     * at photo_path. 3 opens product details for link_outside_id. 4 opens another category list.
     * Any other type does nothing.
     */
    private void handleBannerClick(SearchGoodBean.BannerListBean bannerListBean, int type) {
        Intent intent = new Intent();
        if (type == 1) {
            intent.setClass(ClassifyActivity.this, ArticleInfoActivity.class);
            intent.putExtra("id", bannerListBean.getLink_outside_id());
            intent.putExtra("title", "");
            startActivity(intent);
        } else if (type == 2) {
            intent.setClass(ClassifyActivity.this, PlayVideoActivity.class);
            intent.putExtra("url", bannerListBean.getPhoto_path());
            startActivity(intent);
        } else if (type == 3) {
            String goodsId = bannerListBean.getLink_outside_id();
            intent.setClass(ClassifyActivity.this, SPProductDetailActivity_.class);
            intent.putExtra("goodsID", goodsId);
            startActivity(intent);
        } else if (type == 4) {
            Intent mIntent = new Intent();
            mIntent.setClass(ClassifyActivity.this, ClassifyActivity.class);
            // Type 4 reopens this activity with the same "useid" and "tittle" keys, so the link id
            // is used as a category id.
            mIntent.putExtra("useid", "" + bannerListBean.getLink_outside_id());
            mIntent.putExtra("tittle", bannerListBean.getTitle());
            startActivity(mIntent);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btnLeft)
    public void onClick() {
        finish();
    }

    private void requestGoods() {
        // The stored token is sent with the search. An empty string is sent when none is saved.
        String accessToken = PreferenceUtil.getStringOrDefault(ClassifyActivity.this, "token", "");
        ShopApi.searchGoods(
                pageIndex,
                categoryId,
                sortKey,
                sortOrder,
                qualityFilter,
                brandId,
                accessToken,
                new SuccessCallback() {
                    @Override
                    public void onSuccess(String status, Object obj) {
                        // Both the dialog and the pull or load indicator are closed before the
                        // result is read, so they close on every success path.
                        loadingDialog.dismiss();
                        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        // A null result with status "-100" keeps the grid visible. A null result
                        // with "-101" hides the grid and the banner and shows the empty-data
                        // layout.
                        if (obj == null & status.equals("-100")) {
                            layoutNodatas.setVisibility(View.GONE);
                            mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                        } else if (obj == null & status.equals("-101")) {
                            layoutNodatas.setVisibility(View.VISIBLE);
                            bannerImage.setVisibility(View.GONE);
                            mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                        } else if (obj != null) {
                            mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                            SearchGoodBean bean = (SearchGoodBean) obj;
                            try {
                                // Only the first banner is used. Any exception while reading it,
                                // such as a null list, hides the banner and does not stop the
                                // goods from being handled.
                                if (bean.getBanner_list().size() > 0) {
                                    banner = bean.getBanner_list().get(0);
                                    bannerImage.setVisibility(View.VISIBLE);
                                    int mHeight = 0;
                                    int mWidth = 0;
                                    try {
                                        // If the size strings do not parse, both sides fall back
                                        // to screenWidth. That gives a square banner.
                                        mHeight = Integer.parseInt(bean.getBanner_list().get(0).getHeight());
                                        mWidth = Integer.parseInt(bean.getBanner_list().get(0).getWidth());
                                    } catch (Exception e) {
                                        mHeight = screenWidth;
                                        mWidth = screenWidth;
                                    }
                                    // banner height scaled to the screen width
                                    int mRatio = (int) (mHeight * 1.0f / (mWidth * 1.0f / (screenWidth * 1.0f)));
                                    // Example: a 600x300 banner on a 1080 px screen gives 300 /
                                    // (600 / 1080) = 540 px. A zero or negative result, such as
                                    // from height 0, or a width of 0 falls back to screenWidth.
                                    if (mRatio <= 0 || mWidth <= 0) {
                                        mRatio = screenWidth;
                                    }
                                    // The image is loaded at screenWidth by the computed height
                                    // and cropped to fill it. The default picture is used as
                                    // placeholder and on error.
                                    Glide.with(ClassifyActivity.this).load(FormatUtil.safeString(bean.getBanner_list().get(0).getPhoto_path()))
                                            .asBitmap()
                                            .skipMemoryCache(true)
                                            .placeholder(R.drawable.default_pic)
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .error(R.drawable.default_pic)
                                            .centerCrop()
                                            .override(screenWidth, mRatio)
                                            .into(bannerImage);
                                } else {
                                    bannerImage.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                bannerImage.setVisibility(View.GONE);
                            }
                            // An empty page shows the empty-data layout only on page 1. On later
                            // pages the goods already loaded stay visible.
                            if (bean.getGoods_list().equals("[]") || bean.getGoods_list().size() == 0) {
                                if (pageIndex==1){
                                    layoutNodatas.setVisibility(View.VISIBLE);
                                    mPullLoadMoreRecyclerView.setVisibility(View.GONE);
                                }else{
                                    layoutNodatas.setVisibility(View.GONE);
                                    mPullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Appends the page and passes the whole list again. After
                                // onRefresh this is how the adapter receives the new list object.
                                goodsList.addAll(bean.getGoods_list());
                                goodsAdapter.setNewData(goodsList);
                                // The drawer is rebuilt from every non-empty response, so its
                                // options follow the latest page.
                                bindFilterDrawer(bean);
                            }
                        }
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onError(String status, int statusCode) {
                        // On failure the indicators are closed and the banner is hidden. The goods
                        // already loaded stay in the grid.
                        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                        bannerImage.setVisibility(View.GONE);
                        loadingDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Looks up the drawer and its container on each call. Any earlier filter view is removed
     * first, so navView holds only one at a time.
     */
    public void bindFilterDrawer(SearchGoodBean bean) {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navView = (LinearLayout)findViewById(R.id.nav_view);
        drawerLayout.setDrawerLockMode(1, Gravity.RIGHT);
        if (filterView != null) {
            navView.removeView(filterView);
        }
        filterView = new ProductFilterView(this,bean);
        navView.addView(filterView);
        filterView.setOnFilterDoneListener(new ProductFilterView.OnFilterDoneListener() {
            @Override
            public void onDone() {
                closeFilterDrawer();
            }
        });
        // The filter view reports its choices by sending a Message whose obj is a Bundle to this
        // handler.
        filterView.setHandler(filterHandler);
    }

    /**
     * Reads "brand_id" and "quailty" from the Bundle, defaulting to "-1". An empty quality or a
     * lone "," becomes "-1", and an empty brand also becomes "-1". It then reloads from page 1
     * with the new filters.
     */
    Handler filterHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = (Bundle)msg.obj;
            String brand = bundle.getString("brand_id","-1");
            String quality = bundle.getString("quailty","-1");
            if (TextUtils.isEmpty(quality) || quality.equals(",")){
                qualityFilter = "-1";
            }else{
                qualityFilter = quality;
            }
            if(TextUtils.isEmpty(brand)){
                brandId = "-1";
            }else{
                brandId = brand;
            }
            onRefresh();
            Log.e("ClassifyActivity",quality);
        }
    };

    public void openFilterDrawer(){
        if (drawerLayout == null) {
            return;
        }
        drawerLayout.openDrawer(Gravity.END);
    }
    public void closeFilterDrawer(){
        drawerLayout.closeDrawer(Gravity.END);
    }

    // pull to refresh: reload from the first page
    @Override
    public void onRefresh() {
        // goodsList is replaced, not cleared. The adapter keeps showing the old list until the
        // next response with goods calls setNewData.
        pageIndex = 1;
        goodsList = new ArrayList<>();
        requestGoods();
    }

    // load more: request the next page
    @Override
    public void onLoadMore() {
        // The indicator is closed right after the request is sent. The success callback closes it
        // again when the page arrives.
        pageIndex++;
        requestGoods();
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Which order the next price tap will use: 0 means descending, 1 means ascending.
     */
    int  priceSortToggle = 0;

    @OnClick({R.id.btnLeft, R.id.m_rq, R.id.m_new, R.id.m_price, R.id.m_xl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_rq:
                mIconXx.setVisibility(View.INVISIBLE);
                mRq.setTextColor(Color.parseColor("#ffd93b"));
                mNew.setTextColor(Color.parseColor("#101010"));
                mPrice.setTextColor(Color.parseColor("#101010"));
                mXl.setTextColor(Color.parseColor("#101010"));
                // Each tab highlights itself, greys out the other three and sets sortKey and
                // sortOrder before reloading. Only the price tab shows the arrow icon.
                this.sortKey = "click_count";
                this.sortOrder = "desc";
                onRefresh();
                break;
            case R.id.m_new:
                mIconXx.setVisibility(View.INVISIBLE);
                mRq.setTextColor(Color.parseColor("#101010"));
                mNew.setTextColor(Color.parseColor("#ffd93b"));
                mPrice.setTextColor(Color.parseColor("#101010"));
                mXl.setTextColor(Color.parseColor("#101010"));
                this.sortKey = "is_new";
                this.sortOrder = "desc";
                onRefresh();
                break;
            case R.id.m_price:
                mIconXx.setVisibility(View.VISIBLE);
                mRq.setTextColor(Color.parseColor("#101010"));
                mNew.setTextColor(Color.parseColor("#101010"));
                mPrice.setTextColor(Color.parseColor("#ffd93b"));
                mXl.setTextColor(Color.parseColor("#101010"));
                // Example: the first price tap sends "desc" with the down arrow and sets the
                // toggle to 1. The second tap sends "asc" with the up arrow and sets it back to 0.
                if (priceSortToggle == 0) {
                    this.sortOrder = "desc";
                    mIconXx.setBackgroundResource(R.drawable.down);
                    priceSortToggle = 1;
                } else {
                    this.sortOrder = "asc";
                    mIconXx.setBackgroundResource(R.drawable.up);
                    priceSortToggle = 0;
                }
                this.sortKey = "shop_price";
                onRefresh();
                break;
            case R.id.m_xl:
                mIconXx.setVisibility(View.INVISIBLE);
                mRq.setTextColor(Color.parseColor("#101010"));
                mNew.setTextColor(Color.parseColor("#101010"));
                mPrice.setTextColor(Color.parseColor("#101010"));
                mXl.setTextColor(Color.parseColor("#ffd93b"));
                this.sortKey = "sales_sum";
                this.sortOrder = "desc";
                onRefresh();
                break;
            case R.id.btnLeft:
                finish();
                break;
        }
    }
}
