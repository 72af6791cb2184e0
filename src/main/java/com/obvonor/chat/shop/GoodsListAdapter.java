/*
 * Binds each goods entry of a brand section into the home goods cell: a cropped product image, the
 * name, a struck-through market price, the sales count and the shop price. Tapping the cell opens
 * the product detail screen with the goods id as the string extra "goodsID".
 */
package com.obvonor.chat.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GroomBrandBean.GoodsListBean, BaseViewHolder> {

    /**
     * The caller supplies this context, and it serves both for Glide loads and for starting the
     * detail activity.
     */
    Context context;

    public GoodsListAdapter(List<GroomBrandBean.GoodsListBean> list, Context context) {
        super(R.layout.home_goods_item, list);

        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder helper,  GroomBrandBean.GoodsListBean item) {

        TextView price = helper.getView(R.id.m_price);
        LinearLayout ll = helper.getView(R.id.m_item);

        // Strike-through is combined with the paint's existing flags, so any flags set earlier
        // on this paint are kept.
        price.getPaint().setFlags(price.getPaint().getFlags() | TextPaint.STRIKE_THRU_TEXT_FLAG);


        ImageView image = helper.getView(R.id.m_icon);
        // The memory cache is skipped, so each rebind reads from Glide's disk cache or the
        // network. The default picture shows while loading and on failure.
        Glide.with(context).load(FormatUtil.safeString(item.getOriginal_img())).skipMemoryCache(true).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.default_pic).centerCrop().into(image);

        helper.setText(R.id.m_ware_name, item.getGoods_name()).setText(R.id.m_price, "¥" + item.getMarket_price()).setText(R.id.m_ware_depict, "已售" + item.getSales_sum() + "件").setText(R.id.m_preferential_price, "¥" + item.getShop_price());


        //点击跳转详情
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, SPProductDetailActivity_.class);
                // Appending an empty string makes the extra a String, whatever type getGoods_id
                // returns.
                intent.putExtra("goodsID", item.getGoods_id() + "");
                context.startActivity(intent);
            }
        });


    }


}
