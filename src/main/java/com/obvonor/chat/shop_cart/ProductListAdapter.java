/*
 * Feeds an AdapterView with product cards laid out two per row: row n shows item 2n on the left
 * and item 2n+1 on the right. Each card shows the price, the struck-through original price, the
 * sales count, the name and the picture. Tapping a card opens the product detail screen with its
 * goods id. Rows are recycled through a view holder kept in the view's tag, so every bind must
 * reset the right cell's visibility and click listener. setLikes does not notify, so the caller
 * must call notifyDataSetChanged after it.
 */
package com.obvonor.chat.shop_cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soubao.common.utils.SignUtils;
import com.soubao.common.utils.StringUtils;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.LikeBean;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shopdetails.SPProductDetailActivity_;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setLikes receives a non-null list; getCount returns 0 while it is null.
     */
    private List<LikeBean> likes;
    private String tag = "SPProductListAdapter";

    public ProductListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored, and the previous list stays.
     */
    public void setLikes(List<LikeBean> likes) {
        if (likes != null) {
            this.likes = likes;
        }
    }

    @Override
    public int getCount() {
        // The row count is half the item count rounded up: 5 items give 5/2 + 1 = 3 rows, and 4
        // items give 2.
        return likes == null ? 0 : likes.size() % 2 == 0 ? likes.size() / 2 : ((likes.size() / 2) + 1);
    }

    @Override
    public Object getItem(int position) {
        return likes == null ? null : likes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return likes == null ? -1 : Long.valueOf(likes.get(position).getGoods_id());
    }

    /**
     * Holds both cells' views for one row. They are found once when the row is inflated and reused
     * through setTag and getTag.
     */
    class ProductViewHolder {
        View cellLayout1;
        ImageView picture1;
        TextView name1;
        TextView price1;
        TextView sales1;
        TextView srcPrice1, srcPrice2;
        TextView sales2;
        View cellLayout2;
        ImageView picture2;
        TextView name2;
        TextView price2;
        View bottomLine;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;
        // A new row is inflated and its views looked up only when no recycled view is offered;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_list_item2, parent, false);
            viewHolder = new ProductViewHolder();
            // 左边的cell
            viewHolder.cellLayout1 = convertView.findViewById(R.id.product_cell_layout1);
            viewHolder.name1 = (TextView) convertView.findViewById(R.id.product_name_txtv1);
            viewHolder.price1 = (TextView) convertView.findViewById(R.id.product_price_txtv1);
            viewHolder.srcPrice1 = (TextView) convertView.findViewById(R.id.product_price_txtv3);
            viewHolder.srcPrice2 = (TextView) convertView.findViewById(R.id.product_price_txtv4);
            viewHolder.picture1 = (ImageView) convertView.findViewById(R.id.product_pic_imgv1);
            viewHolder.sales1 = (TextView) convertView.findViewById(R.id.product_text1);
            viewHolder.sales2 = (TextView) convertView.findViewById(R.id.product_text2);
            // 右边的cell
            viewHolder.cellLayout2 = convertView.findViewById(R.id.product_cell_layout2);
            viewHolder.name2 = (TextView) convertView.findViewById(R.id.product_name_txtv2);
            viewHolder.price2 = (TextView) convertView.findViewById(R.id.product_price_txtv2);
            viewHolder.picture2 = (ImageView) convertView.findViewById(R.id.product_pic_imgv2);
            // bottom line
            viewHolder.bottomLine = convertView.findViewById(R.id.product_bottom_line_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }
        // The left cell always has an item, since getCount keeps position * 2 below the list size.
        final LikeBean like1 = likes.get(position * 2);
        // The price text is set only when the price's string form is non-empty; otherwise a
        // recycled row keeps its earlier price text.
        if (!StringUtils.isEmpty("" + like1.getShop_price())) {
            viewHolder.price1.setText("¥" + like1.getShop_price());
        }
        viewHolder.srcPrice1.setText("¥" + like1.getSrc_price());
        // Strike-through is added to the paint's existing flags.
        viewHolder.srcPrice1.getPaint().setFlags(viewHolder.srcPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.sales1.setText("已售" + like1.getSales_sum() + "件");
        viewHolder.name1.setText(like1.getGoods_name());
        viewHolder.name1.setText(like1.getGoods_name());


        FormatUtil.safeString(SignUtils.formatUrl("https://shop.example//index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", String.valueOf(like1.getGoods_id())));
        Glide.with(context).load(FormatUtil.safeString(like1.getOriginal_img())).placeholder(R.drawable.default_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.picture1);
        // The listener captures like1 and replaces whatever listener the recycled cell had.
        viewHolder.cellLayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SPProductDetailActivity_.class);
                intent.putExtra("goodsID", "" + like1.getGoods_id());
                context.startActivity(intent);
            }
        });

        // A second item exists for this row. Every right-cell view is made visible again, because
        // a recycled row may have had them hidden.
        if (position * 2 + 1 < likes.size()) {
            final LikeBean like2 = likes.get(position * 2 + 1);
            viewHolder.price2.setVisibility(View.VISIBLE);
            viewHolder.name2.setVisibility(View.VISIBLE);
            viewHolder.picture2.setVisibility(View.VISIBLE);
            viewHolder.sales2.setVisibility(View.VISIBLE);
            viewHolder.srcPrice2.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty("" + like2.getShop_price())) {
                // Unlike the left cell's "¥" prefix, this price is parsed with Float.valueOf and
                // formatted through the product_price string resource, so a non-numeric price
                // throws a NumberFormatException here.
                String price = String.format(context.getResources().getString(R.string.product_price), Float.valueOf(like2.getShop_price()));
                viewHolder.price2.setText("" + price);
            }
            viewHolder.srcPrice2.setText("¥" + like2.getSrc_price());
            viewHolder.srcPrice2.getPaint().setFlags(viewHolder.srcPrice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.sales2.setText("已售" + like2.getSales_sum() + "件");
            viewHolder.name2.setText(like2.getGoods_name());
            FormatUtil.safeString(SignUtils.formatUrl("https://shop.example//index.php?m=Api&c=Goods&a=goodsThumImages&width=%d&height=%d&goods_id=%s", String.valueOf(like2.getGoods_id())));
            Glide.with(context).load(FormatUtil.safeString(like2.getOriginal_img())).placeholder(R.drawable.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.picture2);
            viewHolder.cellLayout2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, SPProductDetailActivity_.class);
                    intent.putExtra("goodsID", "" + like2.getGoods_id());
                    context.startActivity(intent);
                }
            });
        } else {
            // Given getCount, the else branch is reached only on the last row of an odd-length
            // list, where this test holds. Example: with 5 items, row 2 holds item 4 and 2 * 2 + 1
            // == 5.
            if (position * 2 + 1 == likes.size()) {
                // INVISIBLE rather than GONE keeps the empty cell's space in the row.
                viewHolder.price2.setVisibility(View.INVISIBLE);
                viewHolder.name2.setVisibility(View.INVISIBLE);
                viewHolder.picture2.setVisibility(View.INVISIBLE);
                viewHolder.sales2.setVisibility(View.INVISIBLE);
                viewHolder.srcPrice2.setVisibility(View.INVISIBLE);
                // Loading the placeholder drawable replaces any picture a recycled row still
                // showed.
                Glide.with(context).load(Integer.valueOf(R.drawable.default_pic)).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.picture2);
                // An empty listener overwrites a recycled row's listener, so tapping the blank
                // cell opens nothing.
                viewHolder.cellLayout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
        return convertView;
    }
}
