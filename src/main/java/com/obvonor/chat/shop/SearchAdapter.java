/*
 * List adapter that binds each SearchBean to one row of the activity_search_item layout and shows
 * only its title.
 */
package com.obvonor.chat.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.chat.R;
import com.obvonor.chat.shop_gg.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {
    public SearchAdapter(List<SearchBean> data) {
        super(R.layout.activity_search_item, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds, with the bean at that position.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchBean shopGuiGeBean) {
        baseViewHolder.setText(R.id.search_item_text, shopGuiGeBean.getTitle());
    }
}
