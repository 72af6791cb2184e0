/*
 * Lists users for a mic-invitation panel, each row with avatar, nickname, VIP marker, level text,
 * grade icon and an action button. On bind, the button's caption is set from t_is_micro, and after
 * that the caption serves as the row's state. A click reads the caption, calls onInvite or
 * onStepDown and rewrites the caption, without changing the bean. Row taps go to onItemClick, and
 * all callbacks come from the single OnInviteListener given to setListener.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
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
 * 上麦
 */
public class SendInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<SendBean> sendBeans=new ArrayList<>();
    private OnInviteListener listener;
    public SendInviteAdapter(Activity activity) {
        this.activity=activity;
    }
    public void setSendBeans(List<SendBean> sendBeans){
        this.sendBeans=sendBeans;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(activity).inflate(R.layout.item_yidui_send_recycler_layout,viewGroup,false);
        return new SendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final SendBean bean=sendBeans.get(i);
        SendViewHolder holder=(SendViewHolder)viewHolder;
        if (bean!=null){
            /*头像*/
            holder.nickName.setText(bean.t_nickName);
            String t_handImg=bean.t_handImg;
            if (!TextUtils.isEmpty(t_handImg)){
                // An empty avatar URL falls back to the bundled default head image.
                ImageLoader.loadHeadImage(activity,t_handImg,holder.headImage);
            }else{
                holder.headImage.setImageResource(R.drawable.default_head_img);
            }
            /*vip*/
            if (bean.t_is_vip==0){
                holder.vipImage.setVisibility(View.VISIBLE);
            }else{
                holder.vipImage.setVisibility(View.GONE);
            }
            /*等级*/
            int goldfiles=bean.goldfiles;
            // goldfiles 1 to 5 map to the five level strings; any other value leaves levelText as
            // the last bind set it.
            if (goldfiles==1){
                holder.levelText.setText(activity.getString(R.string.level_one));
            }else if (goldfiles==2){
                holder.levelText.setText(activity.getString(R.string.level_two));
            }else if (goldfiles==3){
                holder.levelText.setText(activity.getString(R.string.level_three));
            }else if (goldfiles==4){
                holder.levelText.setText(activity.getString(R.string.level_four));
            }else if (goldfiles==5){
                holder.levelText.setText(activity.getString(R.string.level_five));
            }
            /*星星*/
            int grade=bean.grade;
            // grade 1, 2 and 3 set the star, moon and sun backgrounds; other values leave the
            // background unchanged.
            if (grade==1){
                holder.starImage.setBackgroundResource(R.drawable.grade_star);
            }else if (grade==2){
                holder.starImage.setBackgroundResource(R.drawable.grade_moon);
            }else if (grade==3){
                holder.starImage.setBackgroundResource(R.drawable.grade_sun);
            }
            /*内容*/
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.onItemClick(bean);
                    }
                }
            });
            /*按钮*/
            int t_is_micro=bean.t_is_micro;
            // t_is_micro 0 captions the button 邀请 (invite), 1 同意 (agree), 2 抱下麦 (take off the mic)
            // and 3 等待 (wait); other values keep the previous caption.
            if (t_is_micro==0){
                holder.inviteButton.setText("邀请");
            }else if (t_is_micro==1){
                holder.inviteButton.setText("同意");
            }else if (t_is_micro==2){
                holder.inviteButton.setText("抱下麦");
            }else if (t_is_micro==3){
                holder.inviteButton.setText("等待");
            }
            holder.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caption, not bean.t_is_micro, decides the action, so a state set by a
                    // click lasts until the row is rebound. E.g. for a bean with t_is_micro 0, the
                    // first click calls onInvite and shows 等待, and a second click only shows a
                    // toast.
                    String text=holder.inviteButton.getText().toString().trim();
                    if (text.equals("邀请")){
                        listener.onInvite(bean);
                        holder.inviteButton.setText("等待");
                    }else if(text.equals("抱下麦")){
                        // Stepping down reports onStepDown and returns the caption to invite, so
                        // the next click invites again.
                        listener.onStepDown(bean);
                        holder.inviteButton.setText("邀请");
                    }else if (text.equals("同意")){
                        // Agree takes the same path as invite: onInvite, then the wait caption.
                        listener.onInvite(bean);
                        holder.inviteButton.setText("等待");
                    }else if(text.equals("等待")){
                        ToastUtil.showToast(activity,"请等待对方上麦");
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return sendBeans!=null?sendBeans.size():0;
    }
    class SendViewHolder extends RecyclerView.ViewHolder{
        ImageView headImage;
        TextView nickName;
        TextView levelText;
        ImageView vipImage;
        ImageView starImage;
        RelativeLayout contentLayout;
        Button inviteButton;
        SendViewHolder(View itemView) {
            super(itemView);
            headImage=(ImageView)itemView.findViewById(R.id.head_iv);
            nickName=(TextView)itemView.findViewById(R.id.nick_tv);
            levelText=(TextView)itemView.findViewById(R.id.level_tv);
            vipImage=(ImageView)itemView.findViewById(R.id.vip_iv);
            starImage=(ImageView)itemView.findViewById(R.id.star_iv);
            contentLayout=(RelativeLayout)itemView.findViewById(R.id.content_rl);
            inviteButton=(Button)itemView.findViewById(R.id.invite_user);
        }
    }
    /**
     * The button handler calls the listener directly, so it has to be set before any button can be
     * tapped; row taps check for null.
     */
    public void setListener(OnInviteListener listener){
        this.listener=listener;
    }
    public interface OnInviteListener{
        /*邀请*/
        void onInvite(SendBean bean);
        /*抱下麦*/
        void onStepDown(SendBean bean);
        /*条目点击*/
        void onItemClick(SendBean bean);
    }
}
