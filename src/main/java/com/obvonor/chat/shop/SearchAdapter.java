package com.obvonor.chat.shop;

import com.c.a.a.a.BaseQuickAdapter;
import com.c.a.a.a.BaseViewHolder;
import com.obvonor.chat.R;
import com.obvonor.chat.shop_gg.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchAdapter(List<SearchBean> data) {
        super(R.layout.activity_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchBean shopGuiGeBean) {
        baseViewHolder.a(R.id.search_item_text, shopGuiGeBean.getTitle());
    }
}
