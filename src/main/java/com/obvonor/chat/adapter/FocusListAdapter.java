/*
 * Binds followed users to rows showing avatar, nickname and signature, and a tap opens the profile
 * activity with that user's id. setItems replaces the list and redraws everything; a null list
 * counts as empty.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.R;
import com.obvonor.chat.bean.FocusBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The users the caller follows; a tap opens the profile.
 */
public class FocusListAdapter extends RecyclerView.Adapter<FocusListAdapter.FocusHolder> {
    private Activity activity;
    private List<FocusBean> items = new ArrayList<>();

    public FocusListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<FocusBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public FocusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FocusHolder(LayoutInflater.from(activity).inflate(R.layout.item_focus_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(FocusHolder holder, int position) {
        final FocusBean bean = items.get(position);
        holder.nickText.setText(bean.t_nickName);
        // An empty signature shows the lazy placeholder string instead of a blank line.
        holder.signText.setText(!TextUtils.isEmpty(bean.t_autograph) ? bean.t_autograph : activity.getString(R.string.lazy));
        // An empty avatar URL falls back to the default head, set explicitly so a recycled row
        // does not keep the old picture.
        if (!TextUtils.isEmpty(bean.t_handImg)) {
            ImageLoader.loadHeadImage(activity, bean.t_handImg, holder.headImage);
        } else {
            holder.headImage.setImageResource(R.drawable.default_head_img);
        }
        // The listener captures this row's bean and is replaced on each bind, so a recycled row
        // opens the right profile.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //主播资料页
                Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                // The profile screen reads the id under the "actor_id" key.
                intent.putExtra("actor_id", bean.t_id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Allows setItems(null), which shows an empty list.
        return items != null ? items.size() : 0;
    }

    class FocusHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nickText, signText;

        FocusHolder(View item) {
            super(item);
            headImage = (ImageView) item.findViewById(R.id.head_iv);
            nickText = (TextView) item.findViewById(R.id.nick_tv);
            signText = (TextView) item.findViewById(R.id.sign_tv);
        }
    }
}
