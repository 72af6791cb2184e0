/*
 * Feeds a RecyclerView with related-goods rows. setData stores a list of HomeDeatilInterfixBean
 * and refreshes the view, while onCreateViewHolder and onBindViewHolder delegate to the typed
 * create and bind helpers. Each row shows a name, a sold count, two prices and an image. Tapping a
 * row starts SPProductDetailActivity_ for that item's id and name.
 */
package com.obvonor.chat.shopdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.obvonor.chat.shop.HomeDeatilInterfixBean;
import com.obvonor.chat.shop.FormatUtil;

import java.util.List;

public class InterfixAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HomeDeatilInterfixBean> interfixList;

    /**
     * Only a SPProductDetailActivity can be passed in; it is kept as a Context and used for
     * inflating, for Glide and for starting activities.
     */
    public InterfixAdapter(SPProductDetailActivity context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list appear
     * only after another notify call; passing null empties the view.
     */
    public void setData(List<HomeDeatilInterfixBean> list) {
        interfixList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return interfixList == null ? 0 : interfixList.size();
    }

    public InterfixViewHolder createInterfixViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.interfix_item, parent, false);
        return new InterfixViewHolder(view);
    }

    /**
     * Fills every view on each bind because holders are recycled; the list is non-null here
     * because getItemCount reports zero while it is null.
     */
    public void bindInterfixViewHolder(InterfixViewHolder holder, int position) {
        final HomeDeatilInterfixBean bean = interfixList.get(position);
        holder.goodsName.setText(bean.getGoods_name());
        // Labels are built by concatenation, so all_sum 12 and shop_price 9.9 give 已售出12件 and
        // ¥9.9.
        holder.goodsInfo.setText("已售出" + bean.getAll_sum() + "件");
        holder.jpName.setText("¥" + bean.getShop_price());
        holder.marketPrice.setText("¥" + bean.getMarket_price());
        // The strike-through flag is ORed onto the paint's existing flags, so rebinding a recycled
        // row keeps it set without clearing any other flags.
        holder.marketPrice.getPaint().setFlags(holder.marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(context)
                .load(FormatUtil.formatPrice(bean.getOriginal_img()))
                .placeholder(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.icon);
        holder.xgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SPProductDetailActivity_.class);
                // goods_id is turned into a String by concatenation, so the detail screen receives
                // goodsID as a string extra.
                intent.putExtra("goodsID", "" + bean.getGoods_id());
                intent.putExtra("name", bean.getGoods_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an InterfixViewHolder,
        // whatever the viewType.
        bindInterfixViewHolder((InterfixViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInterfixViewHolder(parent, viewType);
    }

    /**
     * Looks up each row view once when the holder is created, so binding needs no findViewById
     * calls.
     */
    public class InterfixViewHolder extends RecyclerView.ViewHolder {
        TextView jpName;
        TextView goodsName;
        TextView goodsInfo;
        TextView marketPrice;
        ImageView icon;
        ImageView collectIcon;
        LinearLayout xgLayout;

        public InterfixViewHolder(View itemView) {
            super(itemView);
            jpName = (TextView) itemView.findViewById(R.id.m_jp_name);
            goodsName = (TextView) itemView.findViewById(R.id.m_goods_name);
            goodsInfo = (TextView) itemView.findViewById(R.id.m_goods_info);
            collectIcon = (ImageView) itemView
                    .findViewById(R.id.m_collect);
            icon = (ImageView) itemView.findViewById(R.id.m_icon);
            marketPrice = (TextView) itemView.findViewById(R.id.m_rmb);
            xgLayout = (LinearLayout) itemView.findViewById(R.id.m_xg_ll);
            // the image's layout params are re-applied unchanged
            int width = ((Activity) icon.getContext()).getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            icon.setLayoutParams(params);
        }
    }


}
