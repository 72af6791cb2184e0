package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

import java.util.List;

/** Stand-in for the JMessage IM SDK's event (not served): messages came in to a chat room I am in. */
public class ChatRoomMessageEvent {

    private final List<Message> messages;

    public ChatRoomMessageEvent(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
