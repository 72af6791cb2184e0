/*
 * Binds review rows in a RecyclerView. setData swaps in a new list and refreshes every row, and
 * each bound row shows the reviewer's name and the review text from CommentMyBean.
 */
package com.obvonor.chat.shopdetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page's reviews: the reviewer and the text, one row each.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {

    private final Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setData is called. The list given there is
     * kept by reference, so later changes to it show only after another notify.
     */
    private List<CommentMyBean> comments = new ArrayList<>();

    public CommentAdapter(Context context, String goodsId) {
        this.context = context;
    }

    public void setData(List<CommentMyBean> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.product_comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CommentMyBean comment = comments.get(position);
        holder.userName.setText(comment.getUsername());
        holder.content.setText(comment.getContent());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Looks up the two text views once for each inflated row, so binding does not repeat
     * findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView content;

        Holder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.m_user_name);
            content = (TextView) view.findViewById(R.id.m_user_info);
        }
    }
}
