/*
 * Shows group members as a row of avatars that are fetched asynchronously from each member's user
 * info. loadData copies the given list into its own final list. Each bind starts with the default
 * head and fills in the bitmap when the callback returns.
 */
package com.obvonor.chat.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.GroupMemberInfo;

/**
 * The members of the host's singles group, as a strip of heads.
 */
public class ClusterNumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity activity;
    private final List<GroupMemberInfo> members = new ArrayList<>();

    public ClusterNumberAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Copies into the adapter's own list, so null clears the strip and the caller may change its
     * list afterwards.
     */
    public void loadData(List<GroupMemberInfo> list) {
        members.clear();
        if (list != null) {
            members.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_top_user_recycler_layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ImageView head = (ImageView) holder.itemView.findViewById(R.id.head_iv);
        // Resets the image first so a recycled view does not show the previous member's avatar
        // while the new one loads.
        head.setImageResource(R.drawable.default_head_img);
        final GroupMemberInfo member = members.get(position);
        // The tag records which member the view currently shows, and the callback checks it so a
        // late reply for a recycled view is ignored.
        head.setTag(member);
        member.getUserInfo().getAvatarBitmap(new GetAvatarBitmapCallback() {
            @Override
            public void gotResult(int status, String desc, Bitmap bitmap) {
                // A status of 0 with a bitmap is treated as success; any failure keeps the default
                // head.
                if (status == 0 && bitmap != null && head.getTag() == member) {
                    head.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }
}
