/*
 * Shows the name of each CityBean in a single-text row for a list of cities. setCities only stores
 * the list and does not call notifyDataSetChanged, so the list view must be refreshed by the
 * caller or given the list before it first draws.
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

public class CityAdapter extends BaseAdapter {


    public CityAdapter(CityActiivty activiy) {
        this.context = activiy;
    }

    List<CityBean> cities;

    Context context;

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, there is no null check here, so this throws if no list has been set.
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root layout_* attributes of the item layout
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.m_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CityBean cityBean = cities.get(position);
        holder.nameView.setText(cityBean.getName());
        return convertView;
    }

    public void setCities(List<CityBean> cities) {
        this.cities = cities;
    }

    class ViewHolder {
        TextView nameView;
    }
}
