/*
 * Binds a list of HelpBean items to rows built from activity_help_item and shows each item's title
 * in tv_text; BaseQuickAdapter calls convert once for each row it binds.
 */
package com.obvonor.chat.shop_gg;

import com.obvonor.chat.R;

import java.util.List;

public class HelpAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HelpBean, com.chad.library.adapter.base.BaseViewHolder> {
    public HelpAdapter( List<HelpBean> data) {
        super(R.layout.activity_help_item, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, HelpBean item) {
        helper.setText(R.id.tv_text,item.getTitle());
    }
}
