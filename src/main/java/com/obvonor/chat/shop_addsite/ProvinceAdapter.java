/*
 * Shows the name of each province, held as a CityBean, in a single-text row. setProvinces only
 * stores the list and does not notify, so the caller must refresh the list view afterwards or set
 * it before the first draw.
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

public class ProvinceAdapter extends BaseAdapter {


    public ProvinceAdapter(ProvinceActivity activiy) {
        this.context = activiy;
    }

    Context context;

    List<CityBean> provinces;

    @Override
    public int getCount() {
        return provinces == null ? 0 : provinces.size();
    }

    @Override
    public Object getItem(int position) {
        // This has no null guard, so it fails before any list is set, while getCount returns 0.
        return provinces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root layout_* attributes of the layout are
            // dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.m_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CityBean provinceBean = provinces.get(position);
        holder.nameView.setText(provinceBean.getName());
        return convertView;
    }

    public void setProvinces(List<CityBean> provinces) {
        this.provinces = provinces;
    }

    class ViewHolder {
        TextView nameView;
    }
}
