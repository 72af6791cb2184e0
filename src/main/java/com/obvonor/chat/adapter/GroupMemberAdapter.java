/*
 * Lists group members from the JPush IM GroupMemberInfo model and opens an actor profile when a
 * row is tapped. setMembers replaces the list and rebinds everything. onBindViewHolder sets a
 * display name, fetches the avatar bitmap asynchronously and attaches a click listener. The bound
 * member is stored as a tag on the avatar view, keyed by R.id.head_iv. The avatar callback checks
 * that tag, so results for a recycled row are thrown away.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.model.GroupMemberInfo;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;
    private int memberType = 0;
    private List<GroupMemberInfo> members = new ArrayList<>();

    public GroupMemberAdapter(BaseActivity activity, int memberType) {
        this.activity = activity;
        this.memberType = memberType;
    }

    public void setMembers(List<GroupMemberInfo> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_member_info_list_recycler_layout, parent, false);
        return new GroupMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupMemberInfo member = members.get(position);
        GroupMemberViewHolder memberViewHolder = (GroupMemberViewHolder) holder;
        // Remember which member this row currently shows, so a late avatar result for an
        // earlier binding is ignored.
        memberViewHolder.headImage.setTag(R.id.head_iv, member);
        if (member != null) {
            // A non-empty nickname is shown as is. Otherwise the row shows a fixed prefix followed
            // by the account user name.
            if (member.getUserInfo().getNickname() != null && !member.getUserInfo().getNickname().isEmpty()) {
                memberViewHolder.nameText.setText(member.getUserInfo().getNickname());
            } else {
                memberViewHolder.nameText.setText("聊友：" + member.getUserInfo().getUserName());
            }
            if (!TextUtils.isEmpty(member.getUserInfo().getAvatar())) {
                member.getUserInfo().getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        // Compares by reference against the tag written at bind time. A mismatch
                        // means the holder now shows a different member, so this bitmap is stale.
                        if (memberViewHolder.headImage.getTag(R.id.head_iv) != member) {
                            return;
                        }
                        // Status 0 counts as success: the bitmap is re-encoded to PNG bytes and
                        // passed to ImageLoader as a 40dp square. Any other status shows the
                        // default head image.
                        if (status == 0) {
                            int width = DensityUtil.dp2px(activity, 40f);
                            int height = DensityUtil.dp2px(activity, 40f);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            ImageLoader.loadBytes(activity, bytes, memberViewHolder.headImage, width, height);
                        } else {
                            memberViewHolder.headImage.setImageResource(R.drawable.default_head_img);
                        }
                    }
                });
            } else {
                memberViewHolder.headImage.setImageResource(R.drawable.default_head_img);
            }
        }
        // Attached outside the null check and reattached on every bind, so the listener reads the
        // member at this position.
        memberViewHolder.countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = member.getUserInfo().getUserName();
                // The user name is read as a number and 10000 is subtracted to get the actor id,
                // so "10025" gives 25. Results of 0 or less, such as the -1 from "9999", open
                // nothing.
                int actorId = Integer.parseInt(userName) - 10000;
                if (actorId > 0) {
                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                    intent.putExtra("actor_id", actorId);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setMembers counts as zero rows.
        return members != null ? members.size() : 0;
    }

    class GroupMemberViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout countLayout;
        ImageView headImage;
        TextView nameText;

        GroupMemberViewHolder(View itemView) {
            super(itemView);
            countLayout = (RelativeLayout) itemView.findViewById(R.id.count_tv);
            headImage = (ImageView) itemView.findViewById(R.id.head_iv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }
}
