/*
 * Shows a list of strings, one per row, in item_option_layout, the same row layout
 * LabelSelectAdapter uses; setData() swaps the list and redraws every row.
 */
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
 * The rows of an option picker.
 */
public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionHolder> {

    private final Activity mContext;
    private List<String> mBeans = new ArrayList<>();

    public OptionListAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<String> beans) {
        // The caller's list is kept, not copied, so later changes to it appear only after another
        // setData() or notify call.
        mBeans = beans;
        notifyDataSetChanged();
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_option_layout, parent, false);
        return new OptionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.mContentTv.setText(mBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so setData(null) empties the picker.
        return mBeans == null ? 0 : mBeans.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        TextView mContentTv;

        OptionHolder(View itemView) {
            super(itemView);
            mContentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
