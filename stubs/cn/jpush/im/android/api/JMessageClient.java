package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the JMessage IM SDK (not served): the app's IM goes through the local replacement
 * server (see {@link ImServer}). The login is kept across starts, as the SDK does; while event
 * receivers are registered, new messages for this user are fetched and handed to their
 * onEventMainThread(MessageEvent), or onEventMainThread(ChatRoomMessageEvent) for a chat room's.
 */
public class JMessageClient {

    public static Context appContext;
    private static String myUserName;
    /** The last message id when the user logged in: what comes after it is delivered live. */
    private static volatile long loginAfter = -1;
    private static final List<Object> receivers = new ArrayList<>();
    private static boolean polling;

    public static void init(Context context, boolean msgRoaming) {
        appContext = context.getApplicationContext();
        myUserName = appContext.getSharedPreferences("jmessage", Context.MODE_PRIVATE).getString("user", null);
    }

    /**
     * Logs this device in as the user; the app's accounts are the server's, so any user name of
     * a logged-in app user is taken.
     */
    public static void login(String userName, String password, BasicCallback callback) {
        myUserName = userName;
        JSONObject reply = ImServer.post("poll", ImServer.params("user", userName, "after", -1));
        loginAfter = reply.getIntValue("code") == 0 ? reply.getJSONObject("data").getLongValue("lastId") : -1;
        if (appContext != null) {
            appContext.getSharedPreferences("jmessage", Context.MODE_PRIVATE).edit().putString("user", userName).apply();
        }
        callback.gotResult(0, "Success");
    }

    /** The logged-in user name, or null. */
    public static String myUserName() {
        return myUserName;
    }

    public static void registerEventReceiver(Object receiver) {
        synchronized (receivers) {
            if (!receivers.contains(receiver)) {
                receivers.add(receiver);
            }
            if (!polling) {
                polling = true;
                ImServer.background(new Runnable() {
                    @Override
                    public void run() {
                        poll();
                    }
                });
            }
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /**
     * Fetches the messages sent to me since the last look, while anyone listens; after a login as
     * another user the look starts again from the login (what was sent before is in the conversations).
     */
    private static void poll() {
        long after = -1;
        String user = null;
        while (true) {
            synchronized (receivers) {
                if (receivers.isEmpty()) {
                    polling = false;
                    return;
                }
            }
            if (myUserName != null) {
                if (!myUserName.equals(user)) {
                    user = myUserName;
                    after = loginAfter;
                }
                JSONObject reply = ImServer.post("poll", ImServer.params("user", user, "after", after));
                if (reply.getIntValue("code") == 0) {
                    JSONObject data = reply.getJSONObject("data");
                    if (after >= 0 && user.equals(myUserName)) {
                        for (Object json : data.getJSONArray("messages")) {
                            Message message = new Message((JSONObject) json);
                            deliver(message.getTargetType() == ConversationType.chatroom
                                    ? new ChatRoomMessageEvent(java.util.Collections.singletonList(message))
                                    : new MessageEvent(message));
                        }
                    }
                    after = data.getLongValue("lastId");
                }
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void deliver(final Object event) {
        ImServer.onMain(new Runnable() {
            @Override
            public void run() {
                List<Object> now;
                synchronized (receivers) {
                    now = new ArrayList<>(receivers);
                }
                for (Object receiver : now) {
                    try {
                        Method method = receiver.getClass().getMethod("onEventMainThread", event.getClass());
                        method.invoke(receiver, event);
                    } catch (NoSuchMethodException e) {
                        // this receiver takes no such events
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    public static void getGroupIDList(final GetGroupIDListCallback callback) {
        ImServer.async("groupIds", ImServer.params("user", myUserName), new ImServer.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                List<Long> ids = new ArrayList<>();
                if (reply.getIntValue("code") == 0) {
                    for (Object id : reply.getJSONArray("data")) {
                        ids.add(((Number) id).longValue());
                    }
                }
                callback.gotResult(reply.getIntValue("code"), reply.getString("message"), ids);
            }
        });
    }

    public static void getGroupInfo(long groupId, final GetGroupInfoCallback callback) {
        ImServer.async("groupInfo", ImServer.params("groupId", groupId), new ImServer.Reply() {
            @Override
            public void onReply(JSONObject reply) {
                int code = reply.getIntValue("code");
                callback.gotResult(code, reply.getString("message"),
                        code == 0 ? new GroupInfo(reply.getJSONObject("data")) : null);
            }
        });
    }

    /** My conversations, the latest first. */
    public static List<Conversation> getConversationList() {
        List<Conversation> conversations = new ArrayList<>();
        JSONObject reply = ImServer.call("conversations", ImServer.params("user", myUserName));
        if (reply.getIntValue("code") == 0) {
            for (Object conversation : reply.getJSONArray("data")) {
                conversations.add(new Conversation((JSONObject) conversation));
            }
        }
        return conversations;
    }

    /** The conversation of a chat room I am in, or null. */
    public static Conversation getChatRoomConversation(long roomId) {
        return Conversation.createChatRoomConversation(roomId);
    }

    /** Chat room conversations are the server's while I am in the room: nothing is kept here. */
    public static boolean deleteChatRoomConversation(long roomId) {
        return true;
    }

    public static void sendMessage(Message message, MessageSendingOptions options) {
        sendMessage(message);
    }

    public static void sendMessage(final Message message) {
        java.util.Map<String, Object> params = ImServer.params("from", myUserName, "type", message.getTargetType(),
                "target", message.getTargetID());
        if (message.getContent() instanceof CustomContent) {
            params.put("custom", JSON.toJSONString(((CustomContent) message.getContent()).getAllStringValues()));
        } else {
            params.put("text", ((TextContent) message.getContent()).getText());
        }
        ImServer.async("send", params,
                new ImServer.Reply() {
                    @Override
                    public void onReply(JSONObject reply) {
                        message.sent(reply.getIntValue("code"), reply.getString("message"), reply.getJSONObject("data"));
                    }
                });
    }
}
