package cn.jpush.im.android.api.enums;

/** Stand-in for the JMessage IM SDK's conversation types (not served): with a user, a group or a chat room. */
public enum ConversationType {
    single, group, chatroom
}
