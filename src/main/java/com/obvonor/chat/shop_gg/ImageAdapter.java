package com.obvonor.chat.shop_gg;

import android.widget.ImageView;

import com.bumptech.glide.i_2;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;

import java.util.List;

public class ImageAdapter extends com.c.a.a.a.a_2<String, com.c.a.a.a.b_2> {
    public ImageAdapter(List<String> data) {
        super(R.layout.image_item, data);
    }

    @Override
    protected void a(com.c.a.a.a.b_2 helper, String item) {
        ImageView SimpleDraweeView=(ImageView)helper.b(R.id.iv_image);
        i_2.b(b).a(FormatUtil.safeString(item)).a(true)
                .b(R.drawable.default_pic)
                .a(com.bumptech.glide.d.b.b_2.SOURCE)
                .e(R.drawable.default_pic)
                .a()
                .a(SimpleDraweeView);
    }
}
