/*
 * Lists amounts as tappable cells with one chosen at a time. The choice is stored in each
 * GoldBean's isSelected flag. A tap sets the tapped bean's flag, clears all others and redraws the
 * list, and getSelectedItem returns the first flagged bean.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.GoldBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift dialog's red-envelope amounts, one selected.
 */
public class GoldAdapter extends RecyclerView.Adapter<GoldAdapter.GoldHolder> {

    private Activity mContext;
    /**
     * Must not be null, because getItemCount and getSelectedItem read it without a check.
     */
    private List<GoldBean> mGolds = new ArrayList<>();

    public GoldAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<GoldBean> golds) {
        mGolds = golds;
        notifyDataSetChanged();
    }

    /** The selected amount, or null. */
    public GoldBean getSelectedItem() {
        // Returns the first flagged amount; before any tap this is whatever flag the caller
        // preset, or null.
        for (GoldBean gold : mGolds) {
            if (gold.isSelected) {
                return gold;
            }
        }
        return null;
    }

    @Override
    public GoldHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoldHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gold_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(GoldHolder holder, int position) {
        final GoldBean gold = mGolds.get(position);
        holder.goldIv.setImageResource(gold.resourceId);
        holder.goldTv.setText(String.valueOf(gold.goldNumber));
        // Applied on every bind so a recycled cell reflects the current flag.
        holder.itemView.setSelected(gold.isSelected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (GoldBean other : mGolds) {
                    // Compares references, so two beans with equal values are still separate
                    // choices.
                    other.isSelected = other == gold;
                }
                // Redraws the whole list because the previously selected cell must also lose its
                // state.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mGolds.size();
    }

    static class GoldHolder extends RecyclerView.ViewHolder {
        ImageView goldIv;
        TextView goldTv;

        GoldHolder(View itemView) {
            super(itemView);
            goldIv = itemView.findViewById(R.id.gold_iv);
            goldTv = itemView.findViewById(R.id.gold_number_tv);
        }
    }
}
