/*
 * Lists SendBean users as rows with an avatar, nickname, VIP mark, gold-level label and grade
 * icon. A tap on a row's content area is forwarded to the ItemClickListener set with setListener.
 * setItems replaces the list and redraws all rows. Unlike OnVideoAdapter, rows have no sex badge
 * or invite button, so the only outgoing event is onItemClick.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.SendBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OnlineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Starts empty so getItemCount returns 0 before setItems; a later null list also counts as 0.
     */
    private List<SendBean> items = new ArrayList<>();

    public OnlineListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<SendBean> items) {
        this.items = items;
        // Stores the caller's list reference and redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_online_recycler_layout, parent, false);
        return new OnlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null element skips the bind, so the recycled row keeps its previous contents and click
        // listener.
        final SendBean bean = items.get(position);
        OnlineViewHolder offlineHolder = (OnlineViewHolder) holder;
        if (bean != null) {
            offlineHolder.nickText.setText(bean.t_nickName);
            String headerUrl = bean.t_handImg;
            // An empty URL falls back to the default avatar rather than leaving a recycled image.
            if (!TextUtils.isEmpty(headerUrl)) {
                ImageLoader.loadHeadImage(activity, headerUrl, offlineHolder.headImage);
            } else {
                offlineHolder.headImage.setImageResource(R.drawable.default_head_img);
            }
            // The VIP mark is shown only for t_is_vip 0 and hidden for every other value.
            if (bean.t_is_vip == 0) {//0：是vip ； 1：非vip
                offlineHolder.vipImage.setVisibility(View.VISIBLE);
            } else {
                offlineHolder.vipImage.setVisibility(View.GONE);
            }
            int goldLevel = bean.goldfiles;
            // Gold levels 1 to 5 choose level_one through level_five; other values keep the
            // recycled label.
            if (goldLevel == 1) {
                offlineHolder.levelText.setText(activity.getString(R.string.level_one));
            } else if (goldLevel == 2) {
                offlineHolder.levelText.setText(activity.getString(R.string.level_two));
            } else if (goldLevel == 3) {
                offlineHolder.levelText.setText(activity.getString(R.string.level_three));
            } else if (goldLevel == 4) {
                offlineHolder.levelText.setText(activity.getString(R.string.level_four));
            } else if (goldLevel == 5) {
                offlineHolder.levelText.setText(activity.getString(R.string.level_five));
            }
            int level = bean.grade;
            // Grades 1 to 3 set the star, moon or sun background; other values keep the previous
            // background.
            if (level == 1) {
                offlineHolder.starImage.setBackgroundResource(R.drawable.grade_star);
            } else if (level == 2) {
                offlineHolder.starImage.setBackgroundResource(R.drawable.grade_moon);
            } else if (level == 3) {
                offlineHolder.starImage.setBackgroundResource(R.drawable.grade_sun);
            }
            offlineHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until setListener has been called; the listener is read at
                    // tap time.
                    if (listener != null) listener.onItemClick(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Covers a list set to null through setItems.
        return items != null ? items.size() : 0;
    }

    private ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(SendBean bean);
    }

    /**
     * Finds each row view once at inflation for reuse across binds.
     */
    class OnlineViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nickText, levelText;
        ImageView vipImage, starImage;
        RelativeLayout contentLayout;

        OnlineViewHolder(View item) {
            super(item);
            headImage = (ImageView) item.findViewById(R.id.head_iv);
            nickText = (TextView) item.findViewById(R.id.nick_tv);
            levelText = (TextView) item.findViewById(R.id.level_tv);
            vipImage = (ImageView) item.findViewById(R.id.vip_iv);
            starImage = (ImageView) item.findViewById(R.id.star_iv);
            contentLayout = (RelativeLayout) item.findViewById(R.id.content_rl);
        }
    }
}
