package com.obvonor.chat.shop_gg;

import com.obvonor.chat.R;

import java.util.List;

public class HelpAdapter extends com.c.a.a.a.a_2<HelpBean, com.c.a.a.a.b_2> {
    public HelpAdapter( List<HelpBean> data) {
        super(R.layout.activity_help_item, data);
    }

    @Override
    protected void a(com.c.a.a.a.b_2 helper, HelpBean item) {
        helper.a(R.id.tv_text,item.getTitle());
    }
}
