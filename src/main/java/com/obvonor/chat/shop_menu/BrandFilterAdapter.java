package com.obvonor.chat.shop_menu;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SearchGoodBean;

import java.util.List;

/**
 * Each brand cell is built from the bean's name and isChick flag. Flag changes only show after a
 * notify.
 */
public class BrandFilterAdapter extends com.c.a.a.a.a_2<SearchGoodBean.FilterBrandBean, com.c.a.a.a.b_2> {
    public BrandFilterAdapter(List<SearchGoodBean.FilterBrandBean> datas) {
        super(R.layout.select_brand_item,datas);
    }

    @Override
    protected void a(com.c.a.a.a.b_2 helper, SearchGoodBean.FilterBrandBean item) {
        helper.a(R.id.item_frameRb);
        helper.a(R.id.item_frameRb, item.getName());
        helper.b(R.id.item_frameRb, item.isChick());
    }
}
