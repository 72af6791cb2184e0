package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The video-live room endpoints of the chat API (stand-in for the app's server). State: the rooms
 * ("video_rooms": host, type 1 live or 2 PK, IM chat room, open or not, viewers, what each viewer
 * gave, the host's score and PK opponent, mic states and the two guest seats, kept as the blind
 * room's by BlindApi's helpers) with their IM chat rooms ("im_chatrooms"). Gifts are paid from the wallets' balance to the receiver's income like
 * the blind room's (ProfileApi.giveGift).
 */
public class VideoRoomApi {

    static void register() {
        // Opens a new room of the host (t_type 1 live, 2 PK), closing one left open.
        ChatApi.add("openLiveRoom", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject old = openRoom(user.getIntValue("t_id"));
                if (old != null) {
                    close(old);
                }
                JSONObject room = BlindApi.newRoom("video_rooms", 300, 70000, user.getIntValue("t_id"));
                room.put("t_type", "2".equals(param.getString("t_type")) ? 2 : 1);
                room.put("pk_user_id", 0);
                JSONObject start = new JSONObject(true);
                start.put("roomId", room.getLongValue("t_room_id"));
                start.put("chatRoomId", room.getLongValue("t_chat_room_id"));
                return LocalServer.chatReply(1, "开播成功", start);
            }
        });
        // Enters the host's (anchorId) room: host, score, viewers, contributors, guest seats.
        ChatApi.add("joinLiveRoom", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                JSONObject host = Db.find("users", "t_id", param.getString("anchorId"));
                if (user == null) {
                    return ChatApi.expired();
                }
                if (host == null) {
                    return LocalServer.chatReply(0, "房间不存在", null);
                }
                JSONObject room = openRoom(host.getIntValue("t_id"));
                JSONObject info = new JSONObject(true);
                info.put("t_handImg", host.getString("t_handImg"));
                info.put("t_nickName", host.getString("t_nickName"));
                info.put("isDebut", room != null ? 1 : 0);
                info.put("followNumber", room != null ? room.getIntValue("score") : 0);
                info.put("warning", "主播和观众都在等你，文明聊天，谨防诈骗");
                JSONArray devoteList = new JSONArray();
                if (room != null) {
                    JSONArray viewers = room.getJSONArray("viewers");
                    int id = user.getIntValue("t_id");
                    if (id != host.getIntValue("t_id") && !viewers.contains(id)) {
                        viewers.add(id);
                        BlindApi.roomCount(room, user.getString("t_nickName"));
                    }
                    for (String giver : BlindApi.sortedByValue(room.getJSONObject("devote"))) {
                        devoteList.add(userRow(Db.find("users", "t_id", giver)));
                    }
                    info.put("t_girl_id", room.getIntValue("t_girl_id"));
                    info.put("t_boy_id", room.getIntValue("t_boy_id"));
                }
                info.put("viewer", room != null ? room.getJSONArray("viewers").size() : 0);
                info.put("devoteList", devoteList);
                return LocalServer.chatReply(1, "", info);
            }
        });
        ChatApi.add("closeLiveRoom", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject room = openRoom(user.getIntValue("t_id"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                close(room);
                return LocalServer.chatReply(1, "关闭成功", null);
            }
        });
        // A viewer or guest leaves whatever room they are in; a guest's seat is freed.
        ChatApi.add("userQuitLiveRoom", new ChatApi.Call() {
            public String answer(JSONObject param) {
                return BlindApi.quit(param, "video_rooms");
            }
        });
        // The open live rooms, most viewers first; locString ("" = all) is the host's city.
        ChatApi.add("getBigRoomList", new ChatApi.Call() {
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                String city = param.getString("locString");
                JSONArray rows = new JSONArray();
                for (Object o : Db.table("video_rooms")) {
                    JSONObject room = (JSONObject) o;
                    JSONObject host = Db.find("users", "t_id", room.get("t_user_id"));
                    if (room.getIntValue("t_is_debut") == 1 && room.getIntValue("t_type") == 1
                            && (city == null || city.isEmpty() || city.equals(host.getString("t_city")))) {
                        JSONObject card = new JSONObject(true);
                        card.put("t_user_id", host.getIntValue("t_id"));
                        card.put("t_nickName", host.getString("t_nickName"));
                        card.put("t_handImg", host.getString("t_handImg"));
                        card.put("t_age", host.getString("t_age"));
                        card.put("t_city", host.getString("t_city"));
                        card.put("t_autograph", host.getString("t_autograph"));
                        JSONArray covers = BlindApi.covers(host.getIntValue("t_id"));
                        card.put("t_cover_img", covers.isEmpty() ? "" : covers.getJSONObject(0).getString("t_img_url"));
                        card.put("viewerCount", room.getJSONArray("viewers").size());
                        card.put("t_is_debut", 1);
                        card.put("t_room_id", room.getLongValue("t_room_id"));
                        card.put("t_chat_room_id", room.getLongValue("t_chat_room_id"));
                        int at = 0;
                        while (at < rows.size() && rows.getJSONObject(at).getIntValue("viewerCount") >= card.getIntValue("viewerCount")) {
                            at++;
                        }
                        rows.add(at, card);
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // The viewers of the host's (userId) room with their mic state: 0 none, 1 applied, 2 on
        // mic, 3 invited.
        ChatApi.add("getRoomUserList", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("userId"));
                JSONArray rows = new JSONArray();
                if (room != null) {
                    for (Object id : room.getJSONArray("viewers")) {
                        JSONObject row = sendBean(room, Db.find("users", "t_id", id));
                        row.put("t_is_micro", room.getJSONObject("applicants").getIntValue(String.valueOf(id)));
                        rows.add(row);
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // Who gave what in the host's (userId) room, most first.
        ChatApi.add("getRoomDevoteList", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("userId"));
                JSONArray rows = new JSONArray();
                if (room != null) {
                    for (String id : BlindApi.sortedByValue(room.getJSONObject("devote"))) {
                        rows.add(sendBean(room, Db.find("users", "t_id", id)));
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // A gift (giftNum of giftId) in the host's (anchorId) room to the host or a guest
        // (coverConsumeUserId): paid from the giver's gold (-1 when short); the giver's
        // contribution and the host's score grow by its gold (in a PK, both rooms are told). Answers
        // the scores.
        ChatApi.add("liveUserGiveGift", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                String reply = ProfileApi.giveGift(user, param);
                if (com.alibaba.fastjson.JSON.parseObject(reply).getIntValue("m_istatus") != 1) {
                    return reply;
                }
                JSONObject gift = Db.find("gifts", "t_gift_id", param.getString("giftId"));
                int gold = gift.getIntValue("t_gift_gold") * Math.max(1, param.getIntValue("giftNum"));
                JSONObject devote = room.getJSONObject("devote");
                devote.put(user.getString("t_id"), devote.getIntValue(user.getString("t_id")) + gold);
                room.put("score", room.getIntValue("score") + gold);
                tellPk(room);
                return LocalServer.chatReply(1, "赠送成功", scores(room));
            }
        });
        // A viewer asks the host (anchorId) to go on mic; the host is told how many have.
        ChatApi.add("applyLiveMic", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                BlindApi.setMicro(room, user.getIntValue("t_id"), 1);
                BlindApi.applyCount(room);
                return LocalServer.chatReply(1, "申请成功，等待主播同意", null);
            }
        });
        // The host (anchorId) takes an applicant (userId) on mic, to the women's or the men's
        // seat, or invites a viewer who has not applied; either is pushed to the viewer.
        ChatApi.add("inviteLiveMic", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                JSONObject guest = Db.find("users", "t_id", param.getString("userId"));
                if (room == null || guest == null) {
                    return LocalServer.chatReply(0, "邀请失败", null);
                }
                JSONObject micro = room.getJSONObject("applicants");
                if (micro.getIntValue(guest.getString("t_id")) != 1) {
                    micro.put(guest.getString("t_id"), 3);
                    Push.send(guest.get("t_id"), Push.INVITE_MIC, "id", guest.get("t_id"), "sex", guest.getIntValue("t_sex"), "type", 0);
                    return LocalServer.chatReply(1, "邀请成功", null);
                }
                String seat = guest.getIntValue("t_sex") == 1 ? "t_boy_id" : "t_girl_id";
                if (room.getIntValue(seat) != 0) {
                    return LocalServer.chatReply(0, "麦位已满", null);
                }
                room.put(seat, guest.getIntValue("t_id"));
                micro.put(guest.getString("t_id"), 2);
                Push.send(guest.get("t_id"), Push.INVITE_MIC, "id", guest.get("t_id"), "sex", guest.getIntValue("t_sex"), "type", 1);
                return LocalServer.chatReply(1, "上麦成功", null);
            }
        });
        // The PK host (userId) is matched with another open PK room's host (or keeps the one that
        // matched her): both answer the other as opponent. Answers the opponent and the scores.
        ChatApi.add("startLivePk", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("userId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                if (room.getIntValue("pk_user_id") != 0) {
                    return LocalServer.chatReply(1, "", scores(room));
                }
                for (Object o : Db.table("video_rooms")) {
                    JSONObject other = (JSONObject) o;
                    if (other != room && other.getIntValue("t_is_debut") == 1 && other.getIntValue("t_type") == 2
                            && other.getIntValue("pk_user_id") == 0) {
                        room.put("pk_user_id", other.getIntValue("t_user_id"));
                        other.put("pk_user_id", room.getIntValue("t_user_id"));
                        tellPk(room);
                        return LocalServer.chatReply(1, "", scores(room));
                    }
                }
                return LocalServer.chatReply(0, "暂无主播可以PK", null);
            }
        });
    }

    /** The host's open room, or null. */
    static JSONObject openRoom(int hostId) {
        for (Object o : Db.table("video_rooms")) {
            JSONObject room = (JSONObject) o;
            if (room.getIntValue("t_user_id") == hostId && room.getIntValue("t_is_debut") == 1) {
                return room;
            }
        }
        return null;
    }

    /** Closes the room as a blind-date room is closed, and ends its PK. */
    private static void close(JSONObject room) {
        BlindApi.close(room);
        JSONObject opponent = openRoom(room.getIntValue("pk_user_id"));
        if (opponent != null) {
            opponent.put("pk_user_id", 0);
        }
        room.put("pk_user_id", 0);
    }

    /** The host's score and the PK opponent's (the opponent's head, name and score). */
    private static JSONObject scores(JSONObject room) {
        JSONObject score = new JSONObject(true);
        score.put("anthor_score", room.getIntValue("score"));
        JSONObject opponent = openRoom(room.getIntValue("pk_user_id"));
        score.put("pk_anthor_score", opponent == null ? 0 : opponent.getIntValue("score"));
        if (opponent != null) {
            JSONObject host = Db.find("users", "t_id", opponent.get("t_user_id"));
            score.put("t_handImg", host.getString("t_handImg"));
            score.put("t_nickName", host.getString("t_nickName"));
        }
        return score;
    }

    /** In a PK: each of the two rooms' IM chat rooms gets its scores (type "2", as the app sends them). */
    private static void tellPk(JSONObject room) {
        JSONObject opponent = openRoom(room.getIntValue("pk_user_id"));
        if (opponent != null) {
            for (JSONObject r : new JSONObject[]{room, opponent}) {
                JSONObject score = scores(r);
                score.put("type", "2");
                MessagesApi.toChatRoom(r.get("t_chat_room_id"), score);
            }
        }
    }

    private static JSONObject userRow(JSONObject user) {
        JSONObject row = new JSONObject(true);
        row.put("t_id", user.getIntValue("t_id"));
        row.put("t_handImg", user.getString("t_handImg"));
        row.put("t_nickName", user.getString("t_nickName"));
        return row;
    }

    /** A user row of the room's lists: goldfiles 1-5 and grade 1-3 grow with what was given. */
    private static JSONObject sendBean(JSONObject room, JSONObject user) {
        JSONObject row = userRow(user);
        int gave = room.getJSONObject("devote").getIntValue(user.getString("t_id"));
        row.put("t_sex", user.getIntValue("t_sex"));
        row.put("t_is_vip", ProfileApi.vip(user));
        row.put("goldfiles", gave >= 1000 ? 5 : gave >= 500 ? 4 : gave >= 100 ? 3 : gave >= 10 ? 2 : 1);
        row.put("grade", gave >= 500 ? 3 : gave >= 50 ? 2 : 1);
        row.put("total", gave);
        return row;
    }
}
