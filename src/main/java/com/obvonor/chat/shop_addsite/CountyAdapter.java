/*
 * Shows the name of each county, held as a CityBean, in a single-text row. setCounties stores the
 * list without calling notifyDataSetChanged, so whoever calls it must refresh the list view
 * afterwards or set it before the first draw.
 */
package com.obvonor.chat.shop_addsite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvonor.chat.R;

import java.util.List;

public class CountyAdapter extends BaseAdapter {


    public CountyAdapter(CountyActivity activiy) {
        this.context = activiy;
    }

    Context context;
    List<CityBean> counties;

    @Override
    public int getCount() {
        return counties == null ? 0 : counties.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null guard here, unlike getCount, so this throws before a list is set.
        return counties.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions and change if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the root layout_* attributes of item_test are ignored.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.m_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CityBean cityBean = counties.get(position);
        holder.nameView.setText(cityBean.getName());
        return convertView;
    }

    public void setCounties(List<CityBean> counties) {
        this.counties = counties;
    }

    class ViewHolder {
        TextView nameView;
    }
}
