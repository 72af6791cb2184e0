/*
 * Shows a titled list of banners fetched with ShopApi.getBannerList for argument "4", and opens a
 * different screen for the tapped banner depending on its type. onCreate binds views with
 * ButterKnife, reads the "title" extra and then calls loadData, which sets up the RecyclerView,
 * attaches a ClassifyMoreAdapter and starts the request. The success callback replaces both the
 * banners field and the adapter's data, so click positions are looked up in the same list the
 * adapter shows. ClassifyMoreAdapter calls back into getScreenWidth to size each banner image.
 */
package com.obvonor.chat.shop_menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvonor.chat.R;
import com.obvonor.chat.shop.BaseActivity;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.HomeBannerBean;
import com.obvonor.chat.shop.ShopApi;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop.WrapContentLinearLayoutManager;
import com.obvonor.chat.shop_gg.ArticleInfoActivity;
import com.obvonor.chat.shop_video.PlayVideoActivity;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import java.util.ArrayList;
import java.util.List;

public class ClassifyMoreActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.btnRight)
    Button btnRight;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Read from the launching intent's "title" extra; null when the extra is absent.
     */
    private String title;
    private ClassifyMoreAdapter adapter;
    /**
     * Starts empty so the adapter shows no rows until the reply arrives.
     */
    private List<HomeBannerBean> banners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_more);
        // Must run before loadData, which uses tvTitle and rv set by this binding.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        loadData();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {
        tvTitle.setText(title);
        rv.setLayoutManager(new WrapContentLinearLayoutManager(this));
        adapter = new ClassifyMoreAdapter(banners, ClassifyMoreActivity.this);
        adapter.bindToRecyclerView(rv);
        // The request runs asynchronously; the click listener attached below is in place before
        // any reply lands.
        ShopApi.getBannerList("4", new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                // Unchecked cast: the callback's data is expected to be a List<HomeBannerBean>.
                // Reassigning the field keeps the click handler's lookups in step with what
                // setNewData shows.
                banners = (List<HomeBannerBean>) data;
                adapter.setNewData(banners);
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int code) {
                // On failure only the message is shown; the list keeps whatever it held before.
                Toast.makeText(ClassifyMoreActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // position indexes the banners field, which is the list last passed to setNewData.
                HomeBannerBean bannerBean = banners.get(position);
                //type为广告类型 1文章 2视频 3商品详情 4 分栏主题
                Intent intent = new Intent();
                // A type outside 1 to 4 matches no case, so the intent is dropped and nothing
                // opens.
                switch (bannerBean.getType()) {
                    case 1:
                        intent.setClass(ClassifyMoreActivity.this, ArticleInfoActivity.class);
                        intent.putExtra("id", bannerBean.getLink_outside_id());
                        // An empty title is passed for articles.
                        intent.putExtra("title", "");
                        startActivity(intent);
                        break;
                    case 2:
                        intent.setClass(ClassifyMoreActivity.this, PlayVideoActivity.class);
                        intent.putExtra("url", bannerBean.getUrl());
                        startActivity(intent);
                        break;
                    case 3:
                        String goodsID = bannerBean.getLink_outside_id();
                        intent.setClass(ClassifyMoreActivity.this, SPProductDetailActivity_.class);
                        intent.putExtra("goodsID", goodsID);
                        startActivity(intent);
                        break;
                    case 4:
                        // Built as a separate intent; the extra keys are used exactly as written.
                        // Concatenating with "" turns a null id into the text "null".
                        Intent intent_btn2 = new Intent();
                        intent_btn2.setClass(ClassifyMoreActivity.this, ClassifyActivity.class);
                        intent_btn2.putExtra("useid", "" + bannerBean.getLink_outside_id());
                        intent_btn2.putExtra("tittle", bannerBean.getTitle());
                        startActivity(intent_btn2);
                        break;
                }
            }
        });
    }

    /**
     * Width of the default display in pixels, read fresh on each call; ClassifyMoreAdapter uses it
     * as each banner's target width.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    protected void initData() {

    }

    /**
     * The back button only closes this screen.
     */
    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
