package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app server's invitation and offline-event endpoints: invitations by
 * category, publishing, applying and the creator's review of applicants, my published / joined
 * invitations, an offline event's detail and its sign-up. State lives in Db tables
 * invite_cats, invites, invite_joins (seed-invite.json), offlines and offline_signups.
 */
public class InviteApi {

    static void register() {
        ChatApi.add("getInviteCat", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                return LocalServer.chatReply(1, "", Db.table("invite_cats"));
            }
        });
        // The passed invitations of a category, newest first, with their creators and distances.
        ChatApi.add("getInviteList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                List<Object> rows = new ArrayList<>();
                for (JSONObject invite : newestFirst(Db.table("invites"))) {
                    if (invite.getIntValue("t_cat_id") == param.getIntValue("catId") && invite.getIntValue("t_enable") == 1) {
                        rows.add(view(invite, param));
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // A new invitation under the caller's name, passed at once (there is no reviewer).
        ChatApi.add("publishInvite", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONArray invites = Db.table("invites");
                JSONObject invite = new JSONObject(true);
                invite.put("t_id", ShopOrderApi.nextId("invites", "t_id"));
                invite.put("t_user_id", user.getIntValue("t_id"));
                invite.put("t_cat_id", param.getIntValue(""));
                for (String key : new String[]{"t_title", "t_description", "t_specific_time", "t_picture", "t_invite_site"}) {
                    invite.put(key, param.getString(key) == null ? "" : param.getString(key));
                }
                for (String key : new String[]{"t_is_friend", "t_invite_sex", "t_pay_type", "t_traffic", "t_time_select"}) {
                    invite.put(key, param.getIntValue(key));
                }
                invite.put("t_create_time", String.valueOf(System.currentTimeMillis()));
                invite.put("t_enable", 1);
                invites.add(invite);
                return LocalServer.chatReply(1, "发布成功", null);
            }
        });
        // isJoin: 0 applied, 1 agreed, 2 may apply, 3 refused.
        ChatApi.add("getInviteById", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject invite = Db.find("invites", "t_id", param.getString("inviteId"));
                if (invite == null) {
                    return LocalServer.chatReply(-1, "邀约不存在", null);
                }
                JSONObject row = view(invite, param);
                JSONObject join = join(invite.getString("t_id"), user.getString("t_id"));
                int[] isJoin = {0, 1, 3};
                row.put("isJoin", join == null ? 2 : isJoin[join.getIntValue("t_enable")]);
                return LocalServer.chatReply(1, "", row);
            }
        });
        // An application, pending the creator's review; none to one's own or twice.
        ChatApi.add("userJoinInvite", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject invite = Db.find("invites", "t_id", param.getString("inviteId"));
                if (invite == null || invite.getIntValue("t_user_id") == user.getIntValue("t_id")
                        || join(invite.getString("t_id"), user.getString("t_id")) != null) {
                    return LocalServer.chatReply(-1, "不能申请", null);
                }
                JSONObject join = new JSONObject(true);
                join.put("t_invite_id", invite.getIntValue("t_id"));
                join.put("t_user_id", user.getIntValue("t_id"));
                join.put("t_enable", 0);
                join.put("t_create_time", System.currentTimeMillis());
                Db.table("invite_joins").add(join);
                return LocalServer.chatReply(1, "申请成功", null);
            }
        });
        // The applicants of an invitation with their review state (t_enable 0 pending, 1 agreed, 2 declined).
        ChatApi.add("getJoinInviteUser", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                List<Object> rows = new ArrayList<>();
                for (Object o : Db.table("invite_joins")) {
                    JSONObject join = (JSONObject) o;
                    if (join.getString("t_invite_id").equals(param.getString("inviteId"))) {
                        JSONObject applicant = Db.find("users", "t_id", join.get("t_user_id"));
                        JSONObject row = new JSONObject(true);
                        row.put("t_user_id", join.getIntValue("t_user_id"));
                        for (String key : new String[]{"t_nickName", "t_handImg", "t_age", "t_sex"}) {
                            row.put(key, applicant.get(key));
                        }
                        row.put("t_enable", join.getIntValue("t_enable"));
                        rows.add(row);
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // The review of a pending application: check 1 agrees, 2 declines (userId is the applicant).
        ChatApi.add("checkJoinInvite", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject join = join(param.getString("inviteId"), param.getString("userId"));
                int check = param.getIntValue("check");
                if (join == null || join.getIntValue("t_enable") != 0 || (check != 1 && check != 2)) {
                    return LocalServer.chatReply(-1, "操作失败", null);
                }
                join.put("t_enable", check);
                return LocalServer.chatReply(1, "操作成功", null);
            }
        });
        // The caller's own invitations, t_enable their review state.
        ChatApi.add("getUserPublishInvite", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                List<Object> rows = new ArrayList<>();
                for (JSONObject invite : newestFirst(Db.table("invites"))) {
                    if (invite.getIntValue("t_user_id") == user.getIntValue("t_id")) {
                        rows.add(view(invite, param));
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // The invitations the caller applied to, t_enable the state of the application.
        ChatApi.add("getUserJoinInvite", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                List<Object> rows = new ArrayList<>();
                for (JSONObject invite : newestFirst(Db.table("invites"))) {
                    JSONObject join = join(invite.getString("t_id"), user.getString("t_id"));
                    if (join != null) {
                        JSONObject row = view(invite, param);
                        row.put("t_enable", join.getIntValue("t_enable"));
                        rows.add(row);
                    }
                }
                return LocalServer.chatReply(1, "", ChatApi.page(rows, param.getIntValue("page")));
            }
        });
        // An offline event with its signed-up boys and girls counted.
        ChatApi.add("getOfflineById", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                JSONObject offline = Db.find("offlines", "t_id", param.getString("activiteId"));
                if (offline == null) {
                    return LocalServer.chatReply(-1, "活动不存在", null);
                }
                JSONObject row = new JSONObject(true);
                row.putAll(offline);
                int boys = 0;
                int girls = 0;
                for (JSONObject signup : signups(offline.getString("t_id"))) {
                    if ("男".equals(signup.getString("t_sex"))) {
                        boys++;
                    } else {
                        girls++;
                    }
                }
                row.put("boynum", boys);
                row.put("girlnum", girls);
                return LocalServer.chatReply(1, "", row);
            }
        });
        ChatApi.add("isEnableJoin", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                return LocalServer.chatReply(enableJoin(user, param.getString("activiteId")), "", null);
            }
        });
        // The sign-up form: the same rules as isEnableJoin (a full event is 0 here: the form reads
        // -1 as gold short), then the fee (t_charge) is paid from the balance and the sign-up kept.
        ChatApi.add("userJoinOffline", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                int status = enableJoin(user, param.getString("activiteId"));
                if (status != 1) {
                    return LocalServer.chatReply(status == -1 ? 0 : status, "报名失败", null);
                }
                int charge = Db.find("offlines", "t_id", param.getString("activiteId")).getIntValue("t_charge");
                JSONObject wallet = WalletApi.wallet(user.get("t_id"));
                if (wallet.getIntValue("t_gold") < charge) {
                    return LocalServer.chatReply(-1, "玫瑰不足", null);
                }
                WalletApi.record(wallet, "t_gold", -charge);
                JSONObject signup = new JSONObject(true);
                signup.putAll(param);
                signup.put("t_user_id", user.getIntValue("t_id"));
                signup.put("t_offline_id", param.getIntValue("activiteId"));
                Db.table("offline_signups").add(signup);
                return LocalServer.chatReply(1, "报名成功", null);
            }
        });
    }

    /** 1 may sign up, 0 no such open event, -1 full, 2 already signed up. */
    static int enableJoin(JSONObject user, String offlineId) {
        JSONObject offline = Db.find("offlines", "t_id", offlineId);
        if (offline == null || offline.getIntValue("t_enable") != 1) {
            return 0;
        }
        List<JSONObject> signups = signups(offline.getString("t_id"));
        for (JSONObject signup : signups) {
            if (signup.getIntValue("t_user_id") == user.getIntValue("t_id")) {
                return 2;
            }
        }
        return signups.size() >= offline.getIntValue("t_max_num") ? -1 : 1;
    }

    static List<JSONObject> signups(String offlineId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : Db.table("offline_signups")) {
            if (((JSONObject) o).getString("t_offline_id").equals(offlineId)) {
                rows.add((JSONObject) o);
            }
        }
        return rows;
    }

    static JSONObject join(String inviteId, String userId) {
        for (Object o : Db.table("invite_joins")) {
            JSONObject join = (JSONObject) o;
            if (join.getString("t_invite_id").equals(inviteId) && join.getString("t_user_id").equals(userId)) {
                return join;
            }
        }
        return null;
    }

    static List<JSONObject> newestFirst(JSONArray table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table) {
            rows.add((JSONObject) o);
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue("t_create_time"), a.getLongValue("t_create_time"));
            }
        });
        return rows;
    }

    /** An invitation as the lists show it: its creator's name, head, age and sex, and the metres from lat/lng. */
    static JSONObject view(JSONObject invite, JSONObject param) {
        JSONObject row = new JSONObject(true);
        row.putAll(invite);
        JSONObject creator = Db.find("users", "t_id", invite.get("t_user_id"));
        for (String key : new String[]{"t_nickName", "t_handImg", "t_age", "t_sex"}) {
            row.put(key, creator.get(key));
        }
        double distance = 0;
        if (invite.containsKey("t_lat") && param.get("lat") != null && param.get("lng") != null) {
            double lat1 = Math.toRadians(param.getDoubleValue("lat"));
            double lat2 = Math.toRadians(invite.getDoubleValue("t_lat"));
            double dLng = Math.toRadians(invite.getDoubleValue("t_lng") - param.getDoubleValue("lng"));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            distance = Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
        }
        row.put("distance", distance);
        return row;
    }
}
