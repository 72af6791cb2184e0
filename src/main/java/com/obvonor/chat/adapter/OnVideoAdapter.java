/*
 * Lists SendBean users as rows with an avatar, sex badge, nickname, VIP mark, gold-level label,
 * grade icon and an invite button whose label comes from t_is_micro. Row taps and button taps go
 * to an OnVideoListener set with setListener. The button's current label, not the bean, decides
 * what a tap does: 邀请 and 同意 report onInviteClick and switch the label to 等待, and 等待 shows a
 * toast. Any other label does nothing on a tap. When t_is_micro is 0, 1 or 2, a rebind rewrites
 * the label and drops a local 等待.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.SendBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.shop.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线视频适配器
 */

public class OnVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Starts empty so getItemCount returns 0 before setItems; a later null list also counts as 0.
     */
    private List<SendBean> items = new ArrayList<>();

    public OnVideoAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<SendBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_onvideo_recycler_layout, parent, false);
        return new OnVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null element skips the bind, leaving the recycled row's contents and old listeners in
        // place.
        final SendBean bean = items.get(position);
        final OnVideoViewHolder offlineHolder = (OnVideoViewHolder) holder;
        if (bean != null) {
            // Sex 0 gets the male_white icon on a thin pink background; every other value gets
            // female_white on blue.
            if (bean.t_sex == 0) {
                offlineHolder.sexImage.setImageResource(R.drawable.male_white);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_thinpink_back);
                offlineHolder.sexImage.setBackgroundDrawable(drawable);
            } else {
                offlineHolder.sexImage.setImageResource(R.drawable.female_white);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_blue_back);
                offlineHolder.sexImage.setBackgroundDrawable(drawable);
            }
            offlineHolder.nickText.setText(bean.t_nickName);
            String headerUrl = bean.t_handImg;
            if (!TextUtils.isEmpty(headerUrl)) {
                // A missing URL falls back to the default drawable so no stale avatar stays on a
                // reused row.
                ImageLoader.loadHeadImage(activity, headerUrl, offlineHolder.headImage);
            } else {
                offlineHolder.headImage.setImageResource(R.drawable.default_head_img);
            }
            if (bean.t_is_vip == 0) {//0：是vip ； 1：非vip
                offlineHolder.vipImage.setVisibility(View.VISIBLE);
            } else {
                offlineHolder.vipImage.setVisibility(View.GONE);
            }
            int goldLevel = bean.goldfiles;
            // Gold levels 1 to 5 map to level_one through level_five; any other value leaves the
            // recycled label text.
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
            // Grades 1, 2 and 3 set the star, moon or sun background; other values keep the
            // previous background.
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
                    // Taps are ignored until setListener has been called.
                    if (listener != null) listener.onItemClick(bean);
                }
            });

            // Values 0, 1 and 2 set the three labels; any other value keeps whatever label the
            // recycled button had, 等待 included.
            int isMicro = bean.t_is_micro;
            if (isMicro == 0) {
                offlineHolder.inviteButton.setText("邀请");
            } else if (isMicro == 1) {
                offlineHolder.inviteButton.setText("同意");
            } else if (isMicro == 2) {
                offlineHolder.inviteButton.setText("正在连麦中...");
            }
            offlineHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the on-screen label so a 等待 set by an earlier tap on this binding is
                    // seen; trim drops surrounding spaces before comparing.
                    String text = offlineHolder.inviteButton.getText().toString().trim();
                    if (text.equals("邀请")) {
                        // Invite and accept both call onInviteClick with only the bean, so the
                        // call itself does not tell the two apart.
                        listener.onInviteClick(bean);
                        offlineHolder.inviteButton.setText("等待");
                    } else if (text.equals("同意")) {
                        listener.onInviteClick(bean);
                        offlineHolder.inviteButton.setText("等待");
                    } else if (text.equals("等待")) {
                        // A label of 等待 only shows a toast, so repeated taps send no further
                        // callbacks until the row is rebound.
                        ToastUtil.showToast(activity, "请等待对方上麦");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Read at tap time, so a listener set after binding still receives events.
     */
    private OnVideoListener listener;

    public void setListener(OnVideoListener listener) {
        this.listener = listener;
    }

    public interface OnVideoListener {
        void onItemClick(SendBean bean);
        void onInviteClick(SendBean bean);
    }

    /**
     * Finds each row view once at inflation, including the invite button whose label drives tap
     * handling.
     */
    class OnVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage, sexImage;
        TextView nickText, levelText;
        ImageView vipImage, starImage;
        RelativeLayout contentLayout;
        Button inviteButton;

        OnVideoViewHolder(View item) {
            super(item);
            headImage = (ImageView) item.findViewById(R.id.head_iv);
            nickText = (TextView) item.findViewById(R.id.nick_tv);
            levelText = (TextView) item.findViewById(R.id.level_tv);
            vipImage = (ImageView) item.findViewById(R.id.vip_iv);
            starImage = (ImageView) item.findViewById(R.id.star_iv);
            contentLayout = (RelativeLayout) item.findViewById(R.id.content_rl);
            inviteButton = (Button) item.findViewById(R.id.invite_user);
            sexImage = (ImageView) item.findViewById(R.id.sex_img);
        }
    }
}
