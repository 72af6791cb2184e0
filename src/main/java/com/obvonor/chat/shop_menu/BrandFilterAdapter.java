/*
 * Binds each brand filter entry into one checkable row of the select_brand_item layout, showing
 * its name and checked state and sending taps on that row to the adapter's child-click listener.
 */
package com.obvonor.chat.shop_menu;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SearchGoodBean;

import java.util.List;

public class BrandFilterAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SearchGoodBean.FilterBrandBean, com.chad.library.adapter.base.BaseViewHolder> {
    public BrandFilterAdapter(List<SearchGoodBean.FilterBrandBean> datas) {
        super(R.layout.select_brand_item,datas);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, SearchGoodBean.FilterBrandBean item) {
        helper.addOnClickListener(R.id.item_frameRb);
        helper.setText(R.id.item_frameRb, item.getName());
        helper.setChecked(R.id.item_frameRb, item.isChick());
    }
}
