package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The blind-date room endpoints of the chat API (stand-in for the app's server). State: the rooms
 * ("blind_rooms": host, IM chat room, open or not, guest seats, viewers, score, contributors,
 * mic applicants) with their IM chat rooms ("im_chatrooms"), the users' cover photos ("covers"),
 * the gift catalogue ("gifts"); gold is paid from the wallets' balance to the receiver's income
 * (kept in "received_gifts"); a host's singles group is the IM group the host owns.
 */
public class BlindApi {

    /** Gift 28 is the rose; going on mic costs a man 20 of them. */
    static final int ROSE_GIFT_ID = 28;
    static final int MIC_ROSES = 20;

    static void register() {
        ChatApi.add("getUserCoverImg", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject cover = new JSONObject(true);
                JSONArray covers = covers(user.getIntValue("t_id"));
                cover.put("t_cover_img", covers.isEmpty() ? "" : covers.getJSONObject(0).getString("t_img_url"));
                cover.put("t_nickName", user.getString("t_nickName"));
                return LocalServer.chatReply(1, "", cover);
            }
        });
        // Opens a new room for the host (closing any room left open) with its IM chat room.
        ChatApi.add("openBlindDate", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject old = openRoom(user.getIntValue("t_id"));
                if (old != null) {
                    close(old);
                }
                JSONObject room = newRoom("blind_rooms", 100, 50000, user.getIntValue("t_id"));
                room.put("t_start_time", System.currentTimeMillis());
                room.put("invited", new JSONObject(true));
                JSONObject start = new JSONObject(true);
                start.put("roomId", room.getLongValue("t_room_id"));
                start.put("chatRoomId", room.getLongValue("t_chat_room_id"));
                start.put("groupId", groupId(user.getIntValue("t_id")));
                return LocalServer.chatReply(1, "开播成功", start);
            }
        });
        // Enters the host's room (the host's own entry too): host, score, viewers, contributors.
        ChatApi.add("joinBlindDate", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                JSONObject host = Db.find("users", "t_id", param.getString("anchorId"));
                if (user == null) {
                    return ChatApi.expired();
                }
                if (host == null) {
                    return LocalServer.chatReply(0, "房间不存在", null);
                }
                JSONObject room = lastRoom(host.getIntValue("t_id"));
                JSONObject info = new JSONObject(true);
                info.put("t_handImg", host.getString("t_handImg"));
                info.put("t_nickName", host.getString("t_nickName"));
                info.put("isDebut", room != null ? room.getIntValue("t_is_debut") : 0);
                info.put("followNumber", room != null ? room.getIntValue("score") : 0);
                info.put("warning", "红娘和嘉宾都在等你，文明相亲，谨防诈骗");
                info.put("groupId", groupId(host.getIntValue("t_id")));
                JSONArray devoteList = new JSONArray();
                int viewers = 0;
                if (room != null && room.getIntValue("t_is_debut") == 1) {
                    JSONArray list = room.getJSONArray("viewers");
                    if (!list.contains(user.getIntValue("t_id"))) {
                        list.add(user.getIntValue("t_id"));
                    }
                    viewers = list.size();
                    roomCount(room, user.getString("t_nickName"));
                    for (final String id : sortedByValue(room.getJSONObject("devote"))) {
                        JSONObject u = Db.find("users", "t_id", id);
                        JSONObject row = new JSONObject(true);
                        row.put("t_id", Integer.parseInt(id));
                        row.put("t_handImg", u == null ? "" : u.getString("t_handImg"));
                        row.put("t_nickName", u == null ? "" : u.getString("t_nickName"));
                        devoteList.add(row);
                    }
                }
                info.put("viewer", viewers);
                info.put("devoteList", devoteList);
                return LocalServer.chatReply(1, "", info);
            }
        });
        // The open rooms as cards: sortField t_start_time newest first, t_sort most viewers first, any
        // other value (or locString) a city whose hosts' rooms alone are listed ("" = all).
        ChatApi.add("getBlindDateList", new ChatApi.Call() {
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                String sort = param.containsKey("locString") ? param.getString("locString") : param.getString("sortField");
                String city = "t_start_time".equals(sort) || "t_sort".equals(sort) || sort == null ? "" : sort;
                java.util.List<JSONObject> cards = new java.util.ArrayList<>();
                for (Object o : Db.table("blind_rooms")) {
                    JSONObject room = (JSONObject) o;
                    JSONObject host = Db.find("users", "t_id", room.get("t_user_id"));
                    if (room.getIntValue("t_is_debut") == 1 && host != null
                            && (city.isEmpty() || city.equals(host.getString("t_city")))) {
                        cards.add(0, card(room, host));
                    }
                }
                if ("t_sort".equals(sort)) {
                    java.util.Collections.sort(cards, new java.util.Comparator<JSONObject>() {
                        public int compare(JSONObject a, JSONObject b) {
                            return b.getIntValue("viewerCount") - a.getIntValue("viewerCount");
                        }
                    });
                }
                return LocalServer.chatReply(1, "", ChatApi.page(new java.util.ArrayList<Object>(cards), param.getIntValue("page")));
            }
        });
        // The open room of the user opId (a nearby row), as a one-card list.
        ChatApi.add("getBlindDateByUser", new ChatApi.Call() {
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                JSONObject room = openRoom(param.getIntValue("opId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                JSONArray list = new JSONArray();
                list.add(card(room, Db.find("users", "t_id", room.get("t_user_id"))));
                return LocalServer.chatReply(1, "", list);
            }
        });
        ChatApi.add("getRoomToken", new ChatApi.Call() {
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                // type 2: a video-live room's
                JSONObject room = Db.find("2".equals(param.getString("type")) ? "video_rooms" : "blind_rooms",
                        "t_room_id", param.getString("roomId"));
                if ("3".equals(param.getString("type"))) {
                    // a 1-to-1 call's room (VideoChatOneActivity), open until the call ends
                    JSONObject call = Db.find("video_calls", "roomId", param.getString("roomId"));
                    room = new JSONObject();
                    room.put("t_is_debut", call != null && call.getIntValue("t_state") != VideoApi.ENDED ? 1 : 0);
                }
                if (room == null || room.getIntValue("t_is_debut") != 1) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                return LocalServer.chatReply(1, "", "room-" + param.getString("roomId") + "-user-" + param.getString("userId"));
            }
        });
        ChatApi.add("getBlindRoomInfo", new ChatApi.Call() {
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                JSONObject blind = new JSONObject(true);
                blind.put("t_user_id", room.getIntValue("t_user_id"));
                blind.put("t_room_id", room.getLongValue("t_room_id"));
                blind.put("t_chat_room_id", room.getLongValue("t_chat_room_id"));
                blind.put("t_girl_id", room.getIntValue("t_girl_id"));
                blind.put("t_boy_id", room.getIntValue("t_boy_id"));
                return LocalServer.chatReply(1, "", blind);
            }
        });
        ChatApi.add("closeBlindDate", new ChatApi.Call() {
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
        ChatApi.add("userQuitBlindDateRoom", new ChatApi.Call() {
            public String answer(JSONObject param) {
                return quit(param, "blind_rooms");
            }
        });
        // A gift (giftNum of giftId) to the host or a guest: paid from the giver's gold (-1 when
        // short), counted to the giver's contribution in the host's room.
        ChatApi.add("blindUserGiveGift", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject gift = Db.find("gifts", "t_gift_id", param.getString("giftId"));
                if (gift == null) {
                    return LocalServer.chatReply(0, "礼物不存在", null);
                }
                int gold = gift.getIntValue("t_gift_gold") * Math.max(1, param.getIntValue("giftNum"));
                return give(user, param, gold, gift.getIntValue("t_gift_id"));
            }
        });
        ChatApi.add("blindSendRedEnvelope", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                int gold = param.getIntValue("gold");
                if (gold <= 0) {
                    return LocalServer.chatReply(0, "金额错误", null);
                }
                return give(user, param, gold, 0);
            }
        });
        // The host's (userId) score after a gift (type "1": giftNum of giftId) or gold (type
        // "0"): the room's score grows by the gold value.
        ChatApi.add("calculateScore", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("userId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                int value;
                if ("1".equals(param.getString("type"))) {
                    JSONObject gift = Db.find("gifts", "t_gift_id", param.getString("giftId"));
                    value = gift == null ? 0 : gift.getIntValue("t_gift_gold") * Math.max(1, param.getIntValue("giftNum"));
                } else {
                    value = Math.max(0, param.getIntValue("gold"));
                }
                room.put("score", room.getIntValue("score") + value);
                JSONObject score = new JSONObject(true);
                score.put("anthor_score", room.getIntValue("score"));
                score.put("pk_anthor_score", 0);
                return LocalServer.chatReply(1, "", score);
            }
        });
        ChatApi.add("index", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject center = new JSONObject(true);
                center.put("handImg", user.getString("t_handImg"));
                center.put("nickName", user.getString("t_nickName"));
                center.put("t_role", user.getIntValue("t_role"));
                center.put("t_sex", user.getIntValue("t_sex"));
                center.put("t_phone", user.getString("t_phone"));
                center.put("amount", balance(user.getIntValue("t_id")));
                return LocalServer.chatReply(1, "", center);
            }
        });
        // A viewer asks the host (anchorId) to go on mic.
        ChatApi.add("applyMicro", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return LocalServer.chatReply(-1, "请重新登录", null);
                }
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                setMicro(room, user.getIntValue("t_id"), 1);
                applyCount(room);
                return LocalServer.chatReply(1, "申请成功，等待红娘同意", null);
            }
        });
        // The host's applicants of a sex (0 women, 1 men) with their mic state: 1 applied,
        // 2 on mic, 3 invited.
        ChatApi.add("getBlindDateUserList", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("userId"));
                JSONArray rows = new JSONArray();
                if (room != null) {
                    JSONObject applicants = room.getJSONObject("applicants");
                    for (String id : applicants.keySet()) {
                        JSONObject u = Db.find("users", "t_id", id);
                        if (u != null && u.getIntValue("t_sex") == param.getIntValue("sex")) {
                            rows.add(sendBean(u, applicants.getIntValue(id)));
                        }
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // Users of a sex who are not in the host's room, to invite in.
        ChatApi.add("getOutsideBlindList", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("userId"));
                JSONArray rows = new JSONArray();
                for (Object o : Db.table("users")) {
                    JSONObject u = (JSONObject) o;
                    int id = u.getIntValue("t_id");
                    if (u.getIntValue("t_sex") == param.getIntValue("sex") && id != param.getIntValue("userId")
                            && (room == null || !room.getJSONArray("viewers").contains(id))) {
                        rows.add(sendBean(u, room == null ? 0 : room.getJSONObject("invited").getIntValue(String.valueOf(id))));
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // The host invites a viewer (userId) on mic, or agrees to the viewer's application (type 1).
        ChatApi.add("inviteDater", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                JSONObject guest = Db.find("users", "t_id", param.getString("userId"));
                if (room == null || guest == null) {
                    return LocalServer.chatReply(0, "邀请失败", null);
                }
                int applied = room.getJSONObject("applicants").getIntValue(param.getString("userId")) == 1 ? 1 : 0;
                setMicro(room, param.getIntValue("userId"), 3);
                Push.send(guest.get("t_id"), Push.INVITE_MIC, "id", guest.get("t_id"), "sex", guest.getIntValue("t_sex"), "type", applied);
                return LocalServer.chatReply(1, "邀请成功", null);
            }
        });
        // The host invites a user from outside into the room.
        ChatApi.add("inviteEnterIntoRoom", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                if (room == null || Db.find("users", "t_id", param.getString("userId")) == null) {
                    return LocalServer.chatReply(0, "邀请失败", null);
                }
                room.getJSONObject("invited").put(param.getString("userId"), 3);
                return LocalServer.chatReply(1, "邀请成功", null);
            }
        });
        // The host takes a guest (userId) off mic.
        ChatApi.add("notiUserBreakMic", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                leaveSeat(room, param.getIntValue("userId"));
                Push.send(param.getIntValue("userId"), Push.BREAK_MIC);
                return LocalServer.chatReply(1, "操作成功", null);
            }
        });
        // An invited viewer accepts: a man pays 20 roses; the guest takes the women's or the
        // men's seat.
        ChatApi.add("consentInvite", new ChatApi.Call() {
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject room = openRoom(param.getIntValue("anchorId"));
                int id = user.getIntValue("t_id");
                if (room == null || room.getJSONObject("applicants").getIntValue(String.valueOf(id)) != 3) {
                    return LocalServer.chatReply(0, "没有邀请", null);
                }
                boolean man = user.getIntValue("t_sex") == 1;
                String seat = man ? "t_boy_id" : "t_girl_id";
                if (room.getIntValue(seat) != 0 && room.getIntValue(seat) != id) {
                    return LocalServer.chatReply(0, "麦位已满", null);
                }
                if (man) {
                    JSONObject rose = Db.find("gifts", "t_gift_id", ROSE_GIFT_ID);
                    int cost = MIC_ROSES * rose.getIntValue("t_gift_gold");
                    if (balance(id) < cost) {
                        return LocalServer.chatReply(-1, "金币不足", null);
                    }
                    WalletApi.record(WalletApi.wallet(id), "t_gold", -cost);
                    WalletApi.record(WalletApi.wallet(room.getIntValue("t_user_id")), "t_income", cost);
                }
                room.put(seat, id);
                setMicro(room, id, 2);
                return LocalServer.chatReply(1, "上麦成功", null);
            }
        });
    }

    /**
     * Pays gold from the giver's balance to the income of the receiver (guestUserId, or the host
     * coverConsumeUserId), kept as a received gift (a gift, or a red envelope when giftId is 0).
     */
    private static String give(JSONObject user, JSONObject param, int gold, int giftId) {
        int id = user.getIntValue("t_id");
        int host = param.getIntValue("coverConsumeUserId");
        int to = param.getIntValue("guestUserId") > 0 ? param.getIntValue("guestUserId") : host;
        if (Db.find("users", "t_id", to) == null) {
            return LocalServer.chatReply(0, "用户不存在", null);
        }
        if (giftId > 0) {
            JSONObject toParam = param.clone();
            toParam.put("coverConsumeUserId", to);
            String reply = ProfileApi.giveGift(user, toParam);
            if (com.alibaba.fastjson.JSON.parseObject(reply).getIntValue("m_istatus") != 1) {
                return reply;
            }
        } else {
            if (balance(id) < gold) {
                return LocalServer.chatReply(-1, "金币不足", null);
            }
            WalletApi.record(WalletApi.wallet(id), "t_gold", -gold);
            WalletApi.record(WalletApi.wallet(to), "t_income", gold);
            JSONObject row = new JSONObject(true);
            row.put("t_receiver_id", to);
            row.put("t_sender_id", id);
            row.put("t_gift_name", "红包");
            row.put("t_amount", gold);
            row.put("t_gold", gold);
            row.put("t_consume_type", 5);
            row.put("t_create_time", WalletApi.now());
            Db.table("received_gifts").add(row);
        }
        JSONObject room = openRoom(host);
        if (room != null) {
            JSONObject devote = room.getJSONObject("devote");
            devote.put(String.valueOf(id), devote.getIntValue(String.valueOf(id)) + gold);
        }
        return LocalServer.chatReply(1, "赠送成功", null);
    }

    static JSONArray covers(int userId) {
        return ProfileApi.rows("covers", "t_user_id", userId);
    }

    static int balance(int userId) {
        return WalletApi.wallet(userId).getIntValue("t_gold");
    }

    /** The user leaves whatever room of the table they are in; a guest's seat is freed. */
    static String quit(JSONObject param, String table) {
        JSONObject user = ChatApi.user(param);
        if (user == null) {
            return ChatApi.expired();
        }
        int id = user.getIntValue("t_id");
        for (Object o : Db.table(table)) {
            JSONObject room = (JSONObject) o;
            if (room.getJSONArray("viewers").remove(Integer.valueOf(id))) {
                roomCount(room, "");
            }
            leaveSeat(room, id);
        }
        return LocalServer.chatReply(1, "退出成功", null);
    }

    /**
     * A new open room of the host in the table (ids counted on from base, its IM chat room's from
     * chatBase) with its IM chat room: empty seats, no viewers, mic states or contributions.
     */
    static JSONObject newRoom(String table, long base, long chatBase, int hostId) {
        JSONArray rooms = Db.table(table);
        long roomId = base + rooms.size() + 1;
        JSONObject room = new JSONObject(true);
        room.put("t_room_id", roomId);
        room.put("t_chat_room_id", chatBase + roomId);
        room.put("t_user_id", hostId);
        room.put("t_is_debut", 1);
        room.put("t_girl_id", 0);
        room.put("t_boy_id", 0);
        room.put("score", 0);
        room.put("viewers", new JSONArray());
        room.put("applicants", new JSONObject(true));
        room.put("devote", new JSONObject(true));
        rooms.add(room);
        JSONObject chatRoom = new JSONObject(true);
        chatRoom.put("roomId", room.getLongValue("t_chat_room_id"));
        chatRoom.put("members", new JSONArray());
        Db.table("im_chatrooms").add(chatRoom);
        return room;
    }

    /** A room as its list card shows it (BlindBean). */
    private static JSONObject card(JSONObject room, JSONObject host) {
        JSONObject card = new JSONObject(true);
        card.put("t_user_id", room.getIntValue("t_user_id"));
        card.put("t_nickName", host.getString("t_nickName"));
        card.put("t_handImg", host.getString("t_handImg"));
        card.put("t_age", host.getString("t_age"));
        card.put("t_city", host.getString("t_city"));
        card.put("t_autograph", host.getString("t_autograph"));
        JSONArray covers = covers(room.getIntValue("t_user_id"));
        card.put("t_cover_img", covers.isEmpty() ? host.getString("t_handImg") : covers.getJSONObject(0).getString("t_img_url"));
        card.put("viewerCount", room.getJSONArray("viewers").size());
        card.put("t_is_debut", room.getIntValue("t_is_debut"));
        card.put("t_room_id", room.getLongValue("t_room_id"));
        card.put("t_chat_room_id", room.getLongValue("t_chat_room_id"));
        card.put("t_girl_id", room.getIntValue("t_girl_id"));
        card.put("t_boy_id", room.getIntValue("t_boy_id"));
        return card;
    }

    /** The host's open room, or null. */
    static JSONObject openRoom(int hostId) {
        JSONObject room = lastRoom(hostId);
        return room != null && room.getIntValue("t_is_debut") == 1 ? room : null;
    }

    private static JSONObject lastRoom(int hostId) {
        JSONObject last = null;
        for (Object o : Db.table("blind_rooms")) {
            if (((JSONObject) o).getIntValue("t_user_id") == hostId) {
                last = (JSONObject) o;
            }
        }
        return last;
    }

    static void close(JSONObject room) {
        room.put("t_is_debut", 0);
        room.put("t_girl_id", 0);
        room.put("t_boy_id", 0);
        room.getJSONArray("viewers").clear();
        room.getJSONObject("applicants").clear();
    }

    /** Tells the room's host and viewers its online count (the viewers), with who came in ("" when one left). */
    static void roomCount(JSONObject room, String nickName) {
        java.util.Set<Object> members = new java.util.LinkedHashSet<Object>(room.getJSONArray("viewers"));
        members.add(room.get("t_user_id"));
        for (Object id : members) {
            Push.send(id, Push.ROOM_COUNT, "totalNumber", room.getJSONArray("viewers").size(), "nickName", nickName);
        }
    }

    /** Tells the room's host how many have applied for the mic. */
    static void applyCount(JSONObject room) {
        int applied = 0;
        for (Object state : room.getJSONObject("applicants").values()) {
            applied += Integer.valueOf(1).equals(state) ? 1 : 0;
        }
        Push.send(room.get("t_user_id"), Push.APPLY_COUNT, "number", applied);
    }

    static void setMicro(JSONObject room, int userId, int state) {
        room.getJSONObject("applicants").put(String.valueOf(userId), state);
    }

    private static void leaveSeat(JSONObject room, int userId) {
        if (room.getIntValue("t_girl_id") == userId) {
            room.put("t_girl_id", 0);
        }
        if (room.getIntValue("t_boy_id") == userId) {
            room.put("t_boy_id", 0);
        }
        room.getJSONObject("applicants").remove(String.valueOf(userId));
    }

    /** The host's singles group id (the IM group the host owns), 0 while there is none. */
    private static long groupId(int hostId) {
        JSONObject group = Db.find("im_groups", "owner", String.valueOf(hostId + 10000));
        return group == null ? 0 : group.getLongValue("groupId");
    }

    private static JSONObject sendBean(JSONObject user, int micro) {
        JSONObject row = new JSONObject(true);
        row.put("t_id", user.getIntValue("t_id"));
        row.put("t_handImg", user.getString("t_handImg"));
        row.put("t_nickName", user.getString("t_nickName"));
        row.put("t_sex", user.getIntValue("t_sex"));
        row.put("t_is_micro", micro);
        row.put("t_is_vip", ProfileApi.vip(user));
        return row;
    }

    static java.util.List<String> sortedByValue(final JSONObject map) {
        java.util.List<String> keys = new java.util.ArrayList<>(map.keySet());
        java.util.Collections.sort(keys, new java.util.Comparator<String>() {
            public int compare(String a, String b) {
                return map.getIntValue(b) - map.getIntValue(a);
            }
        });
        return keys;
    }
}
