package cn.jpush.im.android.api.enums;

/** Stand-in for the JMessage IM SDK's message content types (not served). */
public enum ContentType {
    text, custom
}
