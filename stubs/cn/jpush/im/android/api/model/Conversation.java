package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImServer;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMessage IM SDK's Conversation (not served): my conversation with a user or a
 * group; its messages and unread count are the IM server's.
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
                : new GroupInfo(json.getJSONObject("targetInfo"));
        unReadMsgCnt = json.getIntValue("unread");
        latestMessage = json.getJSONObject("latest") == null ? null : new Message(json.getJSONObject("latest"));
    }

    public static Conversation createSingleConversation(String userName) {
        return open(ConversationType.single, userName);
    }

    public static Conversation createGroupConversation(long groupId) {
        return open(ConversationType.group, String.valueOf(groupId));
    }

    private static Conversation open(ConversationType type, String target) {
        JSONObject reply = ImServer.call("conversation",
                ImServer.params("user", JMessageClient.myUserName(), "type", type, "target", target));
        return reply.getIntValue("code") == 0 ? new Conversation(reply.getJSONObject("data")) : null;
    }

    public ConversationType getType() {
        return type;
    }

    /** The other user's user name, or the group's id. */
    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    /** The other user's UserInfo, or the group's GroupInfo. */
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
        return new Message(type, targetId, new TextContent(text));
    }
}
