/*
 * Binds a list of comment beans to RecyclerView rows, each showing an avatar, nickname, sex icon,
 * comment text, time and delete link. The owner hands over the list with setComments, which
 * replaces the stored reference and redraws every row. The owner may register a
 * CommentDeleteListener that receives the comment id as a string when a visible delete link is
 * tapped. Tapping an avatar opens ActorInfoOneActivity for the commenter. The BaseActivity from
 * the constructor serves as inflater context, image-loader context and launcher.
 */
package com.obvonor.chat.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.ActiveCommentBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DateUtil;
import com.obvonor.chat.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ActiveCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    /**
     * Starts as an empty list so getItemCount works before any data arrives; setComments may later
     * store null, which getItemCount counts as zero rows.
     */
    private List<ActiveCommentBean> comments = new ArrayList<>();

    public ActiveCommentAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setComments(List<ActiveCommentBean> comments) {
        // Keeps the caller's list reference itself, so later edits the caller makes to it reach
        // the screen only after another notify call.
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_active_comment_recycler_layout, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null element skips the whole bind, so the recycled holder keeps whatever the previous
        // row showed.
        final ActiveCommentBean comment = comments.get(position);
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;

        if (comment != null) {
            String headUrl = comment.t_handImg;
            if (!TextUtils.isEmpty(headUrl)) {
                // Width and height both come from the same 40dp value converted by DensityUtil, so
                // the avatar is requested square.
                int width = DensityUtil.dp2px(activity, 40f);
                int height = DensityUtil.dp2px(activity, 40f);
                ImageLoader.loadImage(activity, headUrl, commentViewHolder.headImage, width, height);
            } else {
                // Without a URL the default drawable replaces any avatar left over from a recycled
                // row.
                commentViewHolder.headImage.setImageResource(R.drawable.default_head_img);
            }
            String nick = comment.t_nickName;
            // An empty nickname or comment clears the holder's previous text.
            if (!TextUtils.isEmpty(nick)) {
                commentViewHolder.nickText.setText(nick);
            } else {
                commentViewHolder.nickText.setText("");
            }
            int sex = comment.t_sex;
            // Only 0 and 1 set an icon; any other sex value leaves the icon a recycled holder last
            // showed.
            if (sex == 0) {
                commentViewHolder.sexImage.setImageResource(R.drawable.female_red);
            } else if (sex == 1) {
                commentViewHolder.sexImage.setImageResource(R.drawable.male_blue);
            }
            String content = comment.t_comment;
            if (!TextUtils.isEmpty(content)) {
                commentViewHolder.contentText.setText(content);
            } else {
                commentViewHolder.contentText.setText("");
            }
            long comTime = comment.t_create_time;
            // A time of zero or less hides the time view instead of formatting it.
            if (comTime > 0) {
                String time = DateUtil.formatTime(comTime);
                commentViewHolder.timeText.setText(time);
                commentViewHolder.timeText.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.timeText.setVisibility(View.GONE);
            }

            // Only comType 1 shows the link; the click listener below is attached on every bind,
            // but a GONE view receives no taps.
            if (comment.comType == 1) {
                commentViewHolder.deleteText.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.deleteText.setVisibility(View.GONE);
            }
            commentViewHolder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ids of zero or less are not reported, and taps do nothing until
                    // setDeleteListener has been called.
                    if (listener != null && comment.comId > 0)
                        listener.onDelete(String.valueOf(comment.comId));
                }
            });
            commentViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only positive t_id values open the profile, passed as the "actor_id" extra.
                    if (comment.t_id > 0) {
                        Intent intent = new Intent(activity, ActorInfoOneActivity.class);
                        intent.putExtra("actor_id", comment.t_id);
                        activity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Covers a list set to null through setComments.
        return comments != null ? comments.size() : 0;
    }


    /**
     * Looks up each child view once when the row is inflated, so binds don't search the layout
     * again.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage, sexImage;
        TextView nickText, contentText, timeText, deleteText;

        CommentViewHolder(View item) {
            super(item);
            headImage = (ImageView) item.findViewById(R.id.head_iv);
            nickText = (TextView) item.findViewById(R.id.nick_tv);
            sexImage = (ImageView) item.findViewById(R.id.sex_iv);
            contentText = (TextView) item.findViewById(R.id.content_tv);
            timeText = (TextView) item.findViewById(R.id.time_tv);
            deleteText = (TextView) item.findViewById(R.id.delete_tv);
        }
    }


    /**
     * Read at tap time rather than bind time, so a listener set after rows are bound still
     * receives taps.
     */
    private CommentDeleteListener listener;

    public void setDeleteListener(CommentDeleteListener listener) {
        this.listener = listener;
    }

    // 删除评论
    public interface CommentDeleteListener {
        /**
         * Receives comId as a decimal string, e.g. 42 arrives as "42".
         */
        void onDelete(String id);
    }
}
