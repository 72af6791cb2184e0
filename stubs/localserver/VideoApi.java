package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the chat API server's video area. 1-to-1 calls: getVideoChatAutograph signs a call
 * room, userVideoChat (the user calls) or anchorLaunchVideoChat rings the callee ("t_rung", told
 * through the push socket), the callee's userVideoChat connects it; refusing is the callee's hang-up,
 * userHangupLink ends the caller's calls and charges the user CALL_GOLD a started minute
 * from the wallet ("wallets" t_gold) to the anchor's income (t_income). Posts ("actives"):
 * releaseActive, getActiveList (reqType 0 everyone's, 1 of the users the caller follows: "follows"
 * rows t_user_id → t_cover_user_id), newest first, each with its comments ("active_comments":
 * addComment, delComment of the caller's own).
 */
public class VideoApi {
    /** Gold a started minute of a video call. */
    static final int CALL_GOLD = 10;
    /** Call states. */
    static final int SIGNED = 0, RINGING = 1, TALKING = 2, ENDED = 3;

    /** The user's call other than except that is ringing or talking, or null. */
    static JSONObject liveCall(Object userId, JSONObject except) {
        for (Object o : Db.table("video_calls")) {
            JSONObject call = (JSONObject) o;
            int state = call.getIntValue("t_state");
            if (call != except && (state == RINGING || state == TALKING) && (String.valueOf(userId).equals(call.getString("t_user_id"))
                    || String.valueOf(userId).equals(call.getString("t_anchor_id")))) {
                return call;
            }
        }
        return null;
    }

    /** Checks the room, the other side and the payer's balance; null when the call may go on. */
    static String refuse(JSONObject call, Object other) {
        if (call == null || call.getIntValue("t_state") == ENDED) {
            return LocalServer.chatReply(-1, "对方不在线", null);
        }
        if (liveCall(other, call) != null) {
            return LocalServer.chatReply(-2, "对方忙", null);
        }
        if (WalletApi.wallet(call.get("t_user_id")).getIntValue("t_gold") < CALL_GOLD) {
            return LocalServer.chatReply(-5, "您的余额不足，请充值后再通话", null);
        }
        return null;
    }

    static void register() {
        // A call room for the user and the anchor; onlineState 1 when the anchor is free.
        ChatApi.add("getVideoChatAutograph", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                if (Db.find("users", "t_id", param.getString("anthorId")) == null) {
                    return LocalServer.chatReply(-1, "对方不在线", null);
                }
                JSONObject call = new JSONObject(true);
                call.put("roomId", Db.table("video_calls").size() + 1);
                call.put("t_user_id", param.getIntValue("userId"));
                call.put("t_anchor_id", param.getIntValue("anthorId"));
                call.put("t_state", SIGNED);
                call.put("t_start_time", 0L);
                Db.table("video_calls").add(call);
                JSONObject sign = new JSONObject(true);
                sign.put("roomId", call.get("roomId"));
                sign.put("onlineState", liveCall(param.getString("anthorId"), null) == null ? 1 : 0);
                return LocalServer.chatReply(1, "", sign);
            }
        });
        // The user calls the anchor: the call rings for the anchor (coverLinkUserId); or accepts
        // a call that rings for the user: the call is connected (userVideoChat from the profile and
        // the incoming call, launchVideoChat from the nearby list).
        ChatApi.Call userVideoChat = new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                JSONObject call = Db.find("video_calls", "roomId", param.getString("roomId"));
                String refused = refuse(call, param.get("coverLinkUserId"));
                if (refused != null) {
                    return refused;
                }
                if (call.getIntValue("t_state") == RINGING && param.getString("userId").equals(call.getString("t_rung"))) {
                    call.put("t_state", TALKING);
                    call.put("t_start_time", System.currentTimeMillis());
                } else {
                    call.put("t_state", RINGING);
                    call.put("t_rung", param.getIntValue("coverLinkUserId"));
                    ring(call);
                }
                return LocalServer.chatReply(1, "", null);
            }
        };
        ChatApi.add("userVideoChat", userVideoChat);
        ChatApi.add("launchVideoChat", userVideoChat);
        // The anchor calls the user: the call rings until the user accepts or either hangs up.
        ChatApi.add("anchorLaunchVideoChat", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (Db.find("users", "t_id", param.getString("anchorUserId")) == null) {
                    return ChatApi.expired();
                }
                JSONObject call = Db.find("video_calls", "roomId", param.getString("roomId"));
                String refused = refuse(call, param.get("userId"));
                if (refused != null) {
                    return refused;
                }
                call.put("t_state", RINGING);
                call.put("t_rung", param.getIntValue("userId"));
                ring(call);
                return LocalServer.chatReply(1, "", null);
            }
        });
        // Ends the caller's calls; a connected one costs the user CALL_GOLD a started minute (gold
        // records); each rung or connected one goes into the call log.
        ChatApi.add("userHangupLink", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                String userId = param.getString("userId");
                for (Object o : Db.table("video_calls")) {
                    JSONObject call = (JSONObject) o;
                    if (call.getIntValue("t_state") == ENDED || !(userId.equals(call.getString("t_user_id"))
                            || userId.equals(call.getString("t_anchor_id")))) {
                        continue;
                    }
                    int state = call.getIntValue("t_state");
                    long minutes = 0;
                    if (state == TALKING) {
                        minutes = (System.currentTimeMillis() - call.getLongValue("t_start_time")) / 60000 + 1;
                        JSONObject payer = WalletApi.wallet(call.get("t_user_id"));
                        int gold = (int) Math.min(payer.getIntValue("t_gold"), minutes * CALL_GOLD);
                        WalletApi.record(payer, "t_gold", -gold);
                        WalletApi.record(WalletApi.wallet(call.get("t_anchor_id")), "t_income", gold);
                        call.put("t_gold", gold);
                    }
                    if (state != SIGNED) {
                        // the call log: the caller placed the call, the callee is the one it rang
                        JSONObject log = new JSONObject(true);
                        log.put("t_caller_id", call.getIntValue("t_rung") == call.getIntValue("t_user_id") ? call.get("t_anchor_id") : call.get("t_user_id"));
                        log.put("t_callee_id", call.get("t_rung"));
                        log.put("t_call_time", minutes);
                        log.put("t_create_time", WalletApi.now());
                        Db.table("call_logs").add(log);
                    }
                    call.put("t_state", ENDED);
                }
                return LocalServer.chatReply(1, "", null);
            }
        });
    
        // A post of text and/or one uploaded file.
        ChatApi.add("releaseActive", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String content = param.getString("content");
                String fileUrl = param.getString("fileUrl");
                if ((content == null || content.isEmpty()) && (fileUrl == null || fileUrl.isEmpty())) {
                    return LocalServer.chatReply(-1, "动态内容不能为空", null);
                }
                JSONObject active = new JSONObject(true);
                active.put("t_id", Db.table("actives").size() + 1);
                active.put("t_user_id", user.get("t_id"));
                active.put("t_content", content == null ? "" : content);
                active.put("t_create_time", System.currentTimeMillis());
                JSONArray files = new JSONArray();
                if (fileUrl != null && !fileUrl.isEmpty()) {
                    JSONObject file = new JSONObject(true);
                    file.put("t_id", active.get("t_id"));
                    file.put("t_file_url", fileUrl);
                    file.put("t_file_type", param.getIntValue("fileType"));
                    file.put("t_gold", 0);
                    files.add(file);
                }
                active.put("files", files);
                Db.table("actives").add(active);
                return LocalServer.chatReply(1, "发布成功", null);
            }
        });
        // A comment on post activeId; the post's comments after it.
        ChatApi.add("addComment", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String text = param.getString("comment");
                int activeId = param.getIntValue("activeId");
                if (text == null || text.trim().isEmpty() || Db.find("actives", "t_id", activeId) == null) {
                    return LocalServer.chatReply(0, "评论失败", null);
                }
                JSONArray all = Db.table("active_comments");
                JSONObject comment = new JSONObject(true);
                comment.put("t_id", all.isEmpty() ? 1 : all.getJSONObject(all.size() - 1).getIntValue("t_id") + 1);
                comment.put("t_active_id", activeId);
                comment.put("t_user_id", user.getIntValue("t_id"));
                comment.put("t_comment", text.trim());
                comment.put("t_create_time", System.currentTimeMillis());
                all.add(comment);
                return LocalServer.chatReply(1, "评论成功", comments(activeId, param.getString("userId")));
            }
        });
        // Deletes the caller's own comment commentId; the post's comments after it.
        ChatApi.add("delComment", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject comment = Db.find("active_comments", "t_id", param.getString("commentId"));
                if (comment == null || comment.getIntValue("t_user_id") != user.getIntValue("t_id")) {
                    return LocalServer.chatReply(0, "删除失败", null);
                }
                Db.table("active_comments").remove(comment);
                return LocalServer.chatReply(1, "删除成功", comments(comment.getIntValue("t_active_id"), param.getString("userId")));
            }
        });
        ChatApi.add("getActiveList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                String userId = param.getString("userId");
                JSONArray rows = new JSONArray();
                JSONArray actives = Db.table("actives");
                for (int i = actives.size() - 1; i >= 0; i--) {
                    JSONObject active = actives.getJSONObject(i);
                    if (param.getIntValue("reqType") == 1 && !ProfileApi.following(userId, active.getString("t_user_id"))) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    row.putAll(active);
                    JSONObject author = Db.find("users", "t_id", active.get("t_user_id"));
                    if (author != null) {
                        row.put("t_nickName", author.get("t_nickName"));
                        row.put("t_handImg", author.get("t_handImg"));
                    }
                    row.put("comments", comments(active.getIntValue("t_id"), userId));
                    row.put("commentCount", row.getJSONArray("comments").size());
                    rows.add(row);
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
    }

    /** The call ringing for the user, or null. */
    static JSONObject ringingFor(int userId) {
        for (Object o : Db.table("video_calls")) {
            JSONObject call = (JSONObject) o;
            if (call.getIntValue("t_state") == RINGING && call.getIntValue("t_rung") == userId) {
                return call;
            }
        }
        return null;
    }

    /** Tells the callee's app that the call rings: the room and the caller. */
    static void ring(JSONObject call) {
        Object callerId = call.getIntValue("t_rung") == call.getIntValue("t_user_id") ? call.get("t_anchor_id") : call.get("t_user_id");
        JSONObject caller = Db.find("users", "t_id", callerId);
        Push.send(call.get("t_rung"), Push.CALL_RING, "roomId", call.get("roomId"), "actorId", callerId,
                "nickName", caller.getString("t_nickName"), "handImg", caller.getString("t_handImg"));
    }

    /** The comments of post activeId, oldest first; comType 1 on the caller's own (they may delete them). */
    static JSONArray comments(int activeId, String userId) {
        JSONArray rows = new JSONArray();
        for (Object o : Db.table("active_comments")) {
            JSONObject comment = (JSONObject) o;
            if (comment.getIntValue("t_active_id") != activeId) {
                continue;
            }
            JSONObject user = Db.find("users", "t_id", comment.get("t_user_id"));
            JSONObject row = new JSONObject(true);
            row.put("t_id", comment.getIntValue("t_user_id"));
            row.put("t_handImg", user == null ? "" : user.getString("t_handImg"));
            row.put("t_nickName", user == null ? "" : user.getString("t_nickName"));
            row.put("t_sex", user == null ? 0 : user.getIntValue("t_sex"));
            row.put("t_comment", comment.getString("t_comment"));
            row.put("t_create_time", comment.getLongValue("t_create_time"));
            row.put("comType", userId.equals(comment.getString("t_user_id")) ? 1 : 0);
            row.put("comId", comment.getIntValue("t_id"));
            rows.add(row);
        }
        return rows;
    }
}
