/*
 * Runs a single or group conversation through the IM client. onContentAdded picks the conversation
 * from the intent extras, loads its stored messages into mMessages and registers for IM events,
 * which onDestroy undoes. mMessages is the adapter's only data. send appends a message after the
 * IM reports success, and onEventMainThread appends incoming messages that belong to this
 * conversation; each path then calls showLatest to redraw and scroll to the end. Rows are arranged
 * by sender: the user's own messages on the right, with their own head image, and everyone else's
 * on the left.
 */
package com.obvonor.chat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.obvonor.chat.R;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.helper.ImageLoader;
import com.obvonor.chat.shop.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat with a user (actor_id) or, with chat_type 2, with a group (group_id), over the IM: the
 * conversation's messages, new ones as they come, and a text input. IM user names are user ids
 * plus 10000.
 */
public class ChatActivity extends BaseActivity {

    RecyclerView mContentRv;
    EditText mInputEt;

    private Conversation mConversation;
    private String mMineHeadUrl;
    private String mUserHeadUrl;
    /**
     * Only ever appended to, so rows appear in load order and then in arrival order.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_chat_layout);
    }

    @Override
    protected void onContentAdded() {
        mContentRv = findViewById(R.id.content_rv);
        mInputEt = findViewById(R.id.input_et);
        findViewById(R.id.send_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        setTitle(getIntent().getStringExtra("title"));
        mMineHeadUrl = getIntent().getStringExtra("mine_head_url");
        mUserHeadUrl = getIntent().getStringExtra("user_head_url");
        // Any chat_type other than 2, including a missing one, opens a single chat.
        if (getIntent().getIntExtra("chat_type", 0) == 2) {
            mConversation = Conversation.createGroupConversation(getIntent().getLongExtra("group_id", 0));
        } else {
            // A user id of 25 becomes the IM user name "10025"; a missing actor_id gives "10000".
            mConversation = Conversation.createSingleConversation(String.valueOf(getIntent().getIntExtra("actor_id", 0) + 10000));
        }
        // If the IM cannot create the conversation, the screen closes before the adapter or the
        // event receiver is set up.
        if (mConversation == null) {
            finish();
            return;
        }
        mContentRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter();
        mContentRv.setAdapter(mAdapter);
        mMessages.addAll(mConversation.getAllMessage());
        // Marks everything loaded here as read; onEventMainThread repeats this for each message
        // that arrives while the screen is open.
        mConversation.resetUnreadCount();
        showLatest();
        // Registered last, so events arrive only once mConversation and mAdapter exist.
        JMessageClient.registerEventReceiver(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so that no event reaches a screen that is being torn down.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }

    private void send() {
        // Input that is empty or only whitespace sends nothing; the trimmed text is what gets
        // sent.
        final String text = mInputEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final Message message = mConversation.createSendTextMessage(text);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                // The input is cleared and the message listed only when the IM reports status 0.
                // On failure, the text stays in the box for another try and nothing is added.
                if (status == 0) {
                    mInputEt.setText("");
                    mMessages.add(message);
                    showLatest();
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.send_fail);
                }
            }
        });
        JMessageClient.sendMessage(message);
    }

    /** A new message: shown when it is of this conversation. */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        boolean ours;
        // Group messages match on target id. In a single chat, the sender's user name must equal
        // the peer's IM name, e.g. "10025".
        if (mConversation.getType() == ConversationType.group) {
            ours = message.getTargetType() == ConversationType.group && message.getTargetID().equals(mConversation.getTargetId());
        } else {
            ours = message.getTargetType() == ConversationType.single
                    && message.getFromUser().getUserName().equals(mConversation.getTargetId());
        }
        if (ours) {
            mMessages.add(message);
            mConversation.resetUnreadCount();
            showLatest();
        }
    }

    /**
     * Redraws the whole list and, when it is not empty, scrolls to the last message.
     */
    private void showLatest() {
        mAdapter.notifyDataSetChanged();
        if (mMessages.size() > 0) {
            mContentRv.scrollToPosition(mMessages.size() - 1);
        }
    }

    class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(LayoutInflater.from(ChatActivity.this).inflate(R.layout.item_chat_message_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            Message message = mMessages.get(position);
            // The user's own IM name follows the same plus-10000 rule as actor_id, so user 7
            // matches the sender "10007".
            boolean mine = message.getFromUser().getUserName().equals(String.valueOf(Integer.parseInt(getUserIdString()) + 10000));
            // mine on the right, head after the text
            holder.itemLl.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            // The head view is moved rather than duplicated: removed, then put back at index 1 or
            // 0, so a recycled row never keeps the previous row's order.
            holder.itemLl.removeView(holder.headIv);
            holder.itemLl.addView(holder.headIv, mine ? 1 : 0);
            String name = message.getFromUser().getNickname();
            holder.nameTv.setText(TextUtils.isEmpty(name) ? message.getFromUser().getUserName() : name);
            holder.contentTv.setText(message.getContentType() == ContentType.text
                    ? ((TextContent) message.getContent()).getText() : getString(R.string.other_message));
            // Own messages use the mine_head_url extra. In a single chat every other message comes
            // from the peer, so user_head_url is used; in a group, each sender's own avatar is
            // used.
            String head = mine ? mMineHeadUrl : mConversation.getType() == ConversationType.single
                    ? mUserHeadUrl : message.getFromUser().getAvatar();
            // An empty or missing URL falls back to the default head image, which also replaces
            // any image left over from a recycled row.
            if (TextUtils.isEmpty(head)) {
                holder.headIv.setImageResource(R.drawable.default_head_img);
            } else {
                ImageLoader.loadHeadImage(ChatActivity.this, head, holder.headIv);
            }
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLl;
        ImageView headIv;
        TextView nameTv;
        TextView contentTv;

        MessageHolder(View itemView) {
            super(itemView);
            itemLl = itemView.findViewById(R.id.item_ll);
            headIv = itemView.findViewById(R.id.head_iv);
            nameTv = itemView.findViewById(R.id.name_tv);
            contentTv = itemView.findViewById(R.id.content_tv);
        }
    }
}
