package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM service behind the JMessage SDK (http://im.example/im/<action>, called by
 * the SDK stand-in in stubs/cn/jpush/im) and the messages area's chat endpoints (unread system
 * messages, call log, inviting into a broker's group). IM user names are the app's user ids plus
 * 10000 (the shop's customer-service account is shop_service's); a user's nickname and avatar are
 * the app's (the service's name is its user_name). State: im_groups, im_chatrooms
 * ({roomId, members}: made by whoever opens a room), im_messages, im_files, system_messages,
 * call_logs.
 */
public class MessagesApi {

    /** One IM action: the form in, {"code":0 success,"message","data"} out. */
    interface Action {
        Object answer(Map<String, String> form);
    }

    static void im(String action, final Action answer) {
        LocalServer.route("/im/" + action, new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                Object data = answer.answer(form);
                JSONObject reply = new JSONObject(true);
                if (data instanceof Failure) {
                    reply.put("code", ((Failure) data).code);
                    reply.put("message", ((Failure) data).message);
                } else {
                    reply.put("code", 0);
                    reply.put("message", "Success");
                    reply.put("data", data);
                }
                return JSON.toJSONString(reply);
            }
        });
    }

    static class Failure {
        final int code;
        final String message;

        Failure(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /** The IM user of a user name: the app user's nickname and head image. */
    static JSONObject imUser(String userName) {
        JSONObject user = new JSONObject(true);
        user.put("userName", userName);
        JSONObject row = null;
        try {
            row = Db.find("users", "t_id", Long.parseLong(userName) - 10000);
        } catch (NumberFormatException e) {
            // not an app user
        }
        JSONObject service = Db.find("shop_service", "wechat_username", userName);
        user.put("nickname", row == null ? (service == null ? null : service.getString("user_name")) : row.getString("t_nickName"));
        user.put("avatar", row == null ? null : row.getString("t_handImg"));
        return user;
    }

    static JSONObject group(Object groupId) {
        return Db.find("im_groups", "groupId", groupId);
    }

    static JSONObject groupInfo(JSONObject group) {
        JSONObject info = new JSONObject(true);
        info.putAll(group);
        JSONArray members = new JSONArray();
        for (Object member : group.getJSONArray("members")) {
            members.add(imUser(String.valueOf(member)));
        }
        info.put("members", members);
        return info;
    }

    static JSONObject message(JSONObject row) {
        JSONObject message = new JSONObject(true);
        message.putAll(row);
        message.put("from", imUser(row.getString("from")));
        message.remove("unread");
        return message;
    }

    /** Whether the message belongs to user's conversation type/target. */
    static boolean inConversation(JSONObject row, String user, String type, String target) {
        if (!type.equals(row.getString("type"))) {
            return false;
        }
        if (!"single".equals(type)) {
            return target.equals(row.getString("target"));
        }
        return user.equals(row.getString("from")) && target.equals(row.getString("target"))
                || target.equals(row.getString("from")) && user.equals(row.getString("target"));
    }

    /** The user's conversation with target: title, target's info, unread count, latest message. */
    static JSONObject conversation(String user, String type, String target) {
        JSONObject c = new JSONObject(true);
        c.put("type", type);
        c.put("target", target);
        JSONObject latest = null;
        int unread = 0;
        for (Object o : Db.table("im_messages")) {
            JSONObject row = (JSONObject) o;
            if (inConversation(row, user, type, target)) {
                latest = row;
                if (row.getJSONArray("unread").contains(user)) {
                    unread++;
                }
            }
        }
        if ("chatroom".equals(type)) {
            c.put("title", target);
        } else if ("group".equals(type)) {
            JSONObject group = groupInfo(group(Long.parseLong(target)));
            c.put("title", group.getString("name"));
            c.put("targetInfo", group);
        } else {
            JSONObject other = imUser(target);
            c.put("title", other.getString("nickname") == null ? target : other.getString("nickname"));
            c.put("targetInfo", other);
        }
        c.put("unread", unread);
        c.put("latest", latest == null ? null : message(latest));
        return c;
    }

    /** A text or custom (key) message from the user name to the target, unread for the receivers. */
    static JSONObject add(String type, String from, String target, String key, String value, JSONArray unread) {
        JSONArray messages = Db.table("im_messages");
        JSONObject row = new JSONObject(true);
        row.put("id", messages.size() + 1);
        row.put("type", type);
        row.put("from", from);
        row.put("target", target);
        row.put(key, value);
        row.put("time", System.currentTimeMillis());
        row.put("unread", unread);
        messages.add(row);
        return row;
    }

    /** A custom message ({"custom": the JSON}) of the app server (admin) to everyone in the chat room. */
    static void toChatRoom(Object roomId, JSONObject custom) {
        JSONObject extras = new JSONObject(true);
        extras.put("custom", JSON.toJSONString(custom));
        JSONArray unread = new JSONArray();
        unread.addAll(Db.find("im_chatrooms", "roomId", roomId).getJSONArray("members"));
        add("chatroom", "admin", String.valueOf(roomId), "custom", JSON.toJSONString(extras), unread);
    }

    static void register() {
        im("groupIds", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                JSONArray ids = new JSONArray();
                for (Object o : Db.table("im_groups")) {
                    JSONObject group = (JSONObject) o;
                    if (group.getJSONArray("members").contains(form.get("user"))) {
                        ids.add(group.getLongValue("groupId"));
                    }
                }
                return ids;
            }
        });
        im("groupInfo", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                JSONObject group = group(form.get("groupId"));
                return group == null ? new Failure(898002, "group not exist") : groupInfo(group);
            }
        });
        // One of name, description or avatar (base64 of the image, stored under a new name).
        im("updateGroup", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                JSONObject group = group(form.get("groupId"));
                if (group == null) {
                    return new Failure(898002, "group not exist");
                }
                for (String field : new String[]{"name", "description"}) {
                    if (form.containsKey(field)) {
                        group.put(field, form.get(field));
                    }
                }
                if (form.containsKey("avatar")) {
                    String name = "group/" + group.getString("groupId") + "/" + Db.table("im_files").size();
                    JSONObject file = new JSONObject();
                    file.put("avatar", name);
                    file.put("data", form.get("avatar"));
                    Db.table("im_files").add(file);
                    group.put("avatar", name);
                }
                return groupInfo(group);
            }
        });
        im("file", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                JSONObject file = Db.find("im_files", "avatar", form.get("avatar"));
                return file == null ? new Failure(871404, "file not found") : file.getString("data");
            }
        });
        // A text message to a user, or to a group the sender is in; unread for the receivers.
        im("send", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                String from = form.get("from");
                String type = form.get("type");
                String target = form.get("target");
                JSONArray unread = new JSONArray();
                if (!"single".equals(type)) {
                    JSONObject group = "group".equals(type) ? group(target) : Db.find("im_chatrooms", "roomId", target);
                    if (group == null || !group.getJSONArray("members").contains(from)) {
                        return new Failure(898002, "not a member of the " + type);
                    }
                    unread.addAll(group.getJSONArray("members"));
                    unread.remove(from);
                } else {
                    if (Db.find("users", "t_id", Long.parseLong(target) - 10000) == null && Db.find("shop_service", "wechat_username", target) == null) {
                        return new Failure(898002, "user not exist");
                    }
                    unread.add(target);
                }
                return message(add(type, from, target, form.containsKey("custom") ? "custom" : "text", form.get(form.containsKey("custom") ? "custom" : "text"), unread));
            }
        });
        im("messages", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                JSONArray list = new JSONArray();
                for (Object o : Db.table("im_messages")) {
                    if (inConversation((JSONObject) o, form.get("user"), form.get("type"), form.get("target"))) {
                        list.add(message((JSONObject) o));
                    }
                }
                return list;
            }
        });
        im("read", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                for (Object o : Db.table("im_messages")) {
                    if (inConversation((JSONObject) o, form.get("user"), form.get("type"), form.get("target"))) {
                        ((JSONObject) o).getJSONArray("unread").remove(form.get("user"));
                    }
                }
                return null;
            }
        });
        im("conversation", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                if ("group".equals(form.get("type")) && group(form.get("target")) == null) {
                    return new Failure(898002, "group not exist");
                }
                JSONObject room = Db.find("im_chatrooms", "roomId", form.get("target"));
                if ("chatroom".equals(form.get("type")) && (room == null || !room.getJSONArray("members").contains(form.get("user")))) {
                    return new Failure(847002, "not in the chat room");
                }
                return conversation(form.get("user"), form.get("type"), form.get("target"));
            }
        });
        // Conversations the user has messages in, the latest first.
        im("conversations", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                String user = form.get("user");
                List<String> keys = new ArrayList<>();
                for (Object o : Db.table("im_messages")) {
                    JSONObject row = (JSONObject) o;
                    String key = null;
                    if ("group".equals(row.getString("type"))) {
                        JSONObject group = group(row.getString("target"));
                        if (group != null && group.getJSONArray("members").contains(user)) {
                            key = "group:" + row.getString("target");
                        }
                    } else if (!"single".equals(row.getString("type"))) {
                        key = null;
                    } else if (user.equals(row.getString("from"))) {
                        key = "single:" + row.getString("target");
                    } else if (user.equals(row.getString("target"))) {
                        key = "single:" + row.getString("from");
                    }
                    if (key != null) {
                        keys.remove(key);
                        keys.add(key);
                    }
                }
                Collections.reverse(keys);
                JSONArray list = new JSONArray();
                for (String key : keys) {
                    String[] parts = key.split(":");
                    list.add(conversation(user, parts[0], parts[1]));
                }
                return list;
            }
        });
        // Messages to the user (not from them) after id "after"; lastId is the newest id.
        im("poll", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                String user = form.get("user");
                long after = Long.parseLong(form.get("after"));
                JSONArray messages = Db.table("im_messages");
                JSONArray list = new JSONArray();
                for (Object o : messages) {
                    JSONObject row = (JSONObject) o;
                    if (row.getLongValue("id") > after && row.getJSONArray("unread").contains(user)) {
                        list.add(message(row));
                    }
                }
                JSONObject data = new JSONObject(true);
                data.put("lastId", messages.size());
                data.put("messages", after > messages.size() ? new JSONArray() : list);
                return data;
            }
        });
        // Chat rooms (made by the app server that opens a room, in im_chatrooms): who is in which.
        im("chatRooms", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                JSONArray ids = new JSONArray();
                for (Object o : Db.table("im_chatrooms")) {
                    if (((JSONObject) o).getJSONArray("members").contains(form.get("user"))) {
                        ids.add(((JSONObject) o).getLongValue("roomId"));
                    }
                }
                return ids;
            }
        });
        im("enterChatRoom", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                JSONObject room = Db.find("im_chatrooms", "roomId", form.get("roomId"));
                if (room == null) {
                    return new Failure(847001, "chat room not exist");
                }
                if (!room.getJSONArray("members").contains(form.get("user"))) {
                    room.getJSONArray("members").add(form.get("user"));
                }
                return conversation(form.get("user"), "chatroom", form.get("roomId"));
            }
        });
        im("leaveChatRoom", new Action() {
            @Override
            public Object answer(Map<String, String> form) {
                JSONObject room = Db.find("im_chatrooms", "roomId", form.get("roomId"));
                if (room == null || !room.getJSONArray("members").remove(form.get("user"))) {
                    return new Failure(847002, "not in the chat room");
                }
                return null;
            }
        });

        // The count of the user's unseen system messages and the latest of them.
        ChatApi.add("getUnreadMessage", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                JSONObject bean = new JSONObject(true);
                int count = 0;
                for (Object o : Db.table("system_messages")) {
                    JSONObject row = (JSONObject) o;
                    if (row.getString("t_user_id").equals(param.getString("userId")) && row.getIntValue("t_is_see") == 0) {
                        count++;
                        JSONObject data = new JSONObject();
                        data.put("t_message_content", row.getString("t_message_content"));
                        bean.put("data", data);
                    }
                }
                bean.put("totalCount", count);
                return LocalServer.chatReply(1, "", bean);
            }
        });
        // The user's calls, made or received, the latest first; callType "1" = made by the user.
        ChatApi.add("getCallLog", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                String me = param.getString("userId");
                JSONArray rows = new JSONArray();
                for (Object o : Db.table("call_logs")) {
                    JSONObject call = (JSONObject) o;
                    boolean made = me.equals(call.getString("t_caller_id"));
                    if (made || me.equals(call.getString("t_callee_id"))) {
                        JSONObject other = Db.find("users", "t_id", call.get(made ? "t_callee_id" : "t_caller_id"));
                        JSONObject row = new JSONObject(true);
                        row.put("t_id", other.getIntValue("t_id"));
                        row.put("t_nickName", other.getString("t_nickName"));
                        row.put("t_handImg", other.getString("t_handImg"));
                        row.put("t_create_time", call.getString("t_create_time"));
                        row.put("callType", made ? "1" : "0");
                        row.put("t_call_time", call.getIntValue("t_call_time"));
                        rows.add(0, row);
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // The broker (anchorId) brings a user into their singles group.
        ChatApi.add("inviteJoinBlindGroup", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject anchor = Db.find("users", "t_id", param.getString("anchorId"));
                if (anchor == null) {
                    return ChatApi.expired();
                }
                if (Db.find("users", "t_id", param.getString("userId")) == null) {
                    return LocalServer.chatReply(-1, "用户不存在", null);
                }
                JSONObject group = Db.find("im_groups", "owner", String.valueOf(anchor.getIntValue("t_id") + 10000));
                if (group == null) {
                    return LocalServer.chatReply(-1, "您还没有单身团", null);
                }
                String member = String.valueOf(param.getIntValue("userId") + 10000);
                if (group.getJSONArray("members").contains(member)) {
                    return LocalServer.chatReply(0, "该用户已在团中", null);
                }
                group.getJSONArray("members").add(member);
                return LocalServer.chatReply(1, "邀请成功", null);
            }
        });
    }
}
