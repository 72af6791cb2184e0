/*
 * Shows a list of TimeLimitBean goods in a RecyclerView, one inflated time_item row per bean. A
 * single status value covers the whole list: 0 gives a "buy now" button, and tapping a row opens
 * product detail. Any other value gives an "upcoming" button, and tapping a row does nothing.
 * setData appends to the list rather than replacing it, so a reload has to call clearItems first.
 */
package com.obvonor.chat.shop_time;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.TimeLimitBean;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import java.util.ArrayList;
import java.util.List;

public class TimeLimitAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TimeLimitBean> items = new ArrayList<>();
    /**
     * Set by the latest setData call and read at bind time, so changing it re-styles every row on
     * the next refresh.
     */
    private int status;

    public TimeLimitAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends and overwrites status; for example, two calls with 10 beans each give 20 rows, all
     * styled by the second call's status.
     */
    public void setData(List<TimeLimitBean> data, int status) {
        items.addAll(data);
        this.status = status;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView; the next setData call's notifyDataSetChanged redraws the
     * list.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder, which ignores viewType
        // and builds only TimeLimitViewHolder.
        bindViewHolder((TimeLimitViewHolder) holder, position);
    }

    public TimeLimitViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.time_item, parent, false);

        return new TimeLimitViewHolder(itemView);
    }

    public class TimeLimitViewHolder extends RecyclerView.ViewHolder {
        TextView originalPriceText;
        TextView nameText;
        TextView priceText;
        TextView buyButton;

        LinearLayout itemLayout;

        ImageView imageView;

        /**
         * The child views are found once per holder here, so binding a recycled row does no
         * lookups.
         */
        public TimeLimitViewHolder(View itemView) {
            super(itemView);

            originalPriceText = (TextView) itemView.findViewById(R.id.m_price);
            nameText = (TextView) itemView.findViewById(R.id.m_name);
            priceText = (TextView) itemView.findViewById(R.id.m_price1);
            buyButton = (TextView) itemView.findViewById(R.id.m_start);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.m_ll);
            imageView = (ImageView) itemView.findViewById(R.id.m_icon);
        }
    }

    public void bindViewHolder(TimeLimitViewHolder holder, int position) {
        TimeLimitBean bean = items.get(position);
        // Concatenating with an empty string turns the value into text, so a null name shows as
        // the word null.
        holder.nameText.setText(bean.getGoods_name() + "");
        holder.priceText.setText("¥" + bean.getShop_price());
        holder.originalPriceText.setText("¥" + bean.getSrc_price());
        // Strike-through is added to the paint's existing flags.
        holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

        // Checked on every bind because recycled holders keep the previous row's label and
        // background.
        if (status == 0) {
            //立即抢购
            holder.buyButton.setText("立即抢购");
            holder.buyButton.setBackgroundColor(Color.parseColor("#ffd93b"));
        } else {
            //即将开始
            holder.buyButton.setText("即将开始");
            holder.buyButton.setBackgroundResource(R.drawable.button_bg6);
        }

        // Loads the bean's image into the row, showing default_pic until it arrives.
        Glide.with(this.context)
                .load(FormatUtil.safeString(bean.getOriginal_img()))
                .placeholder(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.imageView);

        // A new listener is set on each bind and captures this row's bean, so a recycled row never
        // opens the previous item.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 0) {
                    Intent intent = new Intent(context, SPProductDetailActivity_.class);
                    // The goods id is passed as a string extra under the key goodsID.
                    intent.putExtra("goodsID", bean.getGoods_id() + "");
                    context.startActivity(intent);
                }
            }
        });
    }

}
