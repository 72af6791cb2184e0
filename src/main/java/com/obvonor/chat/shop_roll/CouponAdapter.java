/*
 * Renders a list of coupon rows in a RecyclerView and styles each row by its status code.
 * onCreateViewHolder inflates R.layout.account_item and wraps it in a CouponViewHolder that caches
 * the row's child views, and onBindViewHolder fills those views from the coupon at that position.
 * setCoupons replaces the whole list and redraws, and getItemCount reads that same list. Tapping
 * the action text on any row restarts the app at MainActivity in a fresh task and finishes the
 * hosting activity.
 */
package com.obvonor.chat.shop_roll;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.shop_gg.CouponsBean;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount returns 0 before setCoupons runs; setCoupons stores the
     * caller's list object itself rather than copying it into this one.
     */
    private List<CouponsBean.ListBean> coupons=new ArrayList<>();
    /**
     * Serves both as the inflater context and as the activity that is finished after the action
     * text is tapped.
     */
    private Activity activity;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through newViewHolder,
        // which returns a CouponViewHolder.
        fillHolder((CouponViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    public CouponAdapter(AccountDataActivity activity) {
        this.activity=activity;
    }


    public CouponViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving attachment to the RecyclerView itself.
        View view= LayoutInflater.from(activity).inflate(R.layout.account_item,parent,false);
        return new CouponViewHolder(view);
    }


    public void fillHolder(CouponViewHolder holder, int position) {
        CouponsBean.ListBean couponsBean=coupons.get(position);
        int type=couponsBean.getType();
        // The condition value is concatenated between two fixed text fragments, so a condition of
        // 100 shows as 100 inside the sentence.
        holder.depictView.setText("订单满"+couponsBean.getCondition()+"元可用");
        holder.rateView.setText(couponsBean.getMoney());
        holder.nameView.setText(couponsBean.getName());
        holder.timeView.setText(couponsBean.getSend_time()+"-"+couponsBean.getUse_end_time());
        holder.scopeView.setText(couponsBean.getCat_name());
        // Type 0 shows the background image and the usable label, while types 1 and 2 hide it and
        // show a status label. Each branch sets the same properties, so a recycled holder moving
        // between these three states is fully restyled; any other value leaves the views as the
        // previous bind set them.
        if(type==1){
            holder.useBackView.setVisibility(View.GONE);
            holder.useView.setTextColor(Color.parseColor("#969696"));
            holder.useView.setText("已使用");
            holder.mjView.setTextColor(Color.parseColor("#ff4d6a"));
            holder.mjView.setBackgroundResource(R.drawable.button_bg33);
            holder.rmbsView.setTextColor(Color.parseColor("#ff4d6a"));
            holder.rateView.setTextColor(Color.parseColor("#ff4d6a"));
        }else if(type==2) {
            holder.useBackView.setVisibility(View.GONE);
            holder.useView.setTextColor(Color.parseColor("#969696"));
            holder.useView.setText("已过期");
            holder.mjView.setTextColor(Color.parseColor("#969696"));
            holder.mjView.setBackgroundResource(R.drawable.button_bg6);
            holder.rmbsView.setTextColor(Color.parseColor("#969696"));
            holder.rateView.setTextColor(Color.parseColor("#969696"));
        }else if(type==0) {
            holder.useBackView.setVisibility(View.VISIBLE);
            holder.useView.setTextColor(Color.parseColor("#ffd93b"));
            holder.useView.setText("立即使用");
            holder.mjView.setTextColor(Color.parseColor("#ff4d6a"));
            holder.mjView.setBackgroundResource(R.drawable.button_bg33);
            holder.rmbsView.setTextColor(Color.parseColor("#ff4d6a"));
            holder.rateView.setTextColor(Color.parseColor("#ff4d6a"));
        }

        // A new listener replaces the old one on every bind and is attached whatever the type, so
        // used and expired rows respond to taps too.
        holder.useView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                // CLEAR_TASK with NEW_TASK removes every activity in the current task before
                // MainActivity starts, so Back cannot return to this screen; finish() then ends
                // the host as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
    /**
     * Non-static inner class holding direct references to the row's child views, looked up once
     * per inflated row.
     */
    public  class CouponViewHolder extends RecyclerView.ViewHolder {
       public TextView nameView;
       public TextView depictView;
       public TextView rateView;
       public TextView mjView;
       public TextView timeView;
       public TextView useView;
       public TextView rmbsView;
       public TextView scopeView;
       public ImageView useBackView;
       public LinearLayout accountLayout;

        /**
         * findViewById returns null for an id absent from the inflated layout, which would surface
         * later as a NullPointerException in fillHolder.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView) itemView.findViewById(R.id.m_coupon_name);
            depictView=(TextView) itemView.findViewById(R.id.m_coupon_depict);
            rateView=(TextView) itemView.findViewById(R.id.m_coupon_rate);
            mjView=(TextView) itemView.findViewById(R.id.m_mj);
            timeView=(TextView) itemView.findViewById(R.id.m_coupon_time);
            useView=(TextView) itemView.findViewById(R.id.m_coupon_use);
            rmbsView=(TextView) itemView.findViewById(R.id.m_rmbs);
            scopeView=(TextView) itemView.findViewById(R.id.m_coupon_scope);
            useBackView=(ImageView) itemView.findViewById(R.id.use_back);
            accountLayout=(LinearLayout) itemView.findViewById(R.id.lin_account);

        }
    }

    /**
     * Empties the list in place and does not notify; since setCoupons stores the caller's list,
     * the caller's list is emptied too.
     */
    public void clear(){
        coupons.clear();
    }
    @Override
    public int getItemCount() {
        // The null check covers setCoupons being given null.
        return coupons==null?0:coupons.size();
    }

    /**
     * Replaces the whole data set and redraws every row through notifyDataSetChanged.
     */
    public void setCoupons(List<CouponsBean.ListBean> coupons,String type) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }
}
