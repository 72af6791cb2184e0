/*
 * Lists invitation posts with the poster's avatar, age, sex, distance, title, place, description,
 * time option and review status. Tapping a row's container opens a detail screen. setInvites
 * stores the list and rebinds all rows. onBindViewHolder maps the numeric codes on InviteListBean
 * to fixed labels. formatDistance turns the distance into a kilometre string with two decimals.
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private BaseActivity activity;

    public UserInviteAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty until setInvites is called. A null list gives zero rows.
     */
    List<InviteListBean> invites = new ArrayList<>();

    public void setInvites(List<InviteListBean> invites) {
        this.invites = invites;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_user_invite_layout, parent, false);
        return new UserInviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserInviteViewHolder userInviteViewHolder = (UserInviteViewHolder) holder;
        InviteListBean invite = invites.get(position);
        if (!TextUtils.isEmpty(invite.t_handImg)) {
            ImageLoader.loadImage(activity, invite.t_handImg, userInviteViewHolder.headImage);
        } else {
            userInviteViewHolder.headImage.setImageResource(R.drawable.default_head_img);
        }
        if (invite != null) {
            if (invite.t_age > 0) {
                userInviteViewHolder.ageText.setText(String.valueOf(invite.t_age));
            }
            // A t_sex of 0 picks the male icon on the pink shape. Any other value gets the female
            // icon on the blue shape.
            if (invite.t_sex == 0) {
                userInviteViewHolder.genderImage.setImageResource(R.drawable.male_white);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_pink_back);
                userInviteViewHolder.sexBack.setBackgroundDrawable(drawable);
            } else {
                userInviteViewHolder.genderImage.setImageResource(R.drawable.female_white);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_blue_back);
                userInviteViewHolder.sexBack.setBackgroundDrawable(drawable);
            }
            // distance is in meters
            if (invite.distance < 1000) {
                // Any distance below 1000 m is shown as the fixed "<1Km" label instead of a
                // fractional figure.
                userInviteViewHolder.distanceText.setText("<1Km");
            } else {
                // Larger values are divided by 1000 and formatted, so 3000 becomes "3.00Km".
                userInviteViewHolder.distanceText.setText(formatDistance(invite.distance / 1000) + "Km");
            }
            userInviteViewHolder.nameText.setText(invite.t_nickName);
            userInviteViewHolder.titleText.setText(invite.t_title);
            userInviteViewHolder.siteText.setText(invite.t_invite_site);
            userInviteViewHolder.descText.setText(invite.t_description);
            // The values 1, 2 and 3 of t_time_select each map to a fixed label. Other values write
            // no text into timeText.
            if (invite.t_time_select == 1) {
                userInviteViewHolder.timeText.setText("不限时间");
            } else if (invite.t_time_select == 2) {
                userInviteViewHolder.timeText.setText("平常周末");
            } else if (invite.t_time_select == 3) {
                userInviteViewHolder.timeText.setText("指定时间");
            }
            // The t_enable values 0, 1 and 2 map to the three review states shown in statusText.
            // Other values write no text.
            if (invite.t_enable == 0) {
                userInviteViewHolder.statusText.setText("审核中...");
            } else if (invite.t_enable == 1) {
                userInviteViewHolder.statusText.setText("审核通过");
            } else if (invite.t_enable == 2) {
                userInviteViewHolder.statusText.setText("审核不通过");
            }
            userInviteViewHolder.countLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent  = new Intent(activity, InviteDetaActivity.class);
                    // The whole bean travels as the "invitebead" extra. For this putExtra call to
                    // compile, InviteListBean must be Serializable or Parcelable.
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
     * The pattern "0.00" gives at least one integer digit and exactly two decimals, so 0.5 gives
     * "0.50" and 12 gives "12.00". The decimal separator follows the default locale.
     */
    public static String formatDistance(double distance) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(distance);
    }

    class UserInviteViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout countLayout;
        ImageView headImage;
        TextView nameText;
        TextView ageText;
        TextView distanceText;
        TextView titleText;
        TextView descText;
        TextView timeText;
        TextView siteText;
        LinearLayout sexBack;
        ImageView genderImage;
        TextView statusText;

        UserInviteViewHolder(View itemView) {
            super(itemView);
            countLayout = (RelativeLayout) itemView.findViewById(R.id.count_rela);
            headImage = (ImageView) itemView.findViewById(R.id.head_img);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            ageText = (TextView) itemView.findViewById(R.id.age_tv);
            distanceText = (TextView) itemView.findViewById(R.id.distance_tv);
            titleText = (TextView) itemView.findViewById(R.id.menu_title_tv);
            descText = (TextView) itemView.findViewById(R.id.menu_count_tv);
            timeText = (TextView) itemView.findViewById(R.id.menu_time_tv);
            siteText = (TextView) itemView.findViewById(R.id.menu_ress_tv);
            sexBack = (LinearLayout) itemView.findViewById(R.id.sex_back);
            genderImage = (ImageView) itemView.findViewById(R.id.gender_iv);
            statusText = (TextView) itemView.findViewById(R.id.check_tv);
        }
    }
}
