/*
 * Each method posts the user name and any room id through ImServer.async, handing the reply's code
 * and message to the callback on the main thread; failure gives an empty list or null
 * conversation.
 */
package cn.jpush.im.android.api;

import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMessage IM SDK's ChatRoomManager (not served): chat rooms are the IM
 * server's (table im_chatrooms; a room is made by the app server that opens it).
 */
public class ChatRoomManager {

    public static void getChatRoomListByUser(final RequestCallback<List<ChatRoomInfo>> callback) {
        ImServer.async("chatRooms", ImServer.params("user", JMessageClient.myUserName()), new ImServer.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                List<ChatRoomInfo> rooms = new ArrayList<>();
                if (reply.getIntValue("code") == 0) {
                    for (Object id : reply.getJSONArray("data")) {
                        rooms.add(new ChatRoomInfo(((Number) id).longValue()));
                    }
                }
                callback.gotResult(reply.getIntValue("code"), reply.getString("message"), rooms);
            }
        });
    }

    public static void enterChatRoom(final long roomId, final RequestCallback<Conversation> callback) {
        ImServer.async("enterChatRoom", ImServer.params("user", JMessageClient.myUserName(), "roomId", roomId), new ImServer.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                int code = reply.getIntValue("code");
                callback.gotResult(code, reply.getString("message"),
                        code == 0 ? new Conversation(reply.getJSONObject("data")) : null);
            }
        });
    }

    public static void leaveChatRoom(long roomId, final BasicCallback callback) {
        ImServer.async("leaveChatRoom", ImServer.params("user", JMessageClient.myUserName(), "roomId", roomId), new ImServer.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                callback.gotResult(reply.getIntValue("code"), reply.getString("message"));
            }
        });
    }
}
