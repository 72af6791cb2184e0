/*
 * Shows share targets from ShareLayoutBean (icon resource and name) and reports taps as positions.
 * setItems() copies the list, and onBindViewHolder() fills each row's image and text. The click
 * handler hands the row's current position to the OnShareItemClickListener if one is set.
 */
package com.obvonor.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.ShareLayoutBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The targets of the share sheet (icon and name); a tap reports the position.
 */
public class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnShareItemClickListener {
        void onShareItemClick(int position);
    }

    private final Context context;
    private final List<ShareLayoutBean> items = new ArrayList<>();
    private OnShareItemClickListener listener;

    public ShareAdapter(Context context) {
        this.context = context;
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ShareLayoutBean> list) {
        // Items are copied into this adapter's own list, so later changes to the caller's list
        // don't show here; a null list makes addAll throw.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_recycler_layout, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough when views
        // are looked up at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ShareLayoutBean bean = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.content_iv)).setImageResource(bean.resId);
        ((TextView) holder.itemView.findViewById(R.id.content_tv)).setText(bean.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read at click time rather than captured at bind, so the position stays right
                    // after rows move; it is -1 (NO_POSITION) once the row has left the adapter.
                    listener.onShareItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
