/*
 * Lists received invitations and lets the user accept or decline each one through a server
 * endpoint. setInvites stores the rows together with a single inviteId that every request uses.
 * onBindViewHolder maps each bean's t_enable value (0, 1 or 2) to the action label and to whether
 * the decline button is visible. Taps on those views call checkInvite, which posts the decision.
 * On a successful response it writes the new state into the beans, updates the tapped row and
 * rebinds the list. Tapping the avatar opens the inviter's profile.
 */
package com.obvonor.chat.adapter;

import android.content.Intent;
import com.zhy.http.okhttp.OkHttpUtils;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.base.ClickGuard;
import com.obvonor.chat.bean.MyInviteBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.ParamEncoder;
import com.obvonor.chat.shop.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;

    public MyInviteAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * One id is shared by all rows. Every accept or decline sends this value, so it has to be set
     * together with its matching list through setInvites.
     */
    int inviteId;
    List<MyInviteBean> invites = new ArrayList<>();

    public void setInvites(int inviteId,List<MyInviteBean> invites) {
        this.invites = invites;
        this.inviteId = inviteId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_invite_layout, parent, false);
        return new MyInviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyInviteBean invite = invites.get(position);
        MyInviteViewHolder inviteViewHolder = (MyInviteViewHolder) holder;
        inviteViewHolder.nameText.setText(invite.t_nickName);
        if (!TextUtils.isEmpty(invite.t_handImg)) {
            ImageLoader.loadImage(activity, invite.t_handImg, inviteViewHolder.headImage);
        } else {
            inviteViewHolder.headImage.setImageResource(R.drawable.default_head_img);
        }
        if (invite.t_age > 0) {
            inviteViewHolder.ageText.setText(String.valueOf(invite.t_age));
        }
        // A t_sex of 0 selects the male icon on the pink background shape. Every other value gets
        // the female icon on the blue shape.
        if (invite.t_sex == 0) {
            inviteViewHolder.genderImage.setImageResource(R.drawable.male_white);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_pink_back);
            inviteViewHolder.sexBack.setBackgroundDrawable(drawable);
        } else {
            inviteViewHolder.genderImage.setImageResource(R.drawable.female_white);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.shape_blue_back);
            inviteViewHolder.sexBack.setBackgroundDrawable(drawable);
        }

        // State 0 shows the accept label together with the decline button. States 1 and 2 show
        // their result labels and hide the decline button.
        if (invite.t_enable == 0) {
            inviteViewHolder.enableText.setText("同意");
            inviteViewHolder.denyText.setVisibility(View.VISIBLE);
        } else if (invite.t_enable == 1) {
            inviteViewHolder.enableText.setText("已同意，请按时赴约");
            inviteViewHolder.denyText.setVisibility(View.GONE);
        } else if (invite.t_enable == 2) {
            inviteViewHolder.enableText.setText("已拒绝");
            inviteViewHolder.denyText.setVisibility(View.GONE);
        }

        inviteViewHolder.enableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decision comes from the label currently shown, not from the bean, so the
                // label text is the state this listener reads. Only the accept label sends a
                // request (check 1); the other two labels only show a toast.
                String status = inviteViewHolder.enableText.getText().toString();
                if (status.equals("同意")) {
                    // 同意对方的邀请
                    checkInvite(inviteViewHolder,invite.t_user_id,1);
                } else if (status.equals("已同意，请按时赴约")) {
                    // 已经同意
                    ToastUtil.showToast(activity,"已经同意请按时赴约");
                } else if (status.equals("已拒绝")) {
                    // 拒绝
                    ToastUtil.showToast(activity,"你已经拒绝Ta");
                }
            }
        });

        // Declining always sends check 2. The button is visible only in state 0.
        inviteViewHolder.denyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拒绝对方
                checkInvite(inviteViewHolder,invite.t_user_id,2);
            }
        });

        inviteViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeat tap is dropped before the profile screen starts, and only a
                // positive user id is passed on as actor_id.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (invite.t_user_id > 0) {
                    Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                    intent.putExtra("actor_id", invite.t_user_id);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return invites != null ? invites.size() : 0;
    }

    class MyInviteViewHolder extends RecyclerView.ViewHolder {

        private ImageView headImage;
        private TextView nameText;
        private LinearLayout sexBack;
        private TextView ageText;
        private ImageView genderImage;
        private TextView enableText;
        private TextView denyText;

        MyInviteViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.myhead_img);
            nameText = (TextView) itemView.findViewById(R.id.myname_tv);
            sexBack = (LinearLayout) itemView.findViewById(R.id.sex_back);
            ageText = (TextView) itemView.findViewById(R.id.age_tv);
            genderImage = (ImageView) itemView.findViewById(R.id.gender_iv);
            enableText = (TextView) itemView.findViewById(R.id.myenable_tv);
            denyText = (TextView) itemView.findViewById(R.id.mydeny_tv);
        }
    }

    /**
     * Puts userId, the shared inviteId and check (1 to accept, 2 to decline) into one map.
     * ParamEncoder turns the map into the single "param" value that is posted. The response
     * arrives asynchronously through ResponseCallback.
     */
    private void checkInvite(final MyInviteViewHolder viewHolder, int userId, int check) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("inviteId", String.valueOf(inviteId));
        params.put("check", String.valueOf(check));
        // Captures the list that is current when the call is made, so the callback updates those
        // beans even if setInvites has installed another list in the meantime.
        final List<MyInviteBean> list = invites;
        OkHttpUtils.post().url("https://app.chat.example/app/checkJoinInvite.html").addParams("param", ParamEncoder.encode(params))
                .build().execute(new ResponseCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response, int id) {
                // Only an m_istatus of 1 counts as success. Any other status, or a null response,
                // leaves the beans and views unchanged.
                if (response != null && response.m_istatus == 1) {
                    // Every bean with this user id gets the new state, not just the tapped row, so
                    // duplicate entries for one user change together.
                    for (MyInviteBean bean : list) {
                        if (bean.t_user_id == userId) {
                            bean.t_enable = check;
                        }
                    }
                    // The tapped holder is updated directly. notifyDataSetChanged then rebinds all
                    // rows from the beans, so every row agrees with the new t_enable.
                    if (check == 1) {
                        viewHolder.enableText.setText("已同意，请按时赴约");
                        viewHolder.denyText.setVisibility(View.GONE);
                    } else if (check == 2) {
                        viewHolder.enableText.setText("已拒绝");
                        viewHolder.denyText.setVisibility(View.GONE);
                    }
                    MyInviteAdapter.this.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                super.onError(call, e, id);
                // A request failure shows the exception message as a toast and changes no state.
                ToastUtil.showToast(activity, e.getMessage());
            }
        });
    }
}
