/*
 * Shows a product's attributes as RecyclerView rows, each with an attribute name and its value
 * from GoodsAttrBean. onCreateViewHolder and onBindViewHolder pass the work to createHolder and
 * bindViewHolder, which inflate the row layout and fill the two text views. setAttrs swaps in a
 * new list and redraws; a null list shows no rows.
 */
package com.obvonor.chat.shop_cart;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;

import java.util.List;

public class SpecificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<GoodsAttrBean> attrs;

    public class SpecViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView infoView;

        public SpecViewHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.m_name);
            infoView = (TextView) view.findViewById(R.id.m_info);
        }
    }

    private Activity activity;

    public SpecificationsAdapter(SpecificationsActivity activity) {
        this.activity = activity;
    }

    public SpecViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.specifications_item, parent, false);
        SpecViewHolder holder = new SpecViewHolder(view);
        return holder;
    }

    /**
     * Only called with positions below getItemCount, so attrs is non-null here.
     */
    public void bindViewHolder(SpecViewHolder holder, int position) {
        GoodsAttrBean bean = attrs.get(position);
        holder.infoView.setText(bean.getAttr_value());
        holder.nameView.setText(bean.getAttr_name());
    }

    @Override
    public int getItemCount() {
        return attrs == null ? 0 : attrs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes SpecViewHolder instances.
        bindViewHolder((SpecViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setAttrs(List<GoodsAttrBean> attrs) {
        this.attrs = attrs;
        notifyDataSetChanged();
    }
}
