/*
 * Shows a ranked list of users. Each row has its position number, an avatar, a nickname and two
 * figures derived from totalCount. setMen swaps in a new list and redraws. onBindViewHolder reads
 * the ManBean at each position into a ManViewHolder. It also sets a click on the row that opens
 * ActorInfoOneActivity with that user's id.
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

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.bean.ManBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteManAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Starts empty and is replaced by reference in setMen. A null list counts as zero rows.
     */
    private List<ManBean> men = new ArrayList<>();

    public InviteManAdapter(Activity activity){
        this.activity = activity;
    }

    public void setMen(List<ManBean> men) {
        this.men = men;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_invite_man_recycler_layout,parent,false);
        return new ManViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ManBean man = men.get(position);
        ManViewHolder viewHolder = (ManViewHolder) holder;
        if (man != null){
            // The rank is 1-based: the item at position 0 shows "1", the next shows "2".
            viewHolder.numberText.setText(String.valueOf(position+1));
            String imageUrl = man.t_handImg;
            // A non-empty URL loads a 50dp square, converted to pixels. An empty one shows the
            // default head image instead.
            if (!TextUtils.isEmpty(imageUrl)){
                int imageWidth = DensityUtil.dp2px(activity,50);
                int imageHeight = DensityUtil.dp2px(activity,50);
                ImageLoader.loadImage(activity,imageUrl,viewHolder.headImage,imageWidth,imageHeight);
            }else {
                viewHolder.headImage.setImageResource(R.drawable.default_head_img);
            }

            String nickName = man.t_nickName;
            // No text is written when the nickname is empty.
            if (!TextUtils.isEmpty(nickName)){
                viewHolder.nameText.setText(nickName);
            }

            // goldText shows totalCount as is, and totalText shows it multiplied by ten. For
            // example, a count of 7 displays 7 and 70.
            viewHolder.goldText.setText(String.valueOf(man.totalCount));
            viewHolder.totalText.setText(String.valueOf(man.totalCount * 10));
            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = man.t_id;
                    // Only positive ids open the profile screen; a tap on a row with id 0 or less
                    // does nothing.
                    if (id > 0){
                        Intent intent = new Intent(activity,ActorInfoOneActivity.class);
                        intent.putExtra("actor_id",id);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return men != null ? men.size() : 0;
    }

    class ManViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;//序号
        ImageView headImage;//头像
        TextView nameText;//昵称
        TextView goldText;
        TextView totalText;
        View contentLayout;

        ManViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.number_tv);
            headImage = (ImageView) itemView.findViewById(R.id.head_iv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
            goldText = (TextView) itemView.findViewById(R.id.gold_tv);
            totalText = (TextView) itemView.findViewById(R.id.gold_tv1);
            contentLayout = itemView.findViewById(R.id.content_rl);
        }
    }
}
