/*
 * Shows a list of invitation posts. Each row holds the poster's avatar, age, a gender badge,
 * distance and nickname, plus the invitation's title, place, description and time choice.
 * setInvites replaces the list and redraws all rows. onBindViewHolder fills an InviteViewHolder
 * from the bean at that position. It also sets a click on the content area that opens
 * InviteDetaActivity, with the whole bean passed as an intent extra. Distances of 1000 or more are
 * formatted through UserInviteAdapter.formatDistance.
 */
package com.obvonor.chat.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.InviteDetaActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.InviteListBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;

    public InviteAdapter(BaseActivity activity){
        this.activity = activity;
    }

    /**
     * Reassigned by setInvites without copying. A null list makes getItemCount report 0.
     */
    List<InviteListBean> invites = new ArrayList<>();

    public void setInvites(List<InviteListBean> invites){
        this.invites = invites;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_invite_two_layout,parent,false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InviteViewHolder viewHolder = (InviteViewHolder) holder;
        // Final so the click listener created below keeps the bean from this bind, even after the
        // row is reused.
        final InviteListBean invite = invites.get(position);
        // The avatar falls back to the default image for a null bean or an empty URL, so a
        // recycled row does not keep the previous poster's picture.
        if (invite != null && !TextUtils.isEmpty(invite.t_handImg)){
            ImageLoader.loadHeadImage(activity,invite.t_handImg,viewHolder.headImage);
        }else {
            viewHolder.headImage.setImageResource(R.drawable.default_head_img);
        }
        if (invite != null){
            // Age is written only when positive. Otherwise the text is left as it was, either from
            // the layout or from an earlier bind of this row.
            if (invite.t_age > 0){
                String age = String.valueOf(invite.t_age);
                viewHolder.ageText.setText(age);
            }

            // t_sex 0 gets the male icon on the pink shape. Any other value gets the female icon
            // on the blue shape.
            if (invite.t_sex == 0){
                viewHolder.genderImage.setImageResource(R.drawable.male_white);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_pink_back);
                viewHolder.sexLayout.setBackgroundDrawable(drawable);
            }else {
                viewHolder.genderImage.setImageResource(R.drawable.female_white);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_blue_back);
                viewHolder.sexLayout.setBackgroundDrawable(drawable);
            }

            // Every distance under 1000 reads "<1Km". Larger values are divided by 1000, formatted
            // by UserInviteAdapter.formatDistance, and given a Km suffix.
            if (invite.distance < 1000){
                viewHolder.distanceText.setText("<1Km");
            }else {
                viewHolder.distanceText.setText(UserInviteAdapter.formatDistance(invite.distance / 1000) + "Km");
            }



            viewHolder.nameText.setText(invite.t_nickName);
            viewHolder.titleText.setText(invite.t_title);
            viewHolder.inviteSiteText.setText(invite.t_invite_site);
            viewHolder.countText.setText(invite.t_description);
            // Only values 1, 2 and 3 set one of the three fixed time labels. Any other value
            // leaves the text from the previous bind.
            if (invite.t_time_select == 1){
                viewHolder.timeText.setText("不限时间");
            }else if (invite.t_time_select == 2){
                viewHolder.timeText.setText("平常周末");
            }else if (invite.t_time_select == 3){
                viewHolder.timeText.setText("指定时间");
            }
            // A new listener is set on every bind, replacing the one left by the row's earlier
            // use.
            viewHolder.countLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, InviteDetaActivity.class);
                    // The bean goes into the intent as an extra under "invitebead", so
                    // InviteListBean has to be Serializable or Parcelable for this putExtra call
                    // to compile.
                    intent.putExtra("invitebead",invite);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return invites != null ? invites.size() : 0;
    }

    /**
     * Looks up the row's child views once, at creation, so later binds reuse the cached
     * references.
     */
    class InviteViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;//用户头像
        TextView nameText;//名字
        TextView ageText;//年龄
        TextView distanceText;//距离
        TextView titleText;//邀约的标题
        TextView inviteSiteText;//邀约的地点
        TextView timeText;//时间
        TextView countText;//描述
        RelativeLayout countLayout;//邀约相关的
        ImageView genderImage;
        LinearLayout sexLayout;

        InviteViewHolder(View itemView) {
            super(itemView);
            countLayout = (RelativeLayout) itemView.findViewById(R.id.count_rela);
            headImage = (ImageView) itemView.findViewById(R.id.head_img);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            ageText = (TextView) itemView.findViewById(R.id.age_tv);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            titleText = (TextView) itemView.findViewById(R.id.menu_title_tv);
            countText = (TextView) itemView.findViewById(R.id.menu_count_tv);
            timeText = (TextView) itemView.findViewById(R.id.menu_time_tv);
            inviteSiteText = (TextView) itemView.findViewById(R.id.menu_ress_tv);
            sexLayout = (LinearLayout) itemView.findViewById(R.id.sex_back);
            genderImage = (ImageView) itemView.findViewById(R.id.gender_iv);
        }
    }
}
