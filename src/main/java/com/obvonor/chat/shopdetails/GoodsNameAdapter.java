/*
 * Shows a list of plain strings through BaseQuickAdapter, binding each string to the m_info text
 * view of a goods_item row.
 */
package com.obvonor.chat.shopdetails;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.chat.R;

import java.util.List;

public class GoodsNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GoodsNameAdapter(List<String> data) {
        super(R.layout.goods_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.m_info, item);
    }
}
