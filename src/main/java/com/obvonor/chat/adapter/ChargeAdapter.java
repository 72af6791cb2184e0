/*
 * Displays bank names from BankBean items as a list of text cells, with no click handling.
 * setItems replaces the list and redraws. Each holder sets its content row to the width from
 * DensityUtil.getItemWidth, so every cell shares one width regardless of text length.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.BankBean;
import com.obvonor.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    /**
     * Starts empty; a null list set later is reported as zero rows by getItemCount.
     */
    private List<BankBean> items=new ArrayList<>();
    public ChargeAdapter(Activity activity) {
        this.activity=activity;
    }
    public void setItems(List<BankBean> items){
        this.items=items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(activity).inflate(R.layout.item_set_charge_recycler_layout,viewGroup,false);
        return new BankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BankBean bean=items.get(i);
        BankViewHolder holder=(BankViewHolder)viewHolder;
        if (bean!=null){
            holder.contentText.setText(bean.bankName);
        }
    }
    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }
    class BankViewHolder extends RecyclerView.ViewHolder{
        LinearLayout contentLayout;
        TextView contentText;
        BankViewHolder(View itemView) {
            super(itemView);
            contentLayout=(LinearLayout)itemView.findViewById(R.id.content_ll);
            // The new LayoutParams replace the inflated ones, so margins and weight from the
            // layout XML for content_ll do not apply; height wraps the text.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DensityUtil.getItemWidth(activity),LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.setLayoutParams(layoutParams);
            contentText=(TextView) itemView.findViewById(R.id.content_tv);
        }
    }
}
