/*
 * Shows product reviews in a RecyclerView, one row per review, with the reviewer's name, text,
 * star rating, a circle-cropped avatar and up to four attached photos. Reviews build up in an
 * internal list through addComments, which redraws the whole list. clear empties that list without
 * telling the RecyclerView, so a caller that clears should add data or notify afterwards.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder, which inflate
 * the row layout and fill a CommentViewHolder. Tapping a row's photo strip opens a full-screen
 * image activity with that review's image list.
 */
package com.obvonor.chat.shop_cart;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.PlBean;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.transform.CircleCropTransformation;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * The host activity, used to inflate rows, to make Glide requests and to start the image
     * viewer.
     */
    private Context context;
    /**
     * Created here and only ever cleared or appended to; no method replaces it.
     */
    private List<PlBean> comments = new ArrayList<>();
    MoreListNoteActivity activity;

    public CommentAdapter(MoreListNoteActivity context) {
        this.context = context;
        this.activity = context;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * The second argument is the view type despite its name; it is ignored because every row uses
     * the same layout.
     */
    public CommentViewHolder createHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.sun_goods_item, parent, false);
        return new CommentViewHolder(itemView);
    }

    public void bindHolder(CommentViewHolder holder, final int position) {
        final PlBean bean = comments.get(position);
        holder.nameText.setText(bean.getUsername());
        holder.infoText.setText(bean.getContent());
        holder.ratingBar.setRating(bean.getGoods_rank());
        // The avatar path goes through FormatUtil.safeString before Glide loads it. The
        // placeholder shows until the image arrives, and the result is cropped to a circle.
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk.
        Glide.with(context).load(FormatUtil.safeString(bean.getHead_pic())).placeholder(R.drawable.person_default_head)
                .transform(new CircleCropTransformation(context)).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iconImage);
        // The layout always has four photo slots. A review with one to three photos fills the
        // first slots and loads the fff drawable into the rest, so a recycled row never keeps a
        // previous review's pictures in its spare slots.
        if (bean.getImg() != null) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            // Example: with two photos, image 0 goes into image1 and image 1 into image2, while
            // image3 and image4 get the fff drawable.
            if (bean.getImg().size() == 1) {
                Glide.with(context).load(FormatUtil.safeString(bean.getImg().get(0))).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image1);
                Glide.with(context).load(Integer.valueOf(R.drawable.fff)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image2);
                Glide.with(context).load(Integer.valueOf(R.drawable.fff)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image3);
                Glide.with(context).load(Integer.valueOf(R.drawable.fff)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image4);
            } else if (bean.getImg().size() == 2) {
                Glide.with(context).load(FormatUtil.safeString(bean.getImg().get(0))).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image1);
                Glide.with(context).load(FormatUtil.safeString(bean.getImg().get(1))).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image2);
                Glide.with(context).load(Integer.valueOf(R.drawable.fff)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image3);
                Glide.with(context).load(Integer.valueOf(R.drawable.fff)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image4);
            } else if (bean.getImg().size() == 3) {
                Glide.with(context).load(FormatUtil.safeString(bean.getImg().get(0))).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image1);
                Glide.with(context).load(FormatUtil.safeString(bean.getImg().get(1))).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image2);
                Glide.with(context).load(FormatUtil.safeString(bean.getImg().get(2))).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image3);
                Glide.with(context).load(Integer.valueOf(R.drawable.fff)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image4);
            } else if (bean.getImg().size() == 4) {
                // With exactly four photos, each path is appended to a fixed host string instead
                // of going through FormatUtil.safeString.
                Glide.with(context).load("https://shop.example/" + bean.getImg().get(0)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image1);
                Glide.with(context).load("https://shop.example/" + bean.getImg().get(1)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image2);
                Glide.with(context).load("https://shop.example/" + bean.getImg().get(2)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image3);
                Glide.with(context).load("https://shop.example/" + bean.getImg().get(3)).placeholder(R.drawable.default_pic)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.image4);
            } else {
                // Zero photos, or more than four, hide the whole strip, since the layout has only
                // four slots.
                holder.imageLayout.setVisibility(View.GONE);
            }
        } else {
            // A missing photo list hides the strip as well. Setting the visibility in every branch
            // matters because rows are recycled.
            holder.imageLayout.setVisibility(View.GONE);
        }
        // Captured for the click listener. The listener is installed even when the strip is
        // hidden, and in that case it passes this same list, which may be null.
        final ArrayList<String> imgs = bean.getImg();
        holder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the whole list under "imgBeen" and always opens at index 0,
                // because the listener sits on the strip and not on each image.
                Intent intent = new Intent(context, LookBigImgActivity.class);
                intent.putStringArrayListExtra("imgBeen", imgs);
                intent.putExtra("position", 0);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Empties the list without notifyDataSetChanged, so the RecyclerView learns of it only on the
     * next addComments or an explicit notify.
     */
    public void clear() {
        comments.clear();
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Appends rather than replaces, so repeated pages accumulate; a null argument makes
     * ArrayList.addAll throw a NullPointerException. The following full notifyDataSetChanged
     * rebinds every visible row.
     */
    public void addComments(List<PlBean> data) {
        comments.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views, looked up once when the row is created so that binding never searches
     * the view tree again.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView infoText;
        ImageView iconImage;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        LinearLayout tagLayout;
        LinearLayout imageLayout;
        RatingBar ratingBar;


        public CommentViewHolder(View itemView) {
            super(itemView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rc_rate_mass);
            nameText = (TextView) itemView.findViewById(R.id.m_user_name);
            infoText = (TextView) itemView.findViewById(R.id.m_user_info);
            iconImage = (ImageView) itemView.findViewById(R.id.m_user_icon);
            image1 = (ImageView) itemView.findViewById(R.id.m_image1);
            image2 = (ImageView) itemView.findViewById(R.id.m_image2);
            image3 = (ImageView) itemView.findViewById(R.id.m_image3);
            image4 = (ImageView) itemView.findViewById(R.id.m_image4);
            imageLayout = (LinearLayout) itemView.findViewById(R.id.m_image_ll);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.m_tj);
        }
    }
}
