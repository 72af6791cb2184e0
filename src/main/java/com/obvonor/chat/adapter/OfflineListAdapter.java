/*
 * Lists offline entries as rows that show a name, a title, a start-to-end date range, a charge and
 * a cover image. Tapping a row opens OfflineActivity with the entry's t_id under the "tid" extra.
 * setOfflines replaces the list and redraws every row. Each row is bound directly from its bean's
 * fields, with a new date formatter built per bind.
 */
package com.obvonor.chat.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.OfflineActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.OfflineListBean;
import com.obvonor.chat.helper.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OfflineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before data arrives.
     */
    List<OfflineListBean> offlines = new ArrayList<>();
    private BaseActivity activity;

    public OfflineListAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setOfflines(List<OfflineListBean> offlines) {
        this.offlines = offlines;
        // Every row is redrawn, since no finer change notification is sent.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_offline_list_layout, parent, false);
        return new OfflineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OfflineViewHolder offlineHolder = (OfflineViewHolder) holder;
        // Every element must be non-null, since its fields are read here without a check.
        final OfflineListBean offline = offlines.get(position);
        offlineHolder.classText.setText(offline.t_name);
        offlineHolder.countText.setText(offline.t_title);
        long start = offline.t_start_time;
        long end = offline.t_end_time;
        // The Date constructor treats t_start_time and t_end_time as milliseconds since the epoch.
        Date beginDate = new Date(start);
        Date endDate = new Date(end);

        try {
            // Formats in the device's default time zone and locale; the text reads as the start
            // date, then 至, then the end date, each as year-month-day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String sTime = sdf.format(beginDate);
            String eTime = sdf.format(endDate);
            offlineHolder.timeText.setText(sTime + "至" + eTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The boxed charge goes to DecimalFormat, and the 朵玫瑰 suffix is appended to the result.
        Double price = offline.t_charge;
        DecimalFormat format = new DecimalFormat("");
        offlineHolder.priceText.setText(format.format(price) + "朵玫瑰");

        String imageUrl = offline.t_cover_img;
        // The cover URL goes to ImageLoader as it is, with no empty check.
        ImageLoader.loadImage(activity, imageUrl, offlineHolder.backImage);

        offlineHolder.layoutFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OfflineActivity.class);
                // OfflineActivity receives the entry id under the "tid" key.
                intent.putExtra("tid", offline.t_id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Covers a list set to null through setOfflines.
        return offlines != null ? offlines.size() : 0;
    }

    /**
     * Holds the row's views, found once when the row is inflated.
     */
    class OfflineViewHolder extends RecyclerView.ViewHolder {
        private TextView stateText, classText, countText, timeText;
        private TextView priceText;
        private ImageView backImage;
        private FrameLayout layoutFrame;

        public OfflineViewHolder(View item) {
            super(item);
            stateText = (TextView) item.findViewById(R.id.state_tv);
            classText = (TextView) item.findViewById(R.id.class_tv);
            countText = (TextView) item.findViewById(R.id.count_tv);
            timeText = (TextView) item.findViewById(R.id.time_tv);
            priceText = (TextView) item.findViewById(R.id.price_tv);
            backImage = (ImageView) item.findViewById(R.id.back_img);
            layoutFrame = (FrameLayout) item.findViewById(R.id.view_layout);
        }
    }
}
