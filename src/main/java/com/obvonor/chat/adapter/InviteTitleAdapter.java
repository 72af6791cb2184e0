/*
 * Shows invite categories in a RecyclerView and tracks one selected position. setCatBeans()
 * filters and stores the list, and onBindViewHolder() draws each row from that list and the
 * selected index. A tap stores the row's index, rebinds every row and then passes the tapped bean
 * to the OnCatSelectListener if one is set.
 */
package com.obvonor.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.InviteCatBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The horizontal strip of invite categories: name and icon (t_icon2 when selected); a category
 * with t_enbale 1 is hidden. A tap selects the category and tells the listener.
 */
public class InviteTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    private List<InviteCatBean> catBeans = new ArrayList<>();
    /**
     * Position in the filtered catBeans of the highlighted row; -1 matches no position, so no row
     * is highlighted until the first tap.
     */
    private int selected = -1;
    private OnCatSelectListener onCatSelectListener;

    public InviteTitleAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setCatBeans(List<InviteCatBean> beans) {
        // A fresh list is built, so the caller's list is only read; with inputs A (t_enbale 0), B
        // (1) and C (0), the rows are A and C, and position 1 is C.
        catBeans = new ArrayList<>();
        for (InviteCatBean bean : beans) {
            if (bean.t_enbale != 1) {
                catBeans.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnCatSelectListener(OnCatSelectListener listener) {
        onCatSelectListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_invite_title_layout, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder titleHolder = (TitleViewHolder) holder;
        final InviteCatBean bean = catBeans.get(position);
        // A final copy of position for the click handler below, which stores it as the new
        // selection.
        final int index = position;
        boolean isSelected = position == selected;
        titleHolder.nameText.setText(bean.t_name);
        titleHolder.itemView.setSelected(isSelected);
        String icon = isSelected ? bean.t_icon2 : bean.t_icon;
        // A null or empty URL skips the ImageLoader call.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoader.loadImage(activity, icon, titleHolder.iconImage);
        }
        titleHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = index;
                // Rebinding all rows is what moves the highlight: the old row redraws with t_icon
                // and setSelected(false), and the tapped row redraws with t_icon2.
                notifyDataSetChanged();
                if (onCatSelectListener != null) {
                    onCatSelectListener.onCatSelect(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return catBeans.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameText;

        TitleViewHolder(View itemView) {
            super(itemView);
            iconImage = (ImageView) itemView.findViewById(R.id.icon_iv);
            nameText = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

    public interface OnCatSelectListener {
        void onCatSelect(InviteCatBean bean);
    }
}
