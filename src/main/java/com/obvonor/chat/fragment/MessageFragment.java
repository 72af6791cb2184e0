/*
 * Lists the signed-in user's IM conversations from JMessageClient, each with title, avatar, last
 * message preview, its time and an unread badge, and opens ChatActivity on a tap.
 * loadConversations rebuilds two parallel lists from the client's conversation list, the
 * Conversation objects and the MessageBean rows at matching indexes, and redraws the adapter. It
 * runs on every onResume rather than on first visibility. The adapter reads both lists by
 * position, and openChat builds the chat intent from the tapped pair.
 */
package com.obvonor.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ChatActivity;
import com.obvonor.chat.base.BaseFragment;
import com.obvonor.chat.bean.MessageBean;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * MessFragment's first page: my IM conversations, the latest first, each with its last message
 * and unread count; a tap opens the chat.
 */
public class MessageFragment extends BaseFragment {

    RecyclerView mContentRv;
    /**
     * Kept index-aligned with mMessageBeans: element i of each describes the same conversation,
     * and both are cleared and filled together.
     */
    private final List<Conversation> mConversations = new ArrayList<>();
    private final List<MessageBean> mMessageBeans = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mContentRv = (RecyclerView) view.findViewById(R.id.content_rv);
        mContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mContentRv.setAdapter(new ConversationAdapter());
    }

    /**
     * Left empty; onResume already loads the list each time the page comes back.
     */
    @Override
    protected void onFirstVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    /** The conversations again: their unread counts change while a chat is open. */
    public void loadConversations() {
        mConversations.clear();
        mMessageBeans.clear();
        // Rows keep the order the IM client returns; nothing here sorts them.
        for (Conversation conversation : JMessageClient.getConversationList()) {
            MessageBean bean = new MessageBean();
            bean.t_id = conversation.getTargetId();
            bean.nickName = conversation.getTitle();
            bean.unReadCount = conversation.getUnReadMsgCnt();
            // Only a target that is a UserInfo is kept; for any other target bean.userInfo stays
            // null and the row falls back to the default head image.
            if (conversation.getTargetInfo() instanceof UserInfo) {
                bean.userInfo = (UserInfo) conversation.getTargetInfo();
            }
            Message latest = conversation.getLatestMessage();
            // A conversation with no message yet keeps null content and time, so its row shows no
            // preview or time.
            if (latest != null) {
                bean.isText = latest.getContentType() == ContentType.text;
                // Only text messages show their text; every other content type shows the
                // other_message string. The cast relies on the text content-type check just above.
                bean.t_message_content = bean.isText ? ((TextContent) latest.getContent()).getText()
                        : getString(R.string.other_message);
                bean.t_create_time = DateUtil.formatTime(latest.getCreateTime());
            }
            mConversations.add(conversation);
            mMessageBeans.add(bean);
        }
        // Redraws everything, since both lists were rebuilt from scratch.
        mContentRv.getAdapter().notifyDataSetChanged();
    }

    private void openChat(Conversation conversation, MessageBean bean) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("title", bean.nickName);
        intent.putExtra("mine_head_url", LocationUtils.getUserInfo(mContext).headUrl);
        intent.putExtra("mine_id", mContext.getUserIdString());
        // Group chats pass the target id as a long group_id with chat_type 2 and isxian 1; single
        // chats pass actor_id and the peer's avatar instead.
        if (conversation.getType() == ConversationType.group) {
            intent.putExtra("group_id", Long.parseLong(bean.t_id));
            intent.putExtra("chat_type", 2);
            intent.putExtra("isxian", 1);
        } else {
            // actor_id is the IM target id minus 10000, e.g. target "10025" opens actor 25;
            // parseInt throws on a non-numeric id.
            intent.putExtra("actor_id", Integer.parseInt(bean.t_id) - 10000);
            intent.putExtra("user_head_url", bean.userInfo.getAvatar());
        }
        mContext.startActivity(intent);
    }

    class ConversationAdapter extends RecyclerView.Adapter<ConversationHolder> {

        @Override
        public ConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ConversationHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_message_list_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ConversationHolder holder, int position) {
            final Conversation conversation = mConversations.get(position);
            final MessageBean bean = mMessageBeans.get(position);
            holder.nameTv.setText(bean.nickName);
            holder.contentTv.setText(bean.t_message_content);
            holder.timeTv.setText(bean.t_create_time);
            // The badge hides at zero unread; its text is set either way.
            holder.redCountTv.setVisibility(bean.unReadCount > 0 ? View.VISIBLE : View.GONE);
            holder.redCountTv.setText(String.valueOf(bean.unReadCount));
            if (bean.userInfo != null && !TextUtils.isEmpty(bean.userInfo.getAvatar())) {
                ImageLoader.loadHeadImage(getContext(), bean.userInfo.getAvatar(), holder.headIv);
            } else {
                holder.headIv.setImageResource(R.drawable.default_head_img);
            }
            // Captures this position's pair, so a recycled holder opens the conversation it was
            // last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChat(conversation, bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }

    static class ConversationHolder extends RecyclerView.ViewHolder {
        ImageView headIv;
        TextView nameTv;
        TextView contentTv;
        TextView timeTv;
        TextView redCountTv;

        ConversationHolder(View itemView) {
            super(itemView);
            headIv = itemView.findViewById(R.id.head_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            redCountTv = itemView.findViewById(R.id.red_count_tv);
        }
    }
}
