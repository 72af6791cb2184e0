/*
 * Lists LabelBean choices and keeps the selection on the beans themselves: a tap flips
 * bean.selected, and getSelectedLabels() later collects the beans whose flag is set, in list
 * order.
 */
package com.obvonor.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.LabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The labels to choose from; a tap selects or unselects one.
 */
public class LabelSelectAdapter extends RecyclerView.Adapter<LabelSelectAdapter.LabelHolder> {

    private final Context mContext;
    private List<LabelBean> mBeans = new ArrayList<>();

    public LabelSelectAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<LabelBean> beans) {
        // The list is kept by reference, not copied, so toggles change the caller's LabelBean
        // objects, and a flag already set before this call shows as selected on bind.
        mBeans = beans;
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call; an empty result means nothing is selected.
     */
    public List<LabelBean> getSelectedLabels() {
        List<LabelBean> selected = new ArrayList<>();
        for (LabelBean bean : mBeans) {
            if (bean.selected) {
                selected.add(bean);
            }
        }
        return selected;
    }

    @Override
    public LabelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_option_layout, parent, false);
        return new LabelHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LabelHolder holder, int position) {
        final LabelBean bean = mBeans.get(position);
        holder.mContentTv.setText(bean.t_label_name);
        holder.mContentTv.setSelected(bean.selected);
        holder.mContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.selected = !bean.selected;
                // The view is updated directly instead of notifying the adapter; because
                // onBindViewHolder reads bean.selected, a recycled row still shows the right
                // state.
                v.setSelected(bean.selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list from setData() counts as zero rows.
        return mBeans == null ? 0 : mBeans.size();
    }

    static class LabelHolder extends RecyclerView.ViewHolder {
        TextView mContentTv;

        LabelHolder(View itemView) {
            super(itemView);
            mContentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
