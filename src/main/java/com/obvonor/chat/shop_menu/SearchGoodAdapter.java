/*
 * Binds goods search results into cards showing an image, name, shop price, sales count and a
 * struck-through market price. Tapping a card opens the product detail screen with that item's
 * goods id. The row layout is classify_my_item, handled through BaseQuickAdapter.
 */
package com.obvonor.chat.shop_menu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;
import com.obvonor.chat.shopdetails.SearchGoodBean;

import java.util.List;

public class SearchGoodAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SearchGoodBean.GoodsListBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * The same list passed to the superclass as its data.
     */
    List<SearchGoodBean.GoodsListBean> goods;
    Context context;
    public SearchGoodAdapter(List<SearchGoodBean.GoodsListBean> goods, Context con) {
        super(R.layout.classify_my_item,goods);
        this.goods = goods;
        this.context = con;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, final SearchGoodBean.GoodsListBean item) {
        ImageView iconView = (ImageView) helper.getView(R.id.m_icon);
        TextView m_price = (TextView) helper.getView(R.id.m_price);
        LinearLayout m_item = (LinearLayout) helper.getView(R.id.m_item);

        // Cropped to fill the icon and loaded without the memory cache; default_pic shows while
        // loading and on error.
        Glide.with(context).load(FormatUtil.safeString(item.getOriginal_img())).skipMemoryCache(true).placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.default_pic).centerCrop().into(iconView);

        // Example: shop price 19.9 and sales 5 show as "¥19.9" and "已售5件".
        helper
                .setText(R.id.m_ware_name, item.getGoods_name() )
                .setText(R.id.m_preferential_price, "¥"+item.getShop_price())
                .setText(R.id.m_ware_depict, "已售" + item.getSales_sum()+"件")
                .setText(R.id.m_price,  "¥"+item.getMarket_price());
        // Strike-through is added to the paint's existing flags. It is set on
        // every bind, so recycled rows keep the strike-through.
        m_price.getPaint().setFlags(m_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The listener is replaced on each bind so it captures this row's current item. The goods
        // id is sent as a String built by concatenation.
        m_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,SPProductDetailActivity_.class);
                intent.putExtra("goodsID", "" + item.getGoods_id());
                context.startActivity(intent);
            }
        });

    }
}
