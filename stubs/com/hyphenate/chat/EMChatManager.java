package com.hyphenate.chat;

import cn.jpush.im.android.api.ImServer;
import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the Easemob IM SDK's chat manager (not served): a message is sent in the background
 * to the local server's IM service, from the logged-in user to a single user.
 */
public class EMChatManager {

    public void sendMessage(EMMessage message) {
        ImServer.async("send", ImServer.params("from", JMessageClient.myUserName(), "type", "single",
                "target", message.getTo(), "text", message.text), new ImServer.Reply() {
            @Override
            public void onReply(JSONObject reply) {
            }
        });
    }
}
