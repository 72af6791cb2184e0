/*
 * Shows a scrolling feed of room chat lines, each with a small avatar and colored text. Messages
 * are added one at a time through addBean. onBindViewHolder picks the text layout from the bean's
 * type: 1 is a nickname-prefixed message, 2 is a welcome line, and any other value is plain
 * content. Avatars arrive asynchronously from the bean's userInfo. The holder remembers which bean
 * it is showing, so a late avatar callback can tell whether its row now shows a different message.
 */
package com.obvonor.chat.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import com.bumptech.glide.Glide;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.bean.BigRoomTextBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.util.DensityUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BigRoomTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BaseActivity activity;

    /**
     * The list only grows through addBean and nothing here removes items, so an item keeps the
     * position it was inserted at.
     */
    private List<BigRoomTextBean> beans = new ArrayList<>();

    public BigRoomTextAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 添加描述
     */
    public void addBean(BigRoomTextBean bean) {
        beans.add(bean);
        // The new item sits at the last index, so with 3 beans the insertion is for position 2.
        notifyItemInserted(beans.size()-1);
    }

    /**
     * Returns -1 on an empty list; with 5 beans it returns 4, the same position addBean last
     * reported as inserted.
     */
    public int getLastIndex() {
        return beans.size() - 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_big_room_chat_text_layout,parent,false);
        return new BigRoomTextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BigRoomTextBean bean = beans.get(position);
        BigRoomTextViewHolder  viewHolder = (BigRoomTextViewHolder) holder;
        if(bean != null) {
            String nickName = bean.nickName;
            String avatar = bean.Avatar;
            // Both sides are 30dp converted to pixels for the screen density; the avatar callback
            // below captures these values.
            int width1 = DensityUtil.dp2px(activity, 30);
            int height1 = DensityUtil.dp2px(activity, 30);
            // A reused row first drops the image and the load of its last message; with an empty
            // avatar no fetch is made and heartIcon stays empty.
            viewHolder.bean = bean;
            Glide.clear(viewHolder.heartIcon);
            viewHolder.heartIcon.setImageDrawable(null);
            if(!(TextUtils.isEmpty(avatar))){
                // The callback can run after the row has been recycled, which is why it checks
                // viewHolder.bean before touching the view.
                bean.userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int i, String s, Bitmap bitmap) {
                        // A result that comes after the row was bound to another message is dropped.
                        if (viewHolder.bean != bean) {
                            return;
                        }
                        // A status of 0 is treated as success. The bitmap is re-encoded to PNG
                        // bytes (the quality value has no effect for PNG) so ImageLoader can load
                        // it at the 30dp size.
                        if (i == 0) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            ImageLoader.loadBytes(activity, bytes, viewHolder.heartIcon, width1, height1);
                        }else{
                            //没有头像的时候使用
                            viewHolder.heartIcon.setImageResource(R.drawable.default_head_img);
                        }
                    }});
            }
            
            
            if(bean.type == 1) {
            // Type 1 appends the sign_one string to a non-empty nickname so the green span below
            // covers the name and that string. The text color is reset to white on every bind
            // because the holder may last have shown another type.
            if(!TextUtils.isEmpty(nickName)) {
                nickName = nickName + activity.getString(R.string.sign_one);
            }
            viewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.white));


            String text = nickName + bean.content;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan nickColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.green_00ffd8));
            if (!TextUtils.isEmpty(nickName)) {
                // The span runs from 0 to the extended nickname's length. SPAN_EXCLUSIVE_EXCLUSIVE
                // keeps text inserted at either edge from taking the green color. An empty
                // nickname leaves the whole line white with no span.
                builder.setSpan(nickColorSpan,0,nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            viewHolder.contentText.setText(builder);

        } else if(bean.type == 2) {
            // Type 2 shows the nickname followed by the come_welcome string in yellow, with only
            // the nickname part recolored green.
            String nickText3 = nickName;
            viewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.yellow_f9fb44));
            String text= nickText3 + activity.getString(R.string.come_welcome);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan nickSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.green_00ffd8));
            builder.setSpan(nickSpan,0,nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.contentText.setText(builder);

        } else {
            // Any other type shows the content alone in light green. It uses setText without a
            // span, so spans from an earlier bind of this holder are not carried over.
            viewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.green_aaffc4));
            viewHolder.contentText.setText(bean.content);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty.
        return beans != null ? beans.size() : 0;
    }

    /**
     * The bean field is the identity token compared in the avatar callback; it must be assigned
     * before the fetch starts.
     */
    class BigRoomTextViewHolder extends RecyclerView.ViewHolder{
        TextView contentText;
        ImageView heartIcon;
        BigRoomTextBean bean;
        BigRoomTextViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.content_tv);
            heartIcon = itemView.findViewById(R.id.heart_iv);
        }
    }

}
