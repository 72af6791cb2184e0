/*
 * Fills order-item rows from a list of SPProduct: the name, the price formatted by FormatUtil with
 * a ￥ sign, the spec, the quantity and an image loaded by Glide. setProducts swaps the list and
 * refreshes at once. getView reuses row views through a ViewHolder. The view named priceView holds
 * the spec label, and jpPriceView holds the price.
 */
package com.obvonor.chat.shop_addsite;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shopdetails.SPProduct;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    private Activity activity;

    private List<SPProduct> products;

    public ProductAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list is accepted, and getCount then reports 0; every call triggers a refresh.
     */
    public void setProducts(List<SPProduct> products) {
        this.products = products;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // This has no null check, so it throws when no list has been set.
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The inflater is taken from the activity's system service and not from the parent.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.confirm_order_item, null);

            holder.infoView = (TextView) convertView.findViewById(R.id.m_info);
            holder.priceView = (TextView) convertView.findViewById(R.id.m_price);
            holder.jpPriceView = (TextView) convertView.findViewById(R.id.m_jp_price);
            holder.goodsNumView = (TextView) convertView.findViewById(R.id.m_goods_num);
            holder.iconView = (ImageView) convertView.findViewById(R.id.m_icon);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        SPProduct product = products.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (product != null) {
            holder.infoView.setText(product.getGoods_name());
            holder.jpPriceView.setText("￥" + FormatUtil.formatMoney(product.getGoods_price()));

            holder.priceView.setText("规格: " + product.getSpec_key_name());
            holder.goodsNumView.setText("X" + product.getGoods_num());
            // The URL passes through FormatUtil.safeString, and default_pic is shown both while
            // loading and on failure. DiskCacheStrategy.SOURCE caches the original download rather
            // than the resized image, and Glide.with(activity) ties the request to the activity's
            // lifecycle.
            Glide.with(activity).load(FormatUtil.safeString(product.getOriginal_img())).error(R.drawable.default_pic).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iconView);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView infoView;
        TextView priceView;
        TextView jpPriceView;
        TextView goodsNumView;
        ImageView iconView;
    }
}
