/*
 * Renders each brand section of the shop home list. A row has a title pair, a nested two-column
 * grid of the section's goods built by GoodsListAdapter, and the section's first banner image. The
 * banner's type decides which screen a tap opens, through onBannerClick. The "more" row opens the
 * brand's category screen. Binding compares the holder position with recommendIndex, which is set
 * from outside.
 */
package com.obvonor.chat.shop;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.chat.R;
import com.obvonor.chat.shop_gg.ArticleInfoActivity;
import com.obvonor.chat.shop_menu.ClassifyActivity;
import com.obvonor.chat.shop_video.PlayVideoActivity;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<GroomBrandBean, BaseViewHolder> {

    int recommendIndex;
    List<GroomBrandBean> homeBeans;

    public HomeAdapter(List<GroomBrandBean> list) {
        super(R.layout.home_item, list);
        this.homeBeans=list;
    }


    @Override
    protected void convert(BaseViewHolder helper,  GroomBrandBean item) {
        int i = helper.getPosition();

        // A new GoodsListAdapter and a new grid layout manager are created on every bind, so a
        // recycled row shows the goods of the item now bound to it.
        GoodsListAdapter goodsListAdapter = new GoodsListAdapter(item.getGoods_list(), mContext);
        RecyclerView rc = helper.getView(R.id.m_recyclerview);

        rc.setLayoutManager(new GridLayoutManager(mContext, 2));

        rc.setItemAnimator(new DefaultItemAnimator());

        rc.setAdapter(goodsListAdapter);



        helper.setText(R.id.m_title, item.getMobile_name() + "·").setText(R.id.m_title2, item.getName());

        String url;
        GroomBrandBean.BannerListBean dataItems;
        // A null or empty banner list throws here and is caught. That leaves an empty URL and a
        // blank BannerListBean, so the click handler below still has an object to read.
        try {
            url = item.getBanner_list().get(0).getPhoto_path();
            dataItems = item.getBanner_list().get(0);

        } catch (Exception e) {
            url = "";
            dataItems = new GroomBrandBean.BannerListBean();
        }

        ImageView image = helper.getView(R.id.m_image);
        LinearLayout ll_recommend = helper.getView(R.id.ll_recommend);
        LinearLayout ll_more = helper.getView(R.id.m_ll);

        if (i == recommendIndex) {
            ll_recommend.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        } else {
            ll_recommend.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            ll_more.setVisibility(View.GONE);
        }

        //更多品牌分类跳转
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(mContext, ClassifyActivity.class);
                // The id and name go out as strings under the keys "useid" and "tittle", the same
                // keys that type 4 banners use.
                i.putExtra("useid", item.getId() + "");
                i.putExtra("tittle", item.getMobile_name());
                mContext.startActivity(i);
            }
        });


        Glide.with(mContext).load(FormatUtil.safeString(url)).skipMemoryCache(true).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.default_pic).centerCrop().into(image);


        // The anonymous listener can capture only effectively final locals, and dataItems is
        // assigned in two branches, so it is copied here first.
        GroomBrandBean.BannerListBean finalItem = dataItems;
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBannerClick(finalItem, finalItem.getType());
            }
        });


    }


    /**
     * Maps the banner type to a destination. Type 1 opens the article by its outside link id with
     * an empty title, 2 plays the banner's video URL, 3 opens product detail with the outside link
     * id as goodsID, and 4 opens the category screen. Types outside 1 to 4 start no activity.
     */
    private void onBannerClick(GroomBrandBean.BannerListBean finalItem, int type) {
        Intent intent = new Intent();
        if (type == 1) {//文章
            intent.setClass(mContext, ArticleInfoActivity.class);
            intent.putExtra("id", finalItem.getLink_outside_id());
            intent.putExtra("title", "");
            mContext.startActivity(intent);
        } else if (type == 2) { //视频
            intent.setClass(mContext, PlayVideoActivity.class);
            intent.putExtra("url", finalItem.getUrl());
            mContext.startActivity(intent);
        } else if (type == 3) {//商品
            String productId = finalItem.getLink_outside_id();
            intent.setClass(mContext, SPProductDetailActivity_.class);//产品详情
            intent.putExtra("goodsID", productId);
            mContext.startActivity(intent);
        } else if (type == 4) {
            Intent i = new Intent();
            i.setClass(mContext, ClassifyActivity.class);
            // Appending an empty string makes the id a String here, matching what the "more" row
            // sends.
            i.putExtra("useid", finalItem.getLink_outside_id() + "");
            i.putExtra("tittle", finalItem.getTitle());
            mContext.startActivity(i);

        } else if (type == 5) {
            PreferenceUtil.getStringOrDefault(mContext, "token", "-1");
        }
    }


    /**
     * Takes effect only for rows bound after the call; this setter does not redraw rows already
     * bound.
     */
    public void setRecommendIndex(int recommendIndex) {
        this.recommendIndex = recommendIndex;
    }
}
