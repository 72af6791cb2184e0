/*
 * Lists image paths as thumbnails and reports taps by position. setData swaps the list, redraws
 * and then tells the change listener, so that listener runs only after the adapter already holds
 * the new list. Both listeners are optional and are checked for null each time they would fire.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvonor.chat.R;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The cover photos (local paths), the first one the main cover; a tap opens the cover dialog.
 */
public class CoverImageAdapter extends RecyclerView.Adapter<CoverImageAdapter.CoverHolder> {

    private final Activity mContext;
    /**
     * Null is allowed, and getItemCount then reports zero.
     */
    private List<String> mBeans = new ArrayList<>();
    private OnCoverItemClickListener mOnCoverItemClickListener;
    private OnCoverChangedListener mOnCoverChangedListener;

    public CoverImageAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<String> beans) {
        // Stores the caller's list directly, not a copy.
        mBeans = beans;
        notifyDataSetChanged();
        // Fires after notifyDataSetChanged so the listener sees the new data; a listener
        // registered after setData is not told about earlier data.
        if (mOnCoverChangedListener != null) {
            mOnCoverChangedListener.onCoverChanged();
        }
    }

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cover_image_layout, parent, false);
        return new CoverHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CoverHolder holder, final int position) {
        ImageLoader.loadImage(mContext, mBeans.get(position), holder.mContentIv);
        // A new listener is set on every bind, replacing the one from the view's previous row, and
        // it carries the position given at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCoverItemClickListener != null) {
                    // With no listener registered, a tap does nothing.
                    mOnCoverItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeans == null ? 0 : mBeans.size();
    }

    public void setOnCoverItemClickListener(OnCoverItemClickListener listener) {
        mOnCoverItemClickListener = listener;
    }

    public void setOnCoverChangedListener(OnCoverChangedListener listener) {
        mOnCoverChangedListener = listener;
    }

    public interface OnCoverItemClickListener {
        void onItemClick(int position);
    }

    public interface OnCoverChangedListener {
        void onCoverChanged();
    }

    static class CoverHolder extends RecyclerView.ViewHolder {
        ImageView mContentIv;

        CoverHolder(View itemView) {
            super(itemView);
            mContentIv = itemView.findViewById(R.id.content_iv);
        }
    }
}
