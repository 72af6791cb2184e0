package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.ActiveBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表: a post a row, its pictures in a 3-column ActiveImageAdapter grid.
 */
public class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<ActiveBean> items = new ArrayList<>();

    public ActiveAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<ActiveBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_active_recycler_layout, parent, false);
        return new ActiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActiveBean bean = items.get(position);
        ActiveViewHolder holder = (ActiveViewHolder) viewHolder;
        holder.nickText.setText(bean.t_nickName);
        holder.contentText.setText(bean.t_content);
        holder.contentText.setVisibility(TextUtils.isEmpty(bean.t_content) ? View.GONE : View.VISIBLE);
        holder.timeText.setText(DateUtil.formatTime(bean.t_create_time));
        if (!TextUtils.isEmpty(bean.t_handImg)) {
            ImageLoader.loadHeadImage(activity, bean.t_handImg, holder.headImage);
        }
        holder.imageAdapter.setItems(bean.files);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    class ActiveViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nickText, contentText, timeText;
        ActiveImageAdapter imageAdapter;

        ActiveViewHolder(View item) {
            super(item);
            headImage = (ImageView) item.findViewById(R.id.head_iv);
            nickText = (TextView) item.findViewById(R.id.nick_tv);
            contentText = (TextView) item.findViewById(R.id.content_tv);
            timeText = (TextView) item.findViewById(R.id.time_tv);
            RecyclerView imageRv = (RecyclerView) item.findViewById(R.id.image_rv);
            imageRv.setLayoutManager(new GridLayoutManager(activity, 3));
            imageAdapter = new ActiveImageAdapter(activity);
            imageRv.setAdapter(imageAdapter);
        }
    }
}
