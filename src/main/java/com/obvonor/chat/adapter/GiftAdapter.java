/*
 * Shows gift pages, each bound to a four-column grid driven by an inner GiftItemAdapter that reads
 * that page's list. Selection lives in the beans' isSelected flags, not in the adapter. A tap
 * clears every flag across all pages and sets one, and getSelectedItem scans all pages for the
 * first flag that is set. After a tap the outer adapter is notified, which rebinds each page with
 * a fresh inner adapter so highlights on other pages update too.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.GiftBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift dialog's pages: eight gifts a page, one gift of all pages selected.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.PageHolder> {

    private Activity mContext;
    /**
     * The page list and each page's gift list must be non-null, because getItemCount and
     * getSelectedItem iterate them without checks.
     */
    private List<List<GiftBean>> mPages = new ArrayList<>();

    public GiftAdapter(Activity context) {
        mContext = context;
    }

    public void setData(List<List<GiftBean>> pages) {
        mPages = pages;
        notifyDataSetChanged();
    }

    /** The selected gift, or null. */
    public GiftBean getSelectedItem() {
        // Returns the first flagged gift in page order; taps leave only one flag set, but flags
        // preset by the caller are returned as they are.
        for (List<GiftBean> page : mPages) {
            for (GiftBean gift : page) {
                if (gift.isSelected) {
                    return gift;
                }
            }
        }
        return null;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView page = (RecyclerView) LayoutInflater.from(mContext)
                .inflate(R.layout.item_gift_page_layout, parent, false);
        // The inflated page is itself a RecyclerView, so each page becomes a grid of four columns.
        page.setLayoutManager(new GridLayoutManager(mContext, 4));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        // A new inner adapter is created on every bind, so flag changes show once the page is
        // rebound.
        holder.page.setAdapter(new GiftItemAdapter(mPages.get(position)));
    }

    @Override
    public int getItemCount() {
        return mPages.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        RecyclerView page;

        PageHolder(RecyclerView itemView) {
            super(itemView);
            page = itemView;
        }
    }

    class GiftItemAdapter extends RecyclerView.Adapter<GiftItemAdapter.GiftHolder> {
        private List<GiftBean> mGifts;

        GiftItemAdapter(List<GiftBean> gifts) {
            mGifts = gifts;
        }

        @Override
        public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GiftHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gift_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(GiftHolder holder, int position) {
            final GiftBean gift = mGifts.get(position);
            ImageLoader.loadImage(mContext, gift.t_gift_still_url, holder.giftIv);
            holder.nameTv.setText(gift.t_gift_name);
            holder.goldTv.setText(String.valueOf(gift.t_gift_gold));
            // Copies the bean's flag to the view's selected state on every bind, so a recycled
            // cell drops a stale highlight.
            holder.itemView.setSelected(gift.isSelected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks every page, not just this one, so picking a gift on page 2 unselects
                    // one picked earlier on page 1.
                    for (List<GiftBean> page : mPages) {
                        for (GiftBean other : page) {
                            other.isSelected = other == gift;
                        }
                    }
                    // Notifying the outer adapter rebinds every page, which rebuilds each page's
                    // inner adapter with the new flags.
                    GiftAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mGifts.size();
        }

        class GiftHolder extends RecyclerView.ViewHolder {
            ImageView giftIv;
            TextView nameTv;
            TextView goldTv;

            GiftHolder(View itemView) {
                super(itemView);
                giftIv = itemView.findViewById(R.id.gift_iv);
                nameTv = itemView.findViewById(R.id.name_tv);
                goldTv = itemView.findViewById(R.id.gift_gold_tv);
            }
        }
    }
}
