/*
 * Shows ranking rows in a RecyclerView, each with a rank number, head image, nickname and gold
 * amount, and forwards taps to two optional callbacks. costMode is fixed at construction and
 * selects whether the amount is labelled as a cost or as earnings. setItems swaps in a new list
 * and redraws. Each bound row registers listeners that look up infoListener or avatarListener only
 * when tapped, so callbacks set later through the setters still take effect.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.RankBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BeautyRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    /**
     * true prefixes the amount with R.string.cost_des, false with R.string.earn_rank.
     */
    private boolean costMode=false;
    private List<RankBean> items=new ArrayList<>();
    private OnRankInfoListener infoListener;
    private OnRankClickListener avatarListener;
    public BeautyRankAdapter(Activity activity,boolean costMode) {
        this.activity=activity;
        this.costMode=costMode;
    }
    public void setItems(List<RankBean> items){
        this.items=items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(activity).inflate(R.layout.item_beauty_rank_recycler_content_layout,viewGroup,false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final RankBean rankBean=items.get(i);
        RankViewHolder holder=(RankViewHolder)viewHolder;
        if (rankBean!=null){
            // The shown rank is the adapter position plus 4, so the first row reads 4 and position
            // 6 reads 10.
            holder.numberText.setText(String.valueOf(i+4));
            // A missing avatar URL falls back to the bundled default head image at a fixed 40dp
            // target size.
            if (!TextUtils.isEmpty(rankBean.t_handImg)){
                int headWidth=DensityUtil.dp2px(activity,40);
                int headHeight=DensityUtil.dp2px(activity,40);
                ImageLoader.loadHeadImage(activity,rankBean.t_handImg,holder.headImage,headWidth,headHeight);
            }else{
                holder.headImage.setImageResource(R.drawable.default_head_img);
            }
            /*名字*/
            if (!TextUtils.isEmpty(rankBean.t_nickName)){
                // With an empty nickname, setText is skipped and nickText is left as it was.
                holder.nickText.setText(rankBean.t_nickName);
            }
            /*收益或扣费*/
            if (rankBean.gold>0){
                String incomGold;
                if (costMode){
                    incomGold= activity.getResources().getString(R.string.cost_des)+rankBean.gold;
                }else{
                    incomGold=activity.getResources().getString(R.string.earn_rank)+rankBean.gold;
                }
                holder.earnText.setText(incomGold);
            }
            // The point icon reports onInfoClick; the info area and the head image both report
            // onAvatarClick with the same bean.
            holder.pointImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (infoListener!=null){
                        infoListener.onInfoClick(rankBean);
                    }
                }
            });
            holder.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (avatarListener!=null){
                        avatarListener.onAvatarClick(rankBean);
                    }
                }
            });
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (avatarListener!=null){
                        avatarListener.onAvatarClick(rankBean);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return items!=null?items.size():0;
    }

    class RankViewHolder extends RecyclerView.ViewHolder{
        View infoLayout;
        TextView numberText;
        ImageView headImage;
        TextView nickText;
        TextView earnText;
        ImageView pointImage;
        RankViewHolder(View itemView) {
            super(itemView);
            this.infoLayout=itemView.findViewById(R.id.info_ll);
            numberText=(TextView)itemView.findViewById(R.id.number_tv);
            headImage=(ImageView)itemView.findViewById(R.id.head_iv);
            nickText=(TextView)itemView.findViewById(R.id.nick_tv);
            earnText=(TextView)itemView.findViewById(R.id.earn_tv);
            pointImage=(ImageView)itemView.findViewById(R.id.point_iv);
        }
    }
    public void setInfoListener(OnRankInfoListener infoListener) {
        this.infoListener = infoListener;
    }
    public void setAvatarListener(OnRankClickListener avatarListener) {
        this.avatarListener = avatarListener;
    }
    public interface OnRankInfoListener{
        void onInfoClick(RankBean rankBean);
    }
    public interface OnRankClickListener{
        void onAvatarClick(RankBean rankBean);
    }
}
