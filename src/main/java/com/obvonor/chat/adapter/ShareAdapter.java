package com.obvonor.chat.adapter;

import android.app.Activity;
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
 * The share sheet's targets; a tap reports the position.
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareHolder> {

    private Activity mContext;
    private List<ShareLayoutBean> mItems = new ArrayList<>();
    private OnShareItemClickListener mListener;

    public ShareAdapter(Activity context) {
        mContext = context;
    }

    public void setItems(List<ShareLayoutBean> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareHolder holder, final int position) {
        ShareLayoutBean item = mItems.get(position);
        holder.iconIv.setImageResource(item.resId);
        holder.nameTv.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onShareItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnShareItemClickListener {
        void onShareItemClick(int position);
    }

    static class ShareHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameTv;

        ShareHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.icon_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
        }
    }
}
