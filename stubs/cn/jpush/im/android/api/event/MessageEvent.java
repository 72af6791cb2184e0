package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/** Stand-in for the JMessage IM SDK's event (not served): a message came in for this user. */
public class MessageEvent {

    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
