package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a picker wheel: one name each (provinces, cities).
 */
public class CityPickerAdapter extends RecyclerView.Adapter<CityPickerAdapter.CityHolder> {
    private Activity activity;
    private List<String> cities = new ArrayList<>();

    public CityPickerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<String> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityHolder(LayoutInflater.from(activity).inflate(R.layout.item_city_picker_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {
        holder.contentText.setText(cities.get(position));
    }

    @Override
    public int getItemCount() {
        return cities != null ? cities.size() : 0;
    }

    class CityHolder extends RecyclerView.ViewHolder {
        TextView contentText;

        CityHolder(View item) {
            super(item);
            contentText = (TextView) item.findViewById(R.id.content_tv);
        }
    }
}
