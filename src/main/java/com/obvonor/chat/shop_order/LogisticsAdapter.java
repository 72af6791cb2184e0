/*
 * Shows a list of Logistics.DataBean entries as rows of text and time, with the first row drawn
 * using different icon backgrounds from the rest. setData replaces the list and refreshes the
 * view. Until it is called, the list is null and the adapter shows nothing.
 */
package com.obvonor.chat.shop_order;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.Logistics;

import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    private Activity context;
    private List<Logistics.DataBean> logistics;

    public LogisticsAdapter(Activity context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setData(List<Logistics.DataBean> logistics) {
        this.logistics = logistics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return logistics == null ? 0 : logistics.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list; a non-empty list is indexed directly.
        return logistics != null && logistics.size() > 0 ? logistics.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsHolder holder = null;
        // rows are always inflated fresh, never recycled
        if (true) {
            // Because every row is new, no field needs resetting from an earlier row; the holder
            // is still stored in the tag.
            holder = new LogisticsHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_logistics, null);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.icon = (TextView) convertView.findViewById(R.id.m_icon);
            holder.iconLayout = (LinearLayout) convertView.findViewById(R.id.m_icon_ll);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsHolder) convertView.getTag();
        }
        Logistics.DataBean logisticsBean = logistics.get(position);
        // Position 0 gets yuan and yuan2, and every later row gets yuan4 and yuan3, so the top row
        // stands out.
        if (position == 0) {
            holder.icon.setBackgroundResource(R.drawable.yuan);
            holder.iconLayout.setBackgroundResource(R.drawable.yuan2);
        } else {
            holder.icon.setBackgroundResource(R.drawable.yuan4);
            holder.iconLayout.setBackgroundResource(R.drawable.yuan3);
        }
        // A null entry keeps the layout's default text in both fields.
        if (logisticsBean != null) {
            holder.content.setText(logisticsBean.getContext());
            holder.time.setText(logisticsBean.getTime());
        }
        return convertView;
    }

    private static class LogisticsHolder {
        TextView content;
        TextView time;
        TextView icon;
        LinearLayout iconLayout;
    }
}
