/*
 * Renders earnings history rows, each showing a gold total with the unit string appended and the
 * time of the change. setItems swaps in the list and triggers a full redraw. Binding reads one
 * ActorEarnDetailListBean per position.
 */
package com.obvonor.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.ActorEarnDetailListBean;

import java.util.ArrayList;
import java.util.List;

public class EarnDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private BaseActivity activity;
    /**
     * Starts empty; a null list set later is reported as zero rows by getItemCount.
     */
    private List<ActorEarnDetailListBean> items=new ArrayList<>();
    public EarnDetailAdapter(BaseActivity activity) {
        this.activity=activity;
    }
    public void setItems(List<ActorEarnDetailListBean> items){
        this.items=items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(activity).inflate(R.layout.item_actor_earn_detail_recycler_layout,viewGroup,false);
        return new EarnDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ActorEarnDetailListBean detailBean=items.get(i);
        EarnDetailViewHolder holder=(EarnDetailViewHolder)viewHolder;
        if (detailBean!=null){
            // The unit comes from R.string.gold and follows the number directly, e.g. totalGold
            // 250 becomes 250 followed by that string.
            String totalGold=detailBean.totalGold+activity.getResources().getString(R.string.gold);
            holder.goldText.setText(totalGold);
            String time=detailBean.t_change_time;
            // An empty time clears the text, so a recycled row does not keep the previous row's time.
            if (!TextUtils.isEmpty(time)){
                holder.timeText.setText(time);
            }else {
                holder.timeText.setText("");
            }
        }
    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return items!=null?items.size():0;
    }
    class EarnDetailViewHolder extends RecyclerView.ViewHolder{
        TextView goldText;
        TextView timeText;
        EarnDetailViewHolder(View itemView) {
            super(itemView);
            goldText=(TextView)itemView.findViewById(R.id.gold_tv);
            timeText=(TextView)itemView.findViewById(R.id.time_tv);
        }
    }
}
