/*
 * Supplies the list rows for a goods picker. getView fills each row from one goods entry with its
 * name, spec text, price with a yuan sign, "x" plus the quantity, and an image loaded with Glide.
 * The action view is shown only when the entry's comment flag is 0. Tapping a row opens
 * PostMessageActivityTwo with that entry and closes the host activity. The list comes only from
 * setGoodsList, and getCount reports 0 until it is set.
 */
package com.obvonor.chat.shop_order;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shopdetails.SPOrder;

import java.util.List;

public class SunOrderSelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SPOrder.GoodsListBean> goodsList;
    /**
     * Used as the Glide context, the Intent context and the activity that is finished after a row
     * is tapped.
     */
    SunOrderSelectActiviy activity;

    public SunOrderSelectAdapter(SunOrderSelectActiviy activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setGoodsList is
        // called.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its child views are looked up once; recycled rows get their
        // holder back from the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_item, null);
            viewHolder = new ViewHolder();
            viewHolder.goodsIcon = convertView.findViewById(R.id.m_good_icon);
            viewHolder.goodsInfo = convertView.findViewById(R.id.m_good_info);
            viewHolder.priceJp = convertView.findViewById(R.id.m_price_jp);
            viewHolder.priceRmb = convertView.findViewById(R.id.m_price_rmb);
            viewHolder.goodsNum = convertView.findViewById(R.id.m_num);
            viewHolder.actionButton = convertView.findViewById(R.id.button_right);
            viewHolder.itemContainer=convertView.findViewById(R.id.m_pl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listener below captures this position's entry. Because the listener
        // is replaced on every bind, a recycled row never keeps the entry it showed before.
        final SPOrder.GoodsListBean goods = goodsList.get(position);
        viewHolder.goodsInfo.setText(goods.getGoods_name());
        viewHolder.priceJp.setText(goods.getSpec_key_name());
        viewHolder.priceRmb.setText("¥" + goods.getGoods_price());
        viewHolder.goodsNum.setText("x" + goods.getGoods_num());
        String url = FormatUtil.safeString(goods.getOriginal_img());
        // The placeholder shows until the image arrives. With an empty or failed URL it stays.
        Glide.with(activity).load(url).placeholder(R.drawable.default_pic).diskCacheStrategy(
                DiskCacheStrategy.SOURCE)
                .into(viewHolder.goodsIcon);
        // INVISIBLE rather than GONE keeps the row layout the same width whether or not the action
        // view is shown.
        if (goods.getIs_comment() == 0) {
            viewHolder.actionButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.actionButton.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // The entry goes into the Intent as an extra, so the target screen reads a copy
                // under the key "list", with "tag" set to "1".
                intent.putExtra("tag","1");
                intent.putExtra("list",goods);
                intent.setClass(activity,PostMessageActivityTwo.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        return convertView;
    }

    /**
     * Only swaps the reference and does not refresh the list; the caller must call
     * notifyDataSetChanged for the new rows to appear.
     */
    public void setGoodsList(List<SPOrder.GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }


    private static class ViewHolder {
        private ImageView goodsIcon;
        private TextView goodsInfo;
        private TextView priceJp;
        private TextView priceRmb;
        private TextView goodsNum;
        private TextView actionButton;
        private RelativeLayout itemContainer;
    }
}
