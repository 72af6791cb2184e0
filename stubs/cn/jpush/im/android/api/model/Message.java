package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Stand-in for the JMessage IM SDK's Message (not served): one text or custom message of a conversation. */
public class Message {

    private final ConversationType targetType;
    private final String targetID;
    private final MessageContent content;
    private UserInfo fromUser;
    private long createTime;
    private BasicCallback onSendComplete;

    /** A message that came from the IM server. */
    public Message(JSONObject json) {
        targetType = ConversationType.valueOf(json.getString("type"));
        targetID = json.getString("target");
        if (json.containsKey("custom")) {
            CustomContent custom = new CustomContent();
            for (java.util.Map.Entry<String, Object> value : JSON.parseObject(json.getString("custom")).entrySet()) {
                custom.setStringValue(value.getKey(), String.valueOf(value.getValue()));
            }
            content = custom;
        } else {
            content = new TextContent(json.getString("text"));
        }
        fromUser = new UserInfo(json.getJSONObject("from"));
        createTime = json.getLongValue("time");
    }

    /** A message to send, made by its conversation. */
    Message(ConversationType targetType, String targetID, MessageContent content) {
        this.targetType = targetType;
        this.targetID = targetID;
        this.content = content;
    }

    /** Called when the server took (or refused) the message. */
    public void sent(int code, String message, JSONObject json) {
        if (code == 0) {
            fromUser = new UserInfo(json.getJSONObject("from"));
            createTime = json.getLongValue("time");
        }
        if (onSendComplete != null) {
            onSendComplete.gotResult(code, message);
        }
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    /** The other user's user name, or the group's or chat room's id. */
    public String getTargetID() {
        return targetID;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageContent getContent() {
        return content;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }
}
