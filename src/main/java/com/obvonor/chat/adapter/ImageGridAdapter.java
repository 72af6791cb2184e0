/*
 * Shows picked pictures as a grid and sends taps to a listener. A tap on an add cell calls
 * onAddClick, a tap on a picture calls onItemClick, and the delete badge calls onDeleteClick. The
 * adapter never changes its own list; it only reports each action with the bean and its position.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.ActiveLocalBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked pictures; a bean with an empty localPath is the "add" cell.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<ActiveLocalBean> beans = new ArrayList<>();
    /**
     * Optional; with no listener set, taps are ignored.
     */
    private OnImageActionListener listener;

    public ImageGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ActiveLocalBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    public void setOnImageActionListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image_grid_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        final ActiveLocalBean bean = beans.get(position);
        // Decided once per bind and captured by both click handlers, so they agree about the
        // cell's kind.
        final boolean isAdd = TextUtils.isEmpty(bean.localPath);
        if (isAdd) {
            imageHolder.contentImage.setImageResource(R.drawable.add_image);
        } else {
            ImageLoader.loadImage(activity, bean.localPath, imageHolder.contentImage);
        }
        // The add cell has nothing to delete, so its badge is hidden.
        imageHolder.deleteImage.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        imageHolder.contentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                // The same view has two meanings: on the add cell it reports only the position,
                // and on a picture it reports the bean as well.
                if (isAdd) {
                    listener.onAddClick(position);
                } else {
                    listener.onItemClick(bean, position);
                }
            }
        });
        imageHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the bean together with the position it had at bind time.
                    listener.onDeleteClick(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Allows setData(null), which shows an empty grid.
        return beans != null ? beans.size() : 0;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView contentImage;
        ImageView deleteImage;

        ImageViewHolder(View itemView) {
            super(itemView);
            contentImage = (ImageView) itemView.findViewById(R.id.content_iv);
            deleteImage = (ImageView) itemView.findViewById(R.id.delete_iv);
        }
    }

    public interface OnImageActionListener {
        void onAddClick(int position);

        void onDeleteClick(ActiveLocalBean localBean, int position);

        void onItemClick(ActiveLocalBean localBean, int position);
    }
}
