/*
 * Adapts a list of classify entries for a ListView, showing each entry's mobile name and an icon
 * loaded with Glide. The list is handed in later through setClassifies, and until then the adapter
 * reports zero rows. Row views are reused through a ViewHolder kept in each view's tag, so the
 * child views are looked up only once per inflated row.
 */
package com.obvonor.chat.shop_menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop_gg.ClassifyBean;

import java.util.List;

public class AllClassifyAdapter extends BaseAdapter{

    Context context;
    /**
     * Held by reference, not copied; stays null until setClassifies is called.
     */
    List<ClassifyBean> classifies;

    public AllClassifyAdapter(AllClassifyActivity activity) {
        this.context = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives
        // without getView being asked for a row.
        return classifies == null?0:classifies.size();
    }

    @Override
    public Object getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A view is inflated only when there is no recycled view to reuse; a recycled view already
        // carries its ViewHolder in the tag set below.
        if (convertView == null){
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_classify,null);
            vh.nameView = (TextView) convertView.findViewById(R.id.m_text);
            vh.iconView = (ImageView) convertView.findViewById(R.id.m_icon);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        ClassifyBean info = classifies.get(position);
        vh.nameView.setText(info.getMobile_name());

        // While the image loads, and if it fails, default_pic is shown; DiskCacheStrategy.SOURCE
        // keeps the original downloaded data in Glide's disk cache.
        Glide.with(context).load(FormatUtil.safeString(info.getImage())).asBitmap().placeholder(R.drawable.default_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.default_pic).into(vh.iconView);


        return convertView;
    }

    /**
     * Only swaps the reference and does not call notifyDataSetChanged, so the caller must call it
     * for an attached list to redraw.
     */
    public void setClassifies(List<ClassifyBean> classifies) {
        this.classifies = classifies;
    }

    /**
     * Holds a row's two child views so rebinding a recycled row skips findViewById.
     */
    class ViewHolder{
        TextView nameView;
        ImageView iconView;
    }
}
