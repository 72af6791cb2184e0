/*
 * Shows a grid of profile cards from GirlListBean entries, each with a cover image, nickname,
 * online-state badge, an age chip tinted by sex, a signature and job and price texts. setGirls
 * swaps in the list and redraws all cards. A card's content area opens ActorInfoOneActivity or
 * ActorVideoPlayActivity depending on t_is_public. Its info area always opens
 * ActorInfoOneActivity, and both pass t_id as "actor_id". Resources, strings and launches all go
 * through the Activity given to the constructor.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.activity.ActorVideoPlayActivity;
import com.obvonor.chat.bean.GirlListBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GirlGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Starts empty so getItemCount returns 0 before setGirls is called; setGirls may store null,
     * which getItemCount also counts as 0.
     */
    private List<GirlListBean> girls = new ArrayList<>();
    public GirlGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGirls(List<GirlListBean> girls) {
        // Stores the caller's list reference; edits the caller makes afterwards appear only after
        // another notify.
        this.girls = girls;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_girl_recycler_grid_layout, parent, false);
        return new GirlViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry skips every setter, leaving the recycled card's old contents visible.
        final GirlListBean girl = girls.get(position);
        GirlViewHolder girlHolder = (GirlViewHolder) holder;

        if (girl != null) {
            girlHolder.nameText.setText(girl.t_nickName);
            // States 0, 1 and 2 choose the free, busy or offline indicator, label and text color;
            // any other value leaves statusText exactly as the recycled card had it.
            int state = girl.t_state;
            if (state == 0) {
                Drawable drawableLeft = activity.getResources().getDrawable(R.drawable.shape_free_indicator);
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set to its minimum size before it is attached.
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                girlHolder.statusText.setVisibility(View.VISIBLE);
                girlHolder.statusText.setCompoundDrawables(drawableLeft, null, null, null);
                girlHolder.statusText.setText(activity.getString(R.string.free));
                girlHolder.statusText.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (state == 1) {
                Drawable drawableLeft = activity.getResources().getDrawable(R.drawable.shape_busy_indicator);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                girlHolder.statusText.setVisibility(View.VISIBLE);
                girlHolder.statusText.setCompoundDrawables(drawableLeft, null, null, null);
                girlHolder.statusText.setText(activity.getString(R.string.busy));
                girlHolder.statusText.setTextColor(activity.getResources().getColor(R.color.white));
            } else if (state == 2) {
                Drawable drawableLeft = activity.getResources().getDrawable(R.drawable.shape_offline_indicator);
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                girlHolder.statusText.setVisibility(View.VISIBLE);
                girlHolder.statusText.setCompoundDrawables(drawableLeft, null, null, null);
                girlHolder.statusText.setText(activity.getString(R.string.offline));
                // Offline text is gray, while free and busy use white.
                girlHolder.statusText.setTextColor(activity.getResources().getColor(R.color.gray_bcbcbc));
            }
            int age = girl.t_age;
            // An age of zero or less hides the chip instead of showing 0.
            if (age > 0) {
                girlHolder.ageText.setVisibility(View.VISIBLE);
                girlHolder.ageText.setText(String.valueOf(age));
            } else {
                girlHolder.ageText.setVisibility(View.GONE);
            }
            int sex = girl.t_sex;
            // Only 0 selects the pink background; every other value, unknown ones included, gets
            // blue.
            if (sex == 0) {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_pink_back);
                girlHolder.ageText.setBackgroundDrawable(drawable);
            } else {
                Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_blue_back);
                girlHolder.ageText.setBackgroundDrawable(drawable);
            }
            String job = girl.t_vocation;
            if (!TextUtils.isEmpty(job)) {
                girlHolder.jobText.setVisibility(View.GONE);
                girlHolder.jobText.setText(job);
            } else {
                girlHolder.jobText.setVisibility(View.GONE);
            }
            String sign = girl.t_autograph;
            // An empty signature falls back to the R.string.lazy text, so the line always gets
            // fresh text on rebind.
            if (!TextUtils.isEmpty(sign)) {
                girlHolder.signText.setText(sign);
            } else {
                girlHolder.signText.setText(activity.getResources().getString(R.string.lazy));
            }
            String imageUrl = girl.t_cover_img;
            // With no cover URL nothing is loaded, so the image view keeps whatever a recycled
            // card had.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.loadImage(activity, imageUrl, girlHolder.headImage);
            }
            int price = girl.t_video_gold;
            if (price > 0) {
                // The label is the gold amount followed by the R.string.price text, e.g. 30
                // becomes "30" plus that suffix.
                String priceStr = price + activity.getResources().getString(R.string.price);
                girlHolder.priceText.setText(priceStr);
                girlHolder.priceText.setVisibility(View.GONE);
            } else {
                girlHolder.priceText.setVisibility(View.GONE);
            }
            girlHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // t_is_public 0 goes to the profile page; any other value opens the video
                    // player with "from_where" set to 3 alongside the actor id.
                    if (girl.t_is_public == 0) {
                        Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                        intent.putExtra("actor_id", girl.t_id);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, ActorVideoPlayActivity.class);
                        intent.putExtra("from_where", 3);
                        intent.putExtra("actor_id", girl.t_id);
                        activity.startActivity(intent);
                    }
                }
            });
            // The info area ignores t_is_public and always opens the profile.
            girlHolder.infoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                    intent.putExtra("actor_id", girl.t_id);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Covers a list set to null through setGirls.
        return girls != null ? girls.size() : 0;
    }

    /**
     * Resolves each child view once per inflated card for reuse across binds.
     */
    class GirlViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nameText, priceText, statusText, ageText, jobText, signText;
        View contentView, infoView;

        GirlViewHolder(View item) {
            super(item);
            headImage = (ImageView) item.findViewById(R.id.head_iv);
            nameText = (TextView) item.findViewById(R.id.name_tv);
            priceText = (TextView) item.findViewById(R.id.price_tv);
            statusText = (TextView) item.findViewById(R.id.status_tv);
            contentView = item.findViewById(R.id.content_ll);
            ageText = (TextView) item.findViewById(R.id.age_tv);
            jobText = (TextView) item.findViewById(R.id.job_tv);
            infoView = item.findViewById(R.id.info_ll);
            signText = (TextView) item.findViewById(R.id.sign_tv);
        }
    }
}
