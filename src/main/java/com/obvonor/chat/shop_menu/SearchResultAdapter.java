/*
 * Shows product search results in a RecyclerView, one searchgood_item row per SearchInfoBean, and
 * opens the product detail screen when a row is tapped. Results build up over calls: appendItems
 * adds a page after the current items and clear empties the list, each followed by a full refresh.
 * onCreateViewHolder and onBindViewHolder only hand off to the public createItemHolder and
 * bindItem.
 */
package com.obvonor.chat.shop_menu;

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

import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop_gg.SearchInfoBean;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Backing list for getItemCount and bindItem, changed here only by clear and appendItems.
     */
    List<SearchInfoBean> items = new ArrayList<>();

    /**
     * Looks up the row's child views once when the row is created, so each bind does no
     * findViewById calls.
     */
    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        TextView descText, priceText, salePriceText, nameText;
        ImageView imageView;
        public SearchResultViewHolder(View itemView) {
            super(itemView);
            descText = (TextView) itemView.findViewById(R.id.m_ware_depict);
            nameText = (TextView) itemView.findViewById(R.id.m_ware_name);
            priceText = (TextView) itemView.findViewById(R.id.m_price);
            salePriceText = (TextView) itemView.findViewById(R.id.m_preferential_price);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.m_item);
            imageView = (ImageView) itemView.findViewById(R.id.m_icon);
        }
    }

    /**
     * Empties the list and tells the view at once, so it binds no row that is gone.
     */
    public void clear() {
        items.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public SearchResultAdapter(Context ctx) {
        context = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only makes SearchResultViewHolder instances.
        bindItem((SearchResultViewHolder)holder, position);
    }

    public void appendItems(List<SearchInfoBean> list) {
        // New results go after the existing ones; a null list throws from addAll.
        items.addAll(list);
        this.notifyDataSetChanged();
    }

    public SearchResultViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot false uses the parent's layout params but leaves adding the
        // row to the RecyclerView.
        View itemView = inflater.inflate(R.layout.searchgood_item, parent, false);
        SearchResultViewHolder holder = new SearchResultViewHolder(itemView);
        return holder;
    }

    public void bindItem(SearchResultViewHolder holder, int position) {
        final SearchInfoBean info = items.get(position);
        holder.nameText.setText(info.getGoods_name());
        // Shop price is shown as the sale price and market price as the struck-through original,
        // both prefixed with ¥.
        holder.salePriceText.setText("¥" + info.getShop_price());
        holder.priceText.setText("¥"+info.getMarket_price());
        // Strike-through is added to the paint's existing flags.
        holder.priceText.getPaint().setFlags(holder.priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
        holder.descText.setText("已售"+info.getSales_sum()+"件");
        // Shows the default picture while the image loads; the URL goes through
        // FormatUtil.safeString first, and the source image is cached on disk.
        com.bumptech.glide.Glide.with(context).load(FormatUtil.safeString(info.getOriginal_img())).placeholder(R.drawable.default_pic).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE).into(holder.imageView);
        // A new listener is set on every bind and captures this position's info, so a recycled row
        // opens the product it now shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SPProductDetailActivity_.class);
                // Concatenating with an empty string sends the id as text whatever its type, e.g.
                // 42 becomes "42", under the extra name goodsID.
                intent.putExtra("goodsID", "" + info.getGoods_id());
                context.startActivity(intent);
            }
        });
    }
}
