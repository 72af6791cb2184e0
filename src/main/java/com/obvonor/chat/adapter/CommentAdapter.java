/*
 * Shows a list of comments, each row with an avatar, a nickname and up to three tag labels. A
 * caller passes a list to setComments, which replaces the held reference and redraws every row.
 * onCreateViewHolder inflates one row layout, and CommentViewHolder caches its three child views.
 * onBindViewHolder then fills those views from the bean at that position. The tag field is a
 * comma-separated string; it is cut to at most three entries and handed to showTags, which
 * rebuilds the tag row from scratch on each bind.
 */
package com.obvonor.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.bean.CommentBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setComments is called. setComments replaces
     * the reference without copying the list.
     */
    private List<CommentBean> comments = new ArrayList<>();
    public CommentAdapter(Activity activity){
        this.context = activity;
    }

    /**
     * A null list is accepted here, and getItemCount then reports 0, so no row is bound.
     */
    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_comment_recycler_layout,parent,false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are recycled, so each branch below writes something in both cases: a loaded or
        // default avatar, the nick or an empty string, and rebuilt or cleared tags.
        CommentBean bean = comments.get(position);
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        if (bean != null){
            String imageUrl = bean.t_user_hand;
            if (!TextUtils.isEmpty(imageUrl)){
                // The loader is asked for a 40dp square, converted to pixels for the current
                // screen density.
                int imageWidth = DensityUtil.dp2px(context,40);
                int imageHeight = DensityUtil.dp2px(context,40);
                ImageLoader.loadImage(context,imageUrl,viewHolder.headImage,imageWidth,imageHeight);
            }else {
                // The drawable is cleared first so a recycled row does not show the previous
                // avatar over the default head background.
                viewHolder.headImage.setImageDrawable(null);
                viewHolder.headImage.setBackgroundResource(R.drawable.default_head_img);
            }

            String nickName = bean.t_user_nick;
            if (!TextUtils.isEmpty(nickName)){
                viewHolder.nickText.setText(nickName);
            } else {
                viewHolder.nickText.setText("");
            }

            String tags = bean.t_label_name;
            if (!TextUtils.isEmpty(tags)){
                // Example: "a,b,c,d" splits into four entries and only a, b and c are passed on.
                // "a,b" passes both. A string without any comma becomes a single tag.
                if (tags.contains(",")){
                    String[] tagArray = tags.split(",");
                    if (tagArray.length <= 3){
                        showTags(tagArray,viewHolder.tagLayout);
                    }else {
                        String[] tagNewArray = new String[]{tagArray[0],tagArray[1],tagArray[2]};
                        showTags(tagNewArray,viewHolder.tagLayout);
                    }
                } else {
                    String[] tagNewArray = new String[]{tags};
                    showTags(tagNewArray,viewHolder.tagLayout);
                }
            } else {
                viewHolder.tagLayout.removeAllViews();
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nickText;
        LinearLayout tagLayout;

        CommentViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.head_iv);
            nickText = (TextView) itemView.findViewById(R.id.nick_tv);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.tag_ll);
        }
    }

    /**
     * Always empties the layout first. It then adds one TextView per string, taken from the tag
     * item layout. Every tag after the first gets a 20 pixel left margin as spacing between
     * labels.
     */
    private void showTags(String[] strings,final LinearLayout linearLayout){
        linearLayout.removeAllViews();
        int[] drawablesIds = {R.drawable.shape_tag_one,R.drawable.shape_tag_two,R.drawable.shape_tag_three};
        if (strings != null && strings.length > 0){
            for (int i = 0;i < strings.length;i++){
                String value = strings[i];
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag_user_info_layout,null).findViewById(R.id.content_tv);
                textView.setText(value);

                // A new Random is made per tag, and nextInt(3) yields 0, 1 or 2 to pick one of the
                // three shapes. The same comment can therefore show different colours each time it
                // is bound.
                int randomInt = new Random().nextInt(drawablesIds.length);
                int drawableNewId = drawablesIds[randomInt];
                textView.setBackgroundResource(drawableNewId);

                if (i != 0){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 20;
                    textView.setLayoutParams(params);
                }

                linearLayout.addView(textView);
            }
            //显示
            if (linearLayout.getChildCount() > 0){
                // The layout is made visible only when at least one tag was added. This line never
                // hides it.
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
