package com.hyphenate.chat;

import cn.jpush.im.android.api.JMessageClient;

/**
 * Stand-in for the Easemob IM SDK's client (not served): it talks to the local server's IM service
 * the way the JMessage stand-in does, as the user this device is logged in to the IM as.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Whether this device is logged in to the IM. */
    public boolean isConnected() {
        return JMessageClient.myUserName() != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
