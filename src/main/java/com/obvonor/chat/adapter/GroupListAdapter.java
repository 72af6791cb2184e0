/*
 * Lists chat groups from the JPush IM GroupInfo model and opens a group chat when a row or its
 * avatar is tapped. setGroups replaces the list and triggers a full rebind. onBindViewHolder fills
 * the name and description, starts an asynchronous avatar fetch, and attaches two click listeners
 * that build the same ChatActivity intent. Each holder records the group it was last bound to in
 * boundGroup. The avatar callback compares against that field, so a recycled row never shows
 * another group's picture.
 */
package com.obvonor.chat.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ChatActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.util.DensityUtil;
import com.obvonor.chat.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    /**
     * Empty until setGroups is called. The reference passed in is kept as is, and a null list
     * gives a count of 0.
     */
    private List<GroupInfo> groups = new ArrayList<>();

    public GroupListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_group_list_recycler_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupInfo group  = groups.get(position);
        GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
        // This is set before the null check, so a row bound to a null entry also replaces
        // boundGroup. Any avatar result still pending for the previous group is then dropped.
        groupViewHolder.boundGroup = group;
        if (group != null) {
            String owner = group.getGroupOwner();
            // Writes the owner of each bound group to the log on every bind, including the rebinds
            // that happen while scrolling.
            LogUtil.log("群主",owner);
            String name = group.getGroupName();
            if (!TextUtils.isEmpty(name)) {
                groupViewHolder.nameText.setText(name);
            }
            if (!TextUtils.isEmpty(group.getAvatar())) {
                // Shows the placeholder at once, so a recycled row does not keep the previous
                // group's avatar while this fetch is in flight.
                groupViewHolder.headImage.setImageResource(R.drawable.default_head_img);
                group.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        // This is an identity check. If the holder was rebound to another group,
                        // or to a null entry, before this result arrived, the bitmap belongs to an
                        // old binding and is discarded.
                        if (groupViewHolder.boundGroup != group) {
                            return;
                        }
                        // Status 0 is treated as success. Any other status falls back to the
                        // default head image.
                        if (status == 0) {
                            int width = DensityUtil.dp2px(activity, 40f);
                            int height = DensityUtil.dp2px(activity, 40f);
                            // The bitmap is re-encoded as PNG, which is lossless, so the quality
                            // value 100 has no effect. The bytes are then passed to
                            // ImageLoader for sizing to 40dp.
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            ImageLoader.loadBytes(activity, bytes, groupViewHolder.headImage, width, height);
                        } else {
                            groupViewHolder.headImage.setImageResource(R.drawable.default_head_img);
                        }
                    }
                });
            } else {
                groupViewHolder.headImage.setImageResource(R.drawable.default_head_img);
            }
            // This is set without an empty check, so whatever getGroupDescription returns replaces
            // the previous row's text.
            groupViewHolder.desText.setText(group.getGroupDescription());
            // Listeners are reattached on every bind so that each closure captures this row's
            // current group. The avatar and the whole item, set below, launch the same chat.
            groupViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only positive group ids open a chat. A tap is ignored when
                    // ClickGuard.isFastClick() returns true, so a quick second tap does not start
                    // a second screen.
                    if (group.getGroupID() > 0) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent();
                        // The intent carries the group title, the current user's avatar URL from
                        // LocationUtils, the user id from the activity, the group id, and the
                        // fixed values chat_type 2 and isxian 1.
                        String url = LocationUtils.getUserInfo(activity).headUrl;
                        intent.setClass(activity, ChatActivity.class);
                        intent.putExtra("title", group.getGroupName());
                        intent.putExtra("mine_head_url", url);
                        intent.putExtra("mine_id", activity.getUserIdString());
                        intent.putExtra("group_id", group.getGroupID());
                        intent.putExtra("chat_type", 2);
                        intent.putExtra("isxian", 1);
                        activity.startActivity(intent);
                    }
                }
            });
            // Repeats the avatar listener step for step, so any change to the chat extras has to
            // be made in both places.
            groupViewHolder.groupItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (group.getGroupID() > 0) {
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        Intent intent = new Intent();
                        String url = LocationUtils.getUserInfo(activity).headUrl;
                        intent.setClass(activity, ChatActivity.class);
                        intent.putExtra("title", group.getGroupName());
                        intent.putExtra("mine_head_url", url);
                        intent.putExtra("mine_id", activity.getUserIdString());
                        intent.putExtra("group_id", group.getGroupID());
                        intent.putExtra("chat_type", 2);
                        intent.putExtra("isxian", 1);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView nameText;
        TextView timeText;
        ImageView desImage;
        TextView desText;

        LinearLayout groupItem;

        /**
         * The group this holder last displayed. The avatar callback compares it by reference to
         * detect that the holder was reused.
         */
        GroupInfo boundGroup;

        GroupViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.head_iv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            desImage = (ImageView) itemView.findViewById(R.id.des_iv);
            desText = (TextView) itemView.findViewById(R.id.des_tv);
            groupItem = (LinearLayout) itemView.findViewById(R.id.group_item);
        }
    }
}
