/*
 * Shows BigRoomUserBean heads in a RecyclerView. loadData() replaces the list, and each bound row
 * loads the user's t_handImg through ImageLoader.loadHeadImage. A tap hands that row's bean to the
 * OnUserClickListener when one is set.
 */
package com.obvonor.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.BigRoomUserBean;
import com.obvonor.chat.helper.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The contributors of a room, as a strip of heads; a tap reports the user.
 */
public class TopUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnUserClickListener {
        void onUserClick(BigRoomUserBean bean);
    }

    private final BaseActivity activity;
    private final List<BigRoomUserBean> beans = new ArrayList<>();
    private OnUserClickListener listener;

    public TopUserAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    public void loadData(List<BigRoomUserBean> list) {
        // Clearing first and then copying means a null list leaves the strip empty, and the
        // caller's list is not held.
        beans.clear();
        if (list != null) {
            beans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_top_user_recycler_layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BigRoomUserBean bean = beans.get(position);
        ImageView head = (ImageView) holder.itemView.findViewById(R.id.head_iv);
        // An empty or null t_handImg sets default_head_img instead, replacing whatever the
        // recycled row showed before.
        if (!TextUtils.isEmpty(bean.t_handImg)) {
            ImageLoader.loadHeadImage(activity, bean.t_handImg, head);
        } else {
            head.setImageResource(R.drawable.default_head_img);
        }
        // The listener gets the bean captured at this bind; each rebind installs a new handler
        // carrying that row's new bean.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
}
