/*
 * Feeds a RecyclerView with feed posts, one say_item row per HotlistBean. addItems appends beans
 * to the shared items list and clear empties it, each then refreshing the view. bindItem fills a
 * row's text, picks how to show media from the file type and URL count, loads images with Glide,
 * and wires click handlers. Tapping the admire area sends a toggle request, then stores the
 * server's verdict in the bean and rebinds all rows. The adapter's Context is used for inflation,
 * image loading, preferences, toasts and starting the video player.
 */
package com.obvonor.chat.shop_gg;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.chat.R;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.FormatUtil;
import com.obvonor.chat.shop.HotlistBean;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.transform.CircleCropTransformation;
import com.obvonor.chat.shop_video.PlayVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses a single row type, so the view type passed to the create method is ignored.
 */
public class HotlistAdapter extends RecyclerView.Adapter {
    /**
     * The backing list is changed in place by addItems and clear; code that edits it directly must
     * also notify the adapter.
     */
    List<HotlistBean> items = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns the ViewHolder built by
        // inflateViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HotlistAdapter(Context context) {
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.say_item, parent, false);
        ViewHolder hold = new ViewHolder(view);
        return hold;
    }

    public void bindItem(ViewHolder holder, final int position) {
        // position comes from RecyclerView and must be below items.size(), which getItemCount
        // reports.
        final HotlistBean bean = items.get(position);
        holder.name.setText(bean.getUser_name());
        holder.browse.setText("浏览" + bean.getViews());
        holder.info.setText(bean.getTitle());
        holder.info2.setText(bean.getContent());
        holder.address.setText(bean.getAddress());
        holder.time.setText(bean.getAdd_time());
        holder.commentCount.setText("评论" + bean.getCount());
        holder.admireCount.setText("顶" + bean.getAdmire());
        // A fresh three-column GridLayoutManager is set on every bind, replacing the one left on a
        // recycled holder.
        holder.recycler.setLayoutManager(new GridLayoutManager(context, 3));
        // Only 0 means not admired; any other value shows the selected icon.
        if (bean.getIs_admire()==0){
            holder.goodIcon.setBackgroundResource(R.drawable.common_message_icon_like_n);
        }else {
            holder.goodIcon.setBackgroundResource(R.drawable.common_message_icon_like_s);
        }
        // If getFile_url() throws, for example when the list is null, number stays 0 and the post
        // is shown with no media.
        int number = 0;
        try {
            number = bean.getFile_url().size();
        } catch (Exception e) {
        }
        // Type 0 takes the image path; any other type takes the video path. Every branch sets
        // visibility on each media view because holders are recycled, so an unset view would keep
        // the previous row's state.
        if (bean.getFile_type() == 0) {
            holder.video.setVisibility(View.GONE);
            holder.recycler.setVisibility(View.GONE);
            if (number == 0) {
                holder.image1.setVisibility(View.GONE);
                holder.iconLayout.setVisibility(View.GONE);
                holder.moreIcon.setVisibility(View.GONE);
            } else if (number == 1) {
                holder.image1.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.GONE);
                holder.iconLayout.setVisibility(View.VISIBLE);
                Glide.with(context).load(FormatUtil.safeString(bean.getFile_url().get(0))).error(R.drawable.default_pic).into(holder.image1);
                holder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                holder.iconLayout.setVisibility(View.GONE);
                holder.recycler.setVisibility(View.VISIBLE);
                // A new ImageAdapter is built on every bind and bound to this holder's grid.
                final ImageAdapter adapter = new ImageAdapter(bean.getFile_url());
                adapter.bindToRecyclerView(holder.recycler);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
            }
        } else {
            holder.recycler.setVisibility(View.GONE);
            // With no URLs, the video overlay and preview are hidden, so nothing is left to tap.
            if (number == 0) {
                holder.video.setVisibility(View.GONE);
                holder.image1.setVisibility(View.GONE);
                holder.moreIcon.setVisibility(View.GONE);
                holder.iconLayout.setVisibility(View.GONE);
            } else {
                holder.video.setVisibility(View.VISIBLE);
                holder.image1.setVisibility(View.VISIBLE);
                holder.iconLayout.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.GONE);
                // The first URL is loaded as the preview; default_pic is shown if loading fails.
                Glide.with(context).load(FormatUtil.safeString(bean.getFile_url().get(0))).error(R.drawable.default_pic).into(holder.image1);
                // The count is copied into a final local so the anonymous listener can read it.
                final int count = number;
                holder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        // With two or more URLs, index 1 is played and index 0 serves as the
                        // cover. With one URL, that same URL is both cover and video. For example,
                        // [a, b] plays b.
                        if (count > 1) {
                            url = bean.getFile_url().get(1);
                        } else {
                            url = bean.getFile_url().get(0);
                        }
                        Intent it = new Intent();
                        it.setClass(context, PlayVideoActivity.class);
                        // PlayVideoActivity receives the chosen address under the extra key "url".
                        it.putExtra("url", url);
                        context.startActivity(it);
                    }
                });
            }
        }
        String url;
        // Any avatar path containing "http" anywhere is used as is. Others are treated as relative
        // and prefixed with a fixed base address.
        if (bean.getHead_pic().contains("http")) {
            url = bean.getHead_pic();
        } else {
            url = "https://shop.example/" + bean.getHead_pic();
        }
        // The avatar is cropped to a circle, and avatar_yellow is shown if loading fails.
        Glide.with(context).load(url).transform(new BitmapTransformation[]{new CircleCropTransformation(context)}).error(R.drawable.avatar_yellow).into(holder.head);
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Concatenation turns the numeric id into a String so it can be compared with the id
        // stored in preferences.
        final String userId = "" + bean.getUser_id();
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anonymous posts (flag 1) only show a toast and stop here.
                if (bean.getIs_anonymous() == 1) {
                    Toast.makeText(context, "匿名用户无法查看用户信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                String userid = PreferenceUtil.getString(context, "user_id");
                // A tap on the viewer's own avatar returns early.
                if (userId.equals(userid)) {
                    return;
                }
            }
        });
        // Friend flag 1 shows the chat label; any other value shows the greeting label.
        if (bean.getFriend() == 1) {
            holder.hiText.setText("聊天");
        } else {
            holder.hiText.setText("打招呼");
        }
        holder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getFriend() == 1) {
                }
            }
        });
        holder.admireLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAdmire(bean);
            }
        });
    }

    // 点顶 | 取消
    private void toggleAdmire(final HotlistBean bean) {
        // The stored user id and token are read when the tap happens, not when the row is bound.
        final String userId = PreferenceUtil.getString(context, "user_id");
        String token = PreferenceUtil.getString(context, "token");
        // The post id is turned into a String by concatenation for the request.
        ShopApi.addTopicAdmire(bean.getId() + "", userId, token, new SuccessCallback() {
            @Override
            public void onSuccess(String msg, Object obj) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // The new state comes from the message text. An exact match with the fixed success
                // text sets 1, and any other success message sets 0.
                if (msg.equals("顶成功")) {
                    bean.setIs_admire(1);
                } else {
                    bean.setIs_admire(0);
                }
                // The whole list is refreshed, not one position, so this row rebinds and shows the
                // new icon.
                notifyDataSetChanged();
            }
        }, new ErrorCallback() {
            @Override
            public void onError(String msg, int code) {
                // On error the bean is left unchanged, so the row keeps its current icon.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties the shared list and refreshes, so getItemCount then returns 0.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    /**
     * Looks up each row's views once, so bindItem can reuse them on recycled rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView head;
        TextView info,info2,name, browse, address, time, hiText, commentCount, admireCount;
        ImageView image1, image2, image3, image4,goodIcon, video;
        LinearLayout moreIcon,likeLayout,commentLayout,admireLayout,contentLayout;
        RelativeLayout iconLayout;
        RecyclerView recycler;

        public ViewHolder(View item) {
            super(item);
            info = (TextView) item.findViewById(R.id.m_info);
            info2 = (TextView) item.findViewById(R.id.m_info2);
            browse = (TextView) item.findViewById(R.id.m_browse);
            iconLayout = (RelativeLayout) item.findViewById(R.id.m_ll_icon);
            recycler = (RecyclerView) item.findViewById(R.id.rv_recycler);
            likeLayout = (LinearLayout) item.findViewById(R.id.m_dzh);
            commentLayout = (LinearLayout) item.findViewById(R.id.m_pl);
            moreIcon = (LinearLayout) item.findViewById(R.id.m_more_icon);
            admireLayout = (LinearLayout) item.findViewById(R.id.m_ding);
            contentLayout = (LinearLayout) item.findViewById(R.id.m_ll);
            address = (TextView) item.findViewById(R.id.m_address);
            name = (TextView) item.findViewById(R.id.m_name);
            time = (TextView) item.findViewById(R.id.m_time);
            hiText = (TextView) item.findViewById(R.id.m_hi_text);
            admireCount = (TextView) item.findViewById(R.id.m_d_num);
            commentCount = (TextView) item.findViewById(R.id.m_pl_num);
            // The avatar view is cast to CircleImageView, so the layout must use that type for
            // m_head.
            head = (CircleImageView) item.findViewById(R.id.m_head);
            goodIcon = (ImageView) item.findViewById(R.id.bask_good);
            image1 = (ImageView) item.findViewById(R.id.m_image1);
            image2 = (ImageView) item.findViewById(R.id.m_image2);
            image3 = (ImageView) item.findViewById(R.id.m_image3);
            image4 = (ImageView) item.findViewById(R.id.m_image4);
            video = (ImageView) item.findViewById(R.id.m_video);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public void addItems(List<HotlistBean> items) {
        // Appends rather than replaces, so repeated pages accumulate and duplicates are kept. A
        // null argument makes addAll throw.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
