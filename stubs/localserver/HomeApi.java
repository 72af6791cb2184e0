package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the home area's chat endpoints: the 1-to-1 home grid (recommended users, all users by
 * page, banners), user search, the rankings, exclusive match by city, nearby users and the caller's
 * place, all answered from the users table and the gold log.
 */
public class HomeApi {

    /** A user row as the home grids show it (GirlListBean); the head stands in for a missing cover. */
    static JSONObject card(JSONObject user) {
        JSONObject card = new JSONObject(true);
        card.put("t_id", user.getIntValue("t_id"));
        card.put("t_nickName", user.getString("t_nickName"));
        card.put("t_state", user.getIntValue("t_state"));
        card.put("t_age", user.getIntValue("t_age"));
        card.put("t_sex", user.getIntValue("t_sex"));
        card.put("t_vocation", user.getString("t_vocation"));
        card.put("t_autograph", user.getString("t_autograph"));
        String cover = user.getString("t_cover_img");
        card.put("t_cover_img", cover != null ? cover : user.getString("t_handImg"));
        card.put("t_video_gold", user.getIntValue("t_video_gold"));
        card.put("t_is_public", user.getIntValue("t_is_public"));
        return card;
    }

    /** The id users know each other by: the account id plus 10000, unless the row holds its own. */
    static int idcard(JSONObject user) {
        return user.containsKey("t_idcard") ? user.getIntValue("t_idcard") : user.getIntValue("t_id") + 10000;
    }

