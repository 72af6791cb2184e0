/*
 * Binds a list of ActiveFileBean entries to 83dp image tiles in a RecyclerView and reports taps on
 * a tile through OnImageClickListener. setItems replaces the backing list and redraws every row.
 * onBindViewHolder decides for each item whether the lock overlay shows, and loads the file URL
 * through ImageLoader. The click listener, registered with setListener, receives the adapter
 * position together with the bean.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.ActiveFileBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ActiveImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called; setItems may also store
     * null, which getItemCount treats as zero rows.
     */
    private List<ActiveFileBean> items=new ArrayList<>();
    private OnImageClickListener listener;
    ActiveImageAdapter(Activity activity) {
        this.activity=activity;
    }
    public void setItems(List<ActiveFileBean> items){
        // The list is stored as given, so the adapter reads whatever that list holds each time a
        // row is bound.
        this.items=items;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(activity).inflate(R.layout.item_active_image_recycler_layout,viewGroup,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ActiveFileBean fileBean=items.get(position);
        ImageViewHolder holder=(ImageViewHolder)viewHolder;
        if (fileBean!=null){
            int imageWidth=DensityUtil.dp2px(activity,83);
            int imageHeight=DensityUtil.dp2px(activity,83);
            // An item counts as locked when it costs gold and isConsume is 0. A locked item still
            // loads its URL, with the lock icon drawn over it. E.g. t_gold 10 with isConsume 0
            // shows the lock, while t_gold 10 with isConsume 1, or t_gold 0, hides it.
            if (fileBean.t_gold>0&&fileBean.isConsume==0){
                holder.lockImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(activity,fileBean.t_file_url,holder.contentImage,imageWidth,imageHeight);
            }else{
                holder.lockImage.setVisibility(View.GONE);
                // For unlocked items the image is loaded only when the URL is non-empty.
                if (!TextUtils.isEmpty(fileBean.t_file_url)){
                    ImageLoader.loadImage(activity,fileBean.t_file_url,holder.contentImage,imageWidth,imageHeight);
                }
            }
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still receives
                    // taps; with none set the tap is ignored.
                    if (listener!=null){
                        listener.onImageClick(position,fileBean);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }
    class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView contentImage;
        ImageView lockImage;
        FrameLayout contentLayout;
        ImageViewHolder(View itemView) {
            super(itemView);
            contentImage=(ImageView)itemView.findViewById(R.id.content_iv);
            lockImage=(ImageView)itemView.findViewById(R.id.lock_iv);
            contentLayout=(FrameLayout) itemView.findViewById(R.id.content_fl);
        }
    }
    /**
     * Package-private, like the constructor, so only code in this package can wire the click
     * callback.
     */
    void setListener(OnImageClickListener listener){
        this.listener=listener;
    }
    public interface OnImageClickListener{
        void onImageClick(int position, ActiveFileBean fileBean);
    }
}
