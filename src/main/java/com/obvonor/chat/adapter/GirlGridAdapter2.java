/*
 * Drives a home grid whose first row is a header holding a rotating banner and a horizontal
 * recommended strip, with user cards below it. The user list shares positions with the adapter, so
 * its entry 0 stands in for the header and is never drawn as a card. The banner view is remembered
 * when the header binds, so resume() and pause() can start and stop its rotation. Recommended and
 * banner updates rebind only row 0, while a new user list redraws everything. Taps on cards and
 * recommended items both go to the profile screen through openInfo.
 */
package com.obvonor.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.CBPageAdapter;
import com.bigkoo.convenientbanner.CBViewHolderCreator;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.BannerBean;
import com.obvonor.chat.bean.GirlListBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 1-to-1 home grid: position 0 is the header (banner and the recommended strip), the rest are user
 * cards; a tap opens the user's profile.
 */
public class GirlGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only position 0 uses the header type; every other position is a user card.
     */
    private static final int HEAD_TYPE = 0;
    private static final int GIRL_TYPE = 1;

    private BaseActivity activity;
    private List<GirlListBean> girls = new ArrayList<>();
    private List<GirlListBean> recommendList = new ArrayList<>();
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Set each time the header binds and null until then, which resume and pause check for.
     */
    private ConvenientBanner<BannerBean> bannerView;

    public GirlGridAdapter2(BaseActivity activity) {
        this.activity = activity;
    }

    //列表的位置0为头部占位
    public void setItems(List<GirlListBean> girls) {
        // The adapter's item count is the list size, so a list of 11 entries shows the header plus
        // 10 cards.
        this.girls = girls;
        notifyDataSetChanged();
    }

    //推荐列表的位置0为标题
    public void setRecommendList(List<GirlListBean> recommendList) {
        this.recommendList = recommendList;
        // Only the header row depends on this list, so only row 0 is rebound.
        notifyItemChanged(0);
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
        notifyItemChanged(0);
    }

    public void resume() {
        if (bannerView != null) {
            // Uses 4000 ms between pages, the same interval the header sets when it binds.
            bannerView.startTurning(4000L);
        }
    }

    public void pause() {
        if (bannerView != null) {
            bannerView.stopTurning();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header appears only when the user list has at least one entry, because getItemCount
        // is that list's size.
        return position == 0 ? HEAD_TYPE : GIRL_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD_TYPE) {
            return new HeadViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_one_one_head_layout, parent, false));
        }
        return new GirlViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_girl_recycler_grid_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEAD_TYPE) {
            HeadViewHolder headHolder = (HeadViewHolder) holder;
            // Remembers the banner of the header currently bound, so the lifecycle methods reach
            // the visible one.
            bannerView = headHolder.bannerView;
            // A null or empty banner list hides the banner entirely.
            headHolder.bannerView.setVisibility(bannerList != null && bannerList.size() > 0 ? View.VISIBLE : View.GONE);
            // setPages receives the current list on every header bind and rotation restarts each
            // time, so a setBannerList update shows at once.
            headHolder.bannerView.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new BannerHolder();
                }
            }, bannerList).startTurning(4000L);
            // A new adapter on every bind picks up the current recommendList.
            headHolder.recommendRv.setAdapter(new RecommendAdapter());
            return;
        }
        // Index 0 is never read here, because position 0 always takes the header branch above.
        final GirlListBean girl = girls.get(position);
        GirlViewHolder girlHolder = (GirlViewHolder) holder;
        if (girl != null) {
            girlHolder.nameText.setText(girl.t_nickName);
            // A t_state of 0 shows free, 1 shows busy, and any other value shows offline.
            if (girl.t_state == 0) {
                girlHolder.statusText.setText(activity.getString(R.string.free));
            } else if (girl.t_state == 1) {
                girlHolder.statusText.setText(activity.getString(R.string.busy));
            } else {
                girlHolder.statusText.setText(activity.getString(R.string.offline));
            }
            // An age of 0 or below hides the age badge.
            if (girl.t_age > 0) {
                girlHolder.ageText.setVisibility(View.VISIBLE);
                girlHolder.ageText.setText(String.valueOf(girl.t_age));
            } else {
                girlHolder.ageText.setVisibility(View.GONE);
            }
            // A t_sex of 0 gets the pink background, and any other value gets the blue one.
            girlHolder.ageText.setBackgroundResource(girl.t_sex == 0 ? R.drawable.shape_pink_back : R.drawable.shape_blue_back);
            if (!TextUtils.isEmpty(girl.t_autograph)) {
                girlHolder.signText.setText(girl.t_autograph);
            } else {
                girlHolder.signText.setText(activity.getResources().getString(R.string.lazy));
            }
            // A missing cover falls back to the card placeholder.
            if (!TextUtils.isEmpty(girl.t_cover_img)) {
                ImageLoader.loadImage(activity, girl.t_cover_img, girlHolder.headImage);
            } else {
                girlHolder.headImage.setImageResource(R.drawable.card_placeholder);
            }
            girlHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInfo(girl.t_id);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The placeholder at index 0 is counted, so list positions and adapter positions match
        // with no offset.
        return girls != null ? girls.size() : 0;
    }

    //主播资料页
    private void openInfo(int actorId) {
        Intent intent = new Intent(activity, ActorInfoOneActivity.class);
        intent.putExtra("actor_id", actorId);
        activity.startActivity(intent);
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        ConvenientBanner<BannerBean> bannerView;
        RecyclerView recommendRv;

        HeadViewHolder(View item) {
            super(item);
            bannerView = (ConvenientBanner<BannerBean>) item.findViewById(R.id.banner_cb);
            recommendRv = (RecyclerView) item.findViewById(R.id.recommend_rv);
            // Recommended items scroll sideways.
            recommendRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    class GirlViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameText, statusText, ageText, signText;
        View contentView;

        GirlViewHolder(View item) {
            super(item);
            headImage = (ImageView) item.findViewById(R.id.head_iv);
            nameText = (TextView) item.findViewById(R.id.name_tv);
            statusText = (TextView) item.findViewById(R.id.status_tv);
            contentView = item.findViewById(R.id.content_ll);
            ageText = (TextView) item.findViewById(R.id.age_tv);
            signText = (TextView) item.findViewById(R.id.sign_tv);
        }
    }

    //推荐：位置0为标题
    class RecommendAdapter extends RecyclerView.Adapter<GirlViewHolder> {
        @Override
        public GirlViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GirlViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recommend_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(GirlViewHolder holder, int position) {
            // A null entry marks the title cell, which shows the recommend string and hides the
            // image.
            final GirlListBean girl = recommendList.get(position);
            if (girl == null) {
                holder.nameText.setText(R.string.recommend);
                holder.headImage.setVisibility(View.GONE);
                return;
            }
            // The image is made visible again because a recycled holder may have been the title
            // cell.
            holder.headImage.setVisibility(View.VISIBLE);
            holder.nameText.setText(girl.t_nickName);
            if (!TextUtils.isEmpty(girl.t_cover_img)) {
                ImageLoader.loadHeadImage(activity, girl.t_cover_img, holder.headImage);
            } else {
                holder.headImage.setImageResource(R.drawable.default_head_img);
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openInfo(girl.t_id);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Allows setRecommendList(null), which shows an empty strip.
            return recommendList != null ? recommendList.size() : 0;
        }
    }

    //banner适配器
    public class BannerHolder implements CBPageAdapter.Holder<BannerBean> {
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            // Each banner page is a bare ImageView stretched to fill the page.
            bannerImage = new ImageView(context);
            bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            return bannerImage;
        }

        @Override
        public void UpdateUI(Context context, int position, BannerBean data) {
            // Runs for each page shown and loads that page's image URL into the view this holder
            // created.
            ImageLoader.loadImage(activity, data.t_img_url, bannerImage);
        }
    }
}
