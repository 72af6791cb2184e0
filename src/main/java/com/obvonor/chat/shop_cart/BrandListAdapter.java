/*
 * Shows a list of goods in a RecyclerView, one brand_list_item row per GoodsListBean. setData
 * swaps in the list and refreshes the view. onCreateViewHolder and onBindViewHolder delegate to
 * createItemHolder and bindItemHolder, which fill a BrandListViewHolder with the image, prices,
 * name and remark. Tapping a row opens SPProductDetailActivity_ with the goods id and name. The
 * held activity is used for inflation, image loading and starting that screen.
 */
package com.obvonor.chat.shop_cart;

import android.app.Activity;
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
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shopdetails.GoodsBandListBean;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount is 0 before setData; setData may replace it with null, which
     * getItemCount also reports as 0.
     */
    private List<GoodsBandListBean.GoodsListBean> goodsList = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only ever creates BrandListViewHolder.
        bindItemHolder((BrandListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    private Activity activity;

    /**
     * BrandListCommodity must be an Activity subclass, since it is stored in the Activity field
     * that starts the detail screen.
     */
    public BrandListAdapter(BrandListCommodity activity) {
        this.activity = activity;
    }

    public void setData(List<GoodsBandListBean.GoodsListBean> goodsList) {
        // Keeps the caller's list reference rather than a copy, so later changes the caller makes
        // to that list are drawn only after another notify call.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public BrandListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.brand_list_item, parent, false);
        return new BrandListViewHolder(view);
    }

    public void bindItemHolder(final BrandListViewHolder holder, int position) {
        final GoodsBandListBean.GoodsListBean goods = goodsList.get(position);
        // Glide loads the image into the row's ImageView, showing default_pic while loading and on
        // failure; SOURCE keeps the downloaded source data in the disk cache.
        Glide.with(activity)
                .load(FormatUtil.safeString(goods.getOriginal_img()))
                .placeholder(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.default_pic)
                .into(holder.image);
        holder.jpPrice.setText("JPY￥" + goods.getShop_price());
        // ORs in the strike-through flag so the paint's existing flags are kept.
        holder.price.getPaint().setFlags(holder.price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.preferentialPrice.setText("RMB¥" + goods.getRmb_price());
        holder.wareName.setText(goods.getGoods_name());
        holder.wareDepict.setText(goods.getGoods_remark());
        // The id is turned into a String before the listener is made, so the click handler can
        // pass it as a string extra.
        final String goodsId = goods.getGoods_id() + "";
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new Intent from the goods captured at bind time, so a recycled
                // row opens whichever goods it was last bound to.
                Intent intent = new Intent(activity, SPProductDetailActivity_.class);
                intent.putExtra("goodsID", goodsId + "");
                intent.putExtra("name", goods.getGoods_name());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public class BrandListViewHolder extends RecyclerView.ViewHolder {
        TextView preferentialPrice;
        TextView wareName;
        TextView wareDepict;
        TextView price;
        TextView jpPrice;
        ImageView chopImage;
        ImageView image;
        LinearLayout itemLayout;

        public BrandListViewHolder(View v) {
            super(v);
            preferentialPrice = (TextView) v.findViewById(R.id.m_preferential_price);
            wareName = (TextView) v.findViewById(R.id.m_ware_name);
            wareDepict = (TextView) v.findViewById(R.id.m_ware_depict);
            price = (TextView) v.findViewById(R.id.m_price);
            jpPrice = (TextView) v.findViewById(R.id.m_jp_price);
            chopImage = (ImageView) v.findViewById(R.id.m_chop);
            image = (ImageView) v.findViewById(R.id.m_image);
            itemLayout = (LinearLayout) v.findViewById(R.id.m_ll);
        }
    }
}