    /** The other users, newest first, whose role is role (-1 = any). */
    static List<Object> others(JSONObject me, int role) {
        List<Object> rows = new ArrayList<>();
        JSONArray users = Db.table("users");
        for (int i = users.size() - 1; i >= 0; i--) {
            JSONObject user = users.getJSONObject(i);
            if (user.getIntValue("t_id") != me.getIntValue("t_id") && (role < 0 || user.getIntValue("t_role") == role)) {
                rows.add(card(user));
            }
        }
        return rows;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static void register() {
        // Recommended: the hosts (role 1).
        ChatApi.add("getHomeNominateList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                return LocalServer.chatReply(1, "", ChatApi.page(others(me, 1), param.getIntValue("page")));
            }
        });
        // Everyone else, by page (queryType 0: all; 1: those with a public video).
        ChatApi.add("getHomePageList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                List<Object> rows = others(me, -1);
                if (param.getIntValue("queryType") == 1) {
                    for (int i = rows.size() - 1; i >= 0; i--) {
                        if (((JSONObject) rows.get(i)).getIntValue("t_is_public") != 1) {
                            rows.remove(i);
                        }
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        ChatApi.add("getBannerList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                return LocalServer.chatReply(1, "", Db.table("home_banners"));
            }
        });
        // Users whose nickname holds the condition or whose id is the condition.
        ChatApi.add("getSearchList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                String condition = param.getString("condition");
                if (condition == null || condition.trim().isEmpty()) {
                    return LocalServer.chatReply(0, "请输入搜索内容", null);
                }
                JSONArray rows = new JSONArray();
                for (Object o : Db.table("users")) {
                    JSONObject user = (JSONObject) o;
                    String nick = user.getString("t_nickName");
                    if ((nick != null && nick.contains(condition)) || String.valueOf(idcard(user)).equals(condition)) {
                        JSONObject hit = new JSONObject(true);
                        hit.put("t_id", user.getIntValue("t_id"));
                        hit.put("t_idcard", idcard(user));
                        hit.put("t_nickName", nick);
                        hit.put("t_handImg", user.getString("t_handImg"));
                        hit.put("t_role", user.getIntValue("t_role"));
                        hit.put("t_online", user.getIntValue("t_state") == 2 ? 0 : 1);
                        hit.put("t_is_public", user.getIntValue("t_is_public"));
                        rows.add(hit);
                    }
                }
                return LocalServer.chatReply(1, "", rows);
            }
        });
        // The caller's place, as the city picker sets it.
        ChatApi.add("uploadCoordinate", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                me.put("t_lat", param.getDoubleValue("lat"));
                me.put("t_lng", param.getDoubleValue("lng"));
                me.put("t_city", param.getString("city"));
                return LocalServer.chatReply(1, "", null);
            }
        });
        // Exclusive match: the other users of a city ("" = all), newest first.
        ChatApi.add("getNewCompereList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                String city = param.getString("locString");
                List<Object> rows = new ArrayList<>();
                JSONArray users = Db.table("users");
                for (int i = users.size() - 1; i >= 0; i--) {
                    JSONObject user = users.getJSONObject(i);
                    if (user.getIntValue("t_id") != me.getIntValue("t_id")
                            && (city == null || city.isEmpty() || city.equals(user.getString("t_city")))) {
                        rows.add(card(user));
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // Nearby: the other users nearest to (lat, lng) first (km); those with no place last.
        ChatApi.add("getNearbyList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                double lat = param.getDoubleValue("lat");
                double lng = param.getDoubleValue("lng");
                List<JSONObject> near = new ArrayList<>();
                for (Object o : Db.table("users")) {
                    JSONObject user = (JSONObject) o;
                    if (user.getIntValue("t_id") == me.getIntValue("t_id")) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    for (String key : new String[]{"t_id", "t_handImg", "t_nickName", "t_age", "t_sex", "t_vocation",
                            "t_city", "t_autograph", "t_role"}) {
                        row.put(key, user.get(key));
                    }
                    // 3: in their open blind-date room, 4: in their open video room
                    int state = user.getIntValue("t_state");
                    if (BlindApi.openRoom(user.getIntValue("t_id")) != null) {
                        state = 3;
                    } else if (VideoRoomApi.openRoom(user.getIntValue("t_id")) != null) {
                        state = 4;
                    }
                    row.put("t_onLine", state);
                    row.put("distance", user.containsKey("t_lat")
                            ? km(lat, lng, user.getDoubleValue("t_lat"), user.getDoubleValue("t_lng")) : -1);
                    near.add(row);
                }
                Collections.sort(near, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        double da = a.getDoubleValue("distance"), db = b.getDoubleValue("distance");
                        return da < 0 || db < 0 ? Double.compare(db, da) : Double.compare(da, db);
                    }
                });
                List<Object> rows = new ArrayList<>();
                for (JSONObject row : near) {
                    if (row.getDoubleValue("distance") < 0) {
                        row.put("distance", 0);
                    }
                    rows.add(row);
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // queryType 0: gold received (charm), 1: gold spent, 2: gold spent on gifts; highest first.
        // Summed over what the other areas record: gifts (in rooms too), red envelopes, unlocks.
        ChatApi.add("getRankList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                int queryType = param.getIntValue("queryType");
                final Map<Integer, Integer> gold = new LinkedHashMap<>();
                for (Object o : Db.table("users")) {
                    int userId = ((JSONObject) o).getIntValue("t_id");
                    int sum = queryType == 0 ? ProfileApi.given(null, userId) : queryType == 1 ? ProfileApi.sent(userId) : 0;
                    for (Object g : ProfileApi.rows("received_gifts", "t_sender_id", userId)) {
                        boolean red = "红包".equals(((JSONObject) g).getString("t_gift_name"));
                        sum += queryType == 2 && !red ? ((JSONObject) g).getIntValue("t_gold") : 0;
                    }
                    for (Object u : Db.table("album_unlocks")) {
                        JSONObject unlock = (JSONObject) u;
                        JSONObject album = Db.find("albums", "t_id", unlock.get("t_album_id"));
                        int payer = unlock.getIntValue("t_user_id"), owner = album.getIntValue("t_user_id");
                        sum += queryType == 0 && owner == userId || queryType == 1 && payer == userId ? unlock.getIntValue("t_gold") : 0;
                    }
                    if (sum > 0) {
                        gold.put(userId, sum);
                    }
                }
                List<Integer> ids = new ArrayList<>(gold.keySet());
                Collections.sort(ids, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer a, Integer b) {
                        return gold.get(b) - gold.get(a);
                    }
                });
                JSONArray rows = new JSONArray();
                for (Integer id : ids) {
                    JSONObject user = Db.find("users", "t_id", id);
                    if (user != null) {
                        JSONObject rank = new JSONObject(true);
                        rank.put("t_id", id);
                        rank.put("t_idcard", idcard(user));
                        rank.put("t_nickName", user.getString("t_nickName"));
                        rank.put("t_handImg", user.getString("t_handImg"));
                        rank.put("gold", gold.get(id));
                        rows.add(rank);
                    }
                }
                return LocalServer.chatReply(1, "", rows);
            }
        });
        // The open video room of the user opId (a nearby row), as a one-card list.
        ChatApi.add("getBigRoomByUser", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                JSONObject room = VideoRoomApi.openRoom(param.getIntValue("opId"));
                if (room == null) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                JSONObject card = new JSONObject(true);
                card.put("t_user_id", room.getIntValue("t_user_id"));
                card.put("viewerCount", room.getJSONArray("viewers").size());
                card.put("t_is_debut", 1);
                card.put("t_room_id", room.getLongValue("t_room_id"));
                card.put("t_chat_room_id", room.getLongValue("t_chat_room_id"));
                JSONArray list = new JSONArray();
                list.add(card);
                return LocalServer.chatReply(1, "", list);
            }
        });
        registerSpeedDating();
    }

    /**
     * Speed dating ("speed_rooms": t_room_id, host t_user_id, t_guest_id 0 while the host waits,
     * t_is_open): a host (role 1) asking for a room gets her open room, any other user is put in the
     * longest-waiting host's room (0: no host waits); each side sees the other; leaving frees the
     * guest's seat or closes the host's room.
     */
    static void registerSpeedDating() {
        ChatApi.add("getSpeedDatingRoom", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                int myId = me.getIntValue("t_id");
                JSONArray rooms = Db.table("speed_rooms");
                for (Object o : rooms) {
                    JSONObject room = (JSONObject) o;
                    if (room.getIntValue("t_is_open") == 1 && (room.getIntValue("t_user_id") == myId
                            || room.getIntValue("t_guest_id") == myId)) {
                        return LocalServer.chatReply(1, "", room.getIntValue("t_room_id"));
                    }
                }
                if (me.getIntValue("t_role") == 1) {
                    JSONObject room = new JSONObject(true);
                    room.put("t_room_id", 2000 + rooms.size() + 1);
                    room.put("t_user_id", myId);
                    room.put("t_guest_id", 0);
                    room.put("t_is_open", 1);
                    rooms.add(room);
                    return LocalServer.chatReply(1, "", room.getIntValue("t_room_id"));
                }
                for (Object o : rooms) {
                    JSONObject room = (JSONObject) o;
                    if (room.getIntValue("t_is_open") == 1 && room.getIntValue("t_guest_id") == 0) {
                        room.put("t_guest_id", myId);
                        return LocalServer.chatReply(1, "", room.getIntValue("t_room_id"));
                    }
                }
                return LocalServer.chatReply(1, "暂无可速配的主播", 0);
            }
        });
        // The other side of the caller's speed room: null while the host waits.
        ChatApi.add("getSpeedDatingUser", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                JSONObject room = Db.find("speed_rooms", "t_room_id", param.getIntValue("roomId"));
                int myId = me.getIntValue("t_id");
                if (room == null || room.getIntValue("t_is_open") != 1
                        || (room.getIntValue("t_user_id") != myId && room.getIntValue("t_guest_id") != myId)) {
                    return LocalServer.chatReply(0, "房间已关闭", null);
                }
                int otherId = room.getIntValue(room.getIntValue("t_user_id") == myId ? "t_guest_id" : "t_user_id");
                JSONObject other = Db.find("users", "t_id", otherId);
                if (other == null) {
                    return LocalServer.chatReply(1, "", null);
                }
                JSONObject card = card(other);
                card.put("t_handImg", other.getString("t_handImg"));
                card.put("t_city", other.getString("t_city"));
                return LocalServer.chatReply(1, "", card);
            }
        });
        ChatApi.add("endSpeedDating", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject me = ChatApi.user(param);
                if (me == null) {
                    return ChatApi.expired();
                }
                JSONObject room = Db.find("speed_rooms", "t_room_id", param.getIntValue("roomId"));
                if (room != null && room.getIntValue("t_user_id") == me.getIntValue("t_id")) {
                    room.put("t_is_open", 0);
                } else if (room != null && room.getIntValue("t_guest_id") == me.getIntValue("t_id")) {
                    room.put("t_guest_id", 0);
                }
                return LocalServer.chatReply(1, "", null);
            }
        });
    }
}
