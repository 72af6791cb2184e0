/*
 * Each conversation is built from a JSON reply of the IM server. Opening a conversation, listing
 * its messages and clearing its unread count each make one server call. A non-zero code gives
 * null, an empty list or false. Messages to send are only built locally.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImServer;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMessage IM SDK's Conversation (not served): my conversation with a user, a
 * group or a chat room; its messages and unread count are the IM server's.
 */
public class Conversation {

    private final ConversationType type;
    private final String targetId;
    private final String title;
    private final Object targetInfo;
    private final int unReadMsgCnt;
    private final Message latestMessage;

    public Conversation(JSONObject json) {
        type = ConversationType.valueOf(json.getString("type"));
        targetId = json.getString("target");
        title = json.getString("title");
        targetInfo = type == ConversationType.single ? new UserInfo(json.getJSONObject("targetInfo"))
                : type == ConversationType.group ? new GroupInfo(json.getJSONObject("targetInfo")) : null;
        unReadMsgCnt = json.getIntValue("unread");
        latestMessage = json.getJSONObject("latest") == null ? null : new Message(json.getJSONObject("latest"));
    }

    public static Conversation createSingleConversation(String userName) {
        return open(ConversationType.single, userName);
    }

    public static Conversation createGroupConversation(long groupId) {
        return open(ConversationType.group, String.valueOf(groupId));
    }

    /** The conversation of a chat room I am in, or null. */
    public static Conversation createChatRoomConversation(long roomId) {
        return open(ConversationType.chatroom, String.valueOf(roomId));
    }

    private static Conversation open(ConversationType type, String target) {
        JSONObject reply = ImServer.call("conversation",
                ImServer.params("user", JMessageClient.myUserName(), "type", type, "target", target));
        return reply.getIntValue("code") == 0 ? new Conversation(reply.getJSONObject("data")) : null;
    }

    public ConversationType getType() {
        return type;
    }

    /** The other user's user name, or the group's or chat room's id. */
    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    /** The other user's UserInfo, the group's GroupInfo, or null for a chat room. */
    public Object getTargetInfo() {
        return targetInfo;
    }

    public int getUnReadMsgCnt() {
        return unReadMsgCnt;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public List<Message> getAllMessage() {
        List<Message> messages = new ArrayList<>();
        JSONObject reply = ImServer.call("messages",
                ImServer.params("user", JMessageClient.myUserName(), "type", type, "target", targetId));
        if (reply.getIntValue("code") == 0) {
            for (Object message : reply.getJSONArray("data")) {
                messages.add(new Message((JSONObject) message));
            }
        }
        return messages;
    }

    public boolean resetUnreadCount() {
        return ImServer.call("read", ImServer.params("user", JMessageClient.myUserName(), "type", type,
                "target", targetId)).getIntValue("code") == 0;
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(type, targetId, content);
    }
}
