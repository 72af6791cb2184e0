/*
 * Shows a feed of posts and lets the caller add or delete comments on each one. onBindViewHolder
 * fills a row from its ActiveBean and passes the bean's files and comments to the two nested
 * adapters that each view holder builds once. The send button and the comment adapter's delete
 * callback both call comment(). That method posts the user id, the post id and one extra key, and
 * on a status of 1 it replaces the bean's comment list with the returned one and rebinds just that
 * row. The items list is the state shared by binding and by comment().
 */
package com.obvonor.chat.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.bean.ActiveBean;
import com.obvonor.chat.bean.ActiveCommentBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.DateUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态列表: a post a row, its pictures in a 3-column ActiveImageAdapter grid, its comments under it
 * (ActiveCommentAdapter) with a box to add one; the caller's own comments can be deleted.
 */
public class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private BaseActivity activity;
    private List<ActiveBean> items = new ArrayList<>();

    public ActiveAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear only after
     * another notify call.
     */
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
        // Hides the text line for picture-only posts so no blank gap is left.
        holder.contentText.setVisibility(TextUtils.isEmpty(bean.t_content) ? View.GONE : View.VISIBLE);
        holder.timeText.setText(DateUtil.formatTime(bean.t_create_time));
        // Without an avatar URL the placeholder is set explicitly, because a recycled holder would
        // otherwise keep the previous row's head.
        if (!TextUtils.isEmpty(bean.t_handImg)) {
            ImageLoader.loadHeadImage(activity, bean.t_handImg, holder.headImage);
        } else {
            holder.headImage.setImageResource(R.drawable.ic_placeholder);
        }
        // The nested adapters belong to the holder, so rebinding only swaps their data instead of
        // building new lists.
        holder.imageAdapter.setItems(bean.files);
        holder.commentAdapter.setComments(bean.comments);
    }

    /** Adds (text) or deletes (commentId) a comment of the post at position; shows its comments after. */
    private void comment(final int position, String url, String key, String value, final EditText input) {
        // getAdapterPosition() returns NO_POSITION while the row is being removed or re-laid out,
        // and the request is dropped then rather than indexing with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The bean is captured now, so the reply updates this post's object; position is used only
        // for the row refresh.
        final ActiveBean bean = items.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("userId", activity.getUserIdString());
        params.put("activeId", String.valueOf(bean.t_id));
        // The key is "comment" with the text for an add and "commentId" with the id for a delete,
        // so one method serves both endpoints.
        params.put(key, value);
        OkHttpUtils.post().url(url)
                .addParams("param", ParamEncoder.encode(params)).build()
                .execute(new ResponseCallback<BaseResponse<List<ActiveCommentBean>>>() {
                    @Override
                    public void onResponse(BaseResponse<List<ActiveCommentBean>> response, int id) {
                        // Only a status of 1 counts as success; any other reply leaves the list
                        // and the typed text as they were.
                        if (response != null && response.m_istatus == 1) {
                            // The reply carries the post's whole comment list, which replaces the
                            // old one outright and is not merged with it.
                            bean.comments = response.m_object;
                            // Deletes pass a null input, so only a successful add clears the box.
                            if (input != null) {
                                input.setText("");
                            }
                            notifyItemChanged(position);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // Allows setItems(null), which shows an empty list.
        return items != null ? items.size() : 0;
    }

    class ActiveViewHolder extends RecyclerView.ViewHolder {
        ImageView headImage;
        TextView nickText, contentText, timeText;
        ActiveImageAdapter imageAdapter;
        ActiveCommentAdapter commentAdapter;

        ActiveViewHolder(View item) {
            super(item);
            headImage = (ImageView) item.findViewById(R.id.head_iv);
            nickText = (TextView) item.findViewById(R.id.nick_tv);
            contentText = (TextView) item.findViewById(R.id.content_tv);
            timeText = (TextView) item.findViewById(R.id.time_tv);
            RecyclerView imageRv = (RecyclerView) item.findViewById(R.id.image_rv);
            // Pictures are laid out three to a row.
            imageRv.setLayoutManager(new GridLayoutManager(activity, 3));
            imageAdapter = new ActiveImageAdapter(activity);
            imageRv.setAdapter(imageAdapter);
            RecyclerView commentRv = (RecyclerView) item.findViewById(R.id.comment_rv);
            commentRv.setLayoutManager(new LinearLayoutManager(activity));
            commentAdapter = new ActiveCommentAdapter(activity);
            commentRv.setAdapter(commentAdapter);
            final EditText commentEt = (EditText) item.findViewById(R.id.comment_et);
            item.findViewById(R.id.comment_send_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimming turns whitespace-only input into an empty string, which is not
                    // sent.
                    String text = commentEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(text)) {
                        comment(getAdapterPosition(), "https://app.example/app/addComment.html", "comment", text, commentEt);
                    }
                }
            });
            commentAdapter.setDeleteListener(new ActiveCommentAdapter.CommentDeleteListener() {
                @Override
                public void onDelete(String id) {
                    // A delete has no input box to clear, so null is passed.
                    comment(getAdapterPosition(), "https://app.example/app/delComment.html", "commentId", id, null);
                }
            });
        }
    }
}
