/*
 * Handlers that register() passes to ChatApi.add answer chat-API calls from rows kept as
 * JSONObject lists in Db tables, which are scanned in full on each lookup. Ids are matched by
 * their string form, so a number and a string with the same digits count as equal. Gifts and photo
 * or video unlocks take gold from the caller's wallet and add it to the receiver's t_income, while
 * a red envelope only takes it from the caller. Each payment adds a row to received_gifts,
 * red_packets or album_unlocks, and given, sent and seen later total or search these rows.
 */
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the chat API server's profile endpoints: profiles and user cards, follows and fans,
 * gifts and red envelopes paid from the gold balance, private photos and videos, reports, share
 * links, identity verification and the matchmaking adviser application, feedback and the help
 * centre. Gold lives in the wallets table (t_gold balance, t_income received).
 */
public class ProfileApi {

    static boolean same(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    static JSONArray rows(String table, String column, Object value) {
        JSONArray rows = new JSONArray();
        for (Object o : Db.table(table)) {
            if (same(((JSONObject) o).get(column), value)) {
                rows.add(o);
            }
        }
        return rows;
    }

    static boolean following(Object userId, Object coverUserId) {
        for (Object o : Db.table("follows")) {
            JSONObject row = (JSONObject) o;
            if (same(row.get("t_user_id"), userId) && same(row.get("t_cover_user_id"), coverUserId)) {
                return true;
            }
        }
        return false;
    }

    /** Gold the sender gave the receiver (gifts, red envelopes, in rooms too); null sender: from anyone. */
    static int given(Object senderId, Object receiverId) {
        int gold = 0;
        for (Object o : rows("received_gifts", "t_receiver_id", receiverId)) {
            JSONObject row = (JSONObject) o;
            if (senderId == null || same(row.get("t_sender_id"), senderId)) {
                gold += row.getIntValue("t_gold");
            }
        }
        for (Object o : rows("red_packets", "t_receiver_id", receiverId)) {
            JSONObject row = (JSONObject) o;
            if (senderId == null || same(row.get("t_sender_id"), senderId)) {
                gold += row.getIntValue("t_redpacket_gold");
            }
        }
        for (Object o : rows("blind_gifts", "t_to_user_id", receiverId)) {
            JSONObject row = (JSONObject) o;
            if (senderId == null || same(row.get("t_user_id"), senderId)) {
                gold += row.getIntValue("t_gold");
            }
        }
        return gold;
    }

    /** Gold the sender gave anyone. */
    static int sent(Object senderId) {
        int gold = 0;
        for (Object o : rows("received_gifts", "t_sender_id", senderId)) {
            gold += ((JSONObject) o).getIntValue("t_gold");
        }
        for (Object o : rows("red_packets", "t_sender_id", senderId)) {
            gold += ((JSONObject) o).getIntValue("t_redpacket_gold");
        }
        for (Object o : rows("blind_gifts", "t_user_id", senderId)) {
            gold += ((JSONObject) o).getIntValue("t_gold");
        }
        return gold;
    }

    /** 0 is VIP, 1 is not (a user with no VIP mark is not). */
    static int vip(JSONObject user) {
        return user.containsKey("t_is_vip") ? user.getIntValue("t_is_vip") : 1;
    }

    /** A user as a row of a follow or fans list. */
    static JSONObject focusRow(JSONObject user) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"t_id", "t_nickName", "t_handImg", "t_age", "t_sex", "t_city", "t_autograph", "t_onLine"}) {
            row.put(key, user.get(key));
        }
        return row;
    }

    /** Gives num of the gift from the caller to the receiver: -1 when the gold is short. */
    static String giveGift(JSONObject user, JSONObject param) {
        JSONObject receiver = Db.find("users", "t_id", param.getString("coverConsumeUserId"));
        JSONObject gift = Db.find("gifts", "t_gift_id", param.getString("giftId"));
        if (receiver == null || gift == null) {
            return LocalServer.chatReply(0, "礼物或用户不存在", null);
        }
        int num = Math.max(1, param.getIntValue("giftNum"));
        int cost = gift.getIntValue("t_gift_gold") * num;
        JSONObject wallet = WalletApi.wallet(user.get("t_id"));
        if (wallet.getIntValue("t_gold") < cost) {
            return LocalServer.chatReply(-1, "金币不足", null);
        }
        WalletApi.record(wallet, "t_gold", -cost);
        WalletApi.record(WalletApi.wallet(receiver.get("t_id")), "t_income", cost);
        JSONObject row = new JSONObject(true);
        row.put("t_receiver_id", receiver.get("t_id"));
        row.put("t_sender_id", user.get("t_id"));
        row.put("t_gift_name", gift.get("t_gift_name"));
        row.put("t_gift_still_url", gift.get("t_gift_still_url"));
        row.put("t_amount", num);
        row.put("t_gold", cost);
        row.put("t_consume_type", 5);
        row.put("t_create_time", WalletApi.now());
        Db.table("received_gifts").add(row);
        return LocalServer.chatReply(1, "赠送成功", null);
    }

    /** Unlocks a private photo or video for its price; 2 when the caller may already see it. */
    static String unlock(JSONObject param, String idKey, boolean byVip) {
        JSONObject user = ChatApi.user(param);
        if (user == null) {
            return LocalServer.chatReply(-1, "请重新登录", null);
        }
        JSONObject album = Db.find("albums", "t_id", param.getString(idKey));
        if (album == null) {
            return LocalServer.chatReply(0, "文件不存在", null);
        }
        if (album.getIntValue("t_is_private") == 0 || same(album.get("t_user_id"), user.get("t_id"))
                || seen(user.get("t_id"), album.get("t_id"))) {
            return LocalServer.chatReply(2, "", null);
        }
        if (byVip) {
            if (vip(user) != 0) {
                return LocalServer.chatReply(0, "请先开通VIP", null);
            }
        } else {
            JSONObject wallet = WalletApi.wallet(user.get("t_id"));
            int cost = album.getIntValue("t_money");
            if (wallet.getIntValue("t_gold") < cost) {
                return LocalServer.chatReply(0, "金币不足", null);
            }
            WalletApi.record(wallet, "t_gold", -cost);
            WalletApi.record(WalletApi.wallet(album.get("t_user_id")), "t_income", cost);
        }
        JSONObject row = new JSONObject(true);
        row.put("t_user_id", user.get("t_id"));
        row.put("t_album_id", album.get("t_id"));
        row.put("t_gold", byVip ? 0 : album.getIntValue("t_money"));
        Db.table("album_unlocks").add(row);
        return LocalServer.chatReply(1, byVip ? "" : "解锁成功", null);
    }

    static boolean seen(Object userId, Object albumId) {
        for (Object o : rows("album_unlocks", "t_user_id", userId)) {
            if (same(((JSONObject) o).get("t_album_id"), albumId)) {
                return true;
            }
        }
        return false;
    }

    /** The caller's verification row, or null before any submission. */
    static JSONObject identification(JSONObject user) {
        return Db.find("identifications", "t_user_id", user.get("t_id"));
    }

    static void register() {
        // VerifyBean{t_certification_type}: 0 in review, 1 passed, 2 rejected; status 0 when the
        // user never submitted.
        ChatApi.add("getUserIsIdentification", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject row = identification(user);
                if (row == null) {
                    return LocalServer.chatReply(0, "未实名认证", null);
                }
                JSONObject bean = new JSONObject();
                bean.put("t_certification_type", row.getIntValue("t_certification_type"));
                return LocalServer.chatReply(1, "", bean);
            }
        });
        // A new submission (or a resubmission after a rejection) goes into review.
        ChatApi.add("submitIdentification", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String card = param.getString("t_card_img");
                String self = param.getString("t_self_img");
                if (card == null || card.isEmpty() || self == null || self.isEmpty()) {
                    return LocalServer.chatReply(0, "请上传身份证照片和自拍照", null);
                }
                JSONObject row = identification(user);
                if (row != null && row.getIntValue("t_certification_type") == 1) {
                    return LocalServer.chatReply(0, "已通过实名认证", null);
                }
                if (row == null) {
                    row = new JSONObject();
                    row.put("t_user_id", user.get("t_id"));
                    Db.table("identifications").add(row);
                }
                row.put("t_certification_type", 0);
                row.put("t_card_img", card);
                row.put("t_self_img", self);
                return LocalServer.chatReply(1, "提交成功，请等待审核", null);
            }
        });
        // Only a verified user becomes an adviser, once.
        ChatApi.add("applyBroker", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject row = identification(user);
                if (row == null || row.getIntValue("t_certification_type") != 1) {
                    return LocalServer.chatReply(0, "请先通过实名认证", null);
                }
                if (Db.find("brokers", "t_user_id", user.get("t_id")) != null) {
                    return LocalServer.chatReply(0, "您已是婚恋顾问", null);
                }
                JSONObject broker = new JSONObject();
                broker.put("t_user_id", user.get("t_id"));
                Db.table("brokers").add(broker);
                return LocalServer.chatReply(1, "申请成功，您已成为婚恋顾问", null);
            }
        });
        // Status 1 when userId is an adviser.
        ChatApi.add("getIsBroker", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                boolean broker = Db.find("brokers", "t_user_id", param.getString("userId")) != null;
                return LocalServer.chatReply(broker ? 1 : 0, broker ? "" : "您还不是红娘", broker ? 1 : 0);
            }
        });
        ChatApi.add("addFeedback", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String content = param.getString("content");
                if (content == null || content.trim().isEmpty()) {
                    return LocalServer.chatReply(0, "请输入反馈内容", null);
                }
                JSONObject row = new JSONObject();
                row.put("t_user_id", user.get("t_id"));
                row.put("t_content", content);
                row.put("t_phone", param.getString("t_phone"));
                row.put("t_img_url", param.getString("t_img_url"));
                row.put("t_create_time", System.currentTimeMillis());
                Db.table("feedbacks").add(row);
                return LocalServer.chatReply(1, "提交成功，感谢您的反馈", null);
            }
        });
        ChatApi.add("getHelpList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                return LocalServer.chatReply(1, "", new JSONArray(Db.table("helps")));
            }
        });
        // A profile page: the user's data and partner requirements, fans, whether the caller follows,
        // covers and prices.
        ChatApi.add("getUserData", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject actor = Db.find("users", "t_id", param.getString("coverUserId"));
                if (actor == null) {
                    return LocalServer.chatReply(0, "用户不存在", null);
                }
                JSONObject info = new JSONObject(true);
                for (String key : new String[]{"t_nickName", "t_vocation", "t_city", "t_autograph", "t_handImg", "t_age", "t_sex", "t_onLine", "t_role"}) {
                    info.put(key, actor.get(key));
                }
                for (String key : new String[]{"t_income", "t_edu", "t_gam", "t_op_edu", "t_op_income"}) {
                    info.put(key, actor.getString(key) == null ? "" : actor.getString(key));
                }
                for (String key : new String[]{"isCertification", "t_op_age", "t_op_height"}) {
                    info.put(key, actor.getIntValue(key));
                }
                info.put("t_idcard", HomeApi.idcard(actor));
                info.put("t_is_vip", vip(actor));
                info.put("totalCount", rows("follows", "t_cover_user_id", actor.get("t_id")).size());
                info.put("isFollow", following(user.get("t_id"), actor.get("t_id")) ? 1 : 0);
                JSONObject broker = Db.find("brokers", "t_user_id", actor.get("t_id"));
                info.put("groupId", broker == null ? 0 : broker.getLongValue("t_group_id"));
                info.put("lunbotu", rows("covers", "t_user_id", actor.get("t_id")));
                info.put("anchorSetup", rows("anchor_setups", "t_user_id", actor.get("t_id")));
                return LocalServer.chatReply(1, "", info);
            }
        });
        // The user card of userId: data, fans and the gold received (an anchor) or given.
        ChatApi.add("getUserIndexData", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject card = new JSONObject(true);
                for (String key : new String[]{"t_handImg", "t_nickName", "t_age", "t_vocation", "t_city", "t_autograph", "t_role"}) {
                    card.put(key, user.get(key));
                }
                card.put("t_idcard", String.valueOf(HomeApi.idcard(user)));
                card.put("followCount", rows("follows", "t_cover_user_id", user.get("t_id")).size());
                card.put("totalMoney", user.getIntValue("t_role") == 1 ? given(null, user.get("t_id")) : sent(user.get("t_id")));
                return LocalServer.chatReply(1, "", card);
            }
        });
        // The card of converUserId with totalMoney = the gold the caller gave them.
        ChatApi.add("getConverUserIndexData", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject other = Db.find("users", "t_id", param.getString("converUserId"));
                if (other == null) {
                    return LocalServer.chatReply(0, "用户不存在", null);
                }
                JSONObject bean = new JSONObject(true);
                for (String key : new String[]{"t_nickName", "t_handImg", "t_age", "t_city"}) {
                    bean.put(key, other.get(key));
                }
                bean.put("totalMoney", given(user.get("t_id"), other.get("t_id")));
                return LocalServer.chatReply(1, "", bean);
            }
        });
        ChatApi.add("saveFollow", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject cover = Db.find("users", "t_id", param.getString("coverFollowUserId"));
                if (cover == null || same(cover.get("t_id"), user.get("t_id"))) {
                    return LocalServer.chatReply(0, "不能关注该用户", null);
                }
                if (following(user.get("t_id"), cover.get("t_id"))) {
                    return LocalServer.chatReply(1, "已关注过该用户", null);
                }
                JSONObject row = new JSONObject(true);
                row.put("t_user_id", user.get("t_id"));
                row.put("t_cover_user_id", cover.get("t_id"));
                Db.table("follows").add(0, row);
                return LocalServer.chatReply(1, "关注成功", null);
            }
        });
        ChatApi.add("getSpecifyUserFollow", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                return LocalServer.chatReply(1, "", following(user.get("t_id"), param.getString("coverFollow")) ? 1 : 0);
            }
        });
        // The users the caller follows, newest first.
        ChatApi.add("getFollowList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONArray list = new JSONArray();
                for (Object o : rows("follows", "t_user_id", user.get("t_id"))) {
                    list.add(focusRow(Db.find("users", "t_id", ((JSONObject) o).get("t_cover_user_id"))));
                }
                return LocalServer.chatReply(1, "", ChatApi.page(list, param.getIntValue("page")));
            }
        });
        // The users who follow the caller, newest first.
        ChatApi.add("getFansList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONArray list = new JSONArray();
                for (Object o : rows("follows", "t_cover_user_id", user.get("t_id"))) {
                    list.add(focusRow(Db.find("users", "t_id", ((JSONObject) o).get("t_user_id"))));
                }
                return LocalServer.chatReply(1, "", ChatApi.page(list, param.getIntValue("page")));
            }
        });
        ChatApi.add("getGiftList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return ChatApi.user(param) == null ? ChatApi.expired()
                        : LocalServer.chatReply(1, "", new JSONArray(Db.table("gifts")));
            }
        });
        ChatApi.add("getGiftById", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return ChatApi.user(param) == null ? ChatApi.expired()
                        : LocalServer.chatReply(1, "", rows("gifts", "t_gift_id", param.getString("giftId")));
            }
        });
        ChatApi.add("userGiveGift", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                return user == null ? ChatApi.expired() : giveGift(user, param);
            }
        });
        // Gold from the caller's balance as a red packet the receiver opens in the wallet.
        ChatApi.add("sendRedEnvelope", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject receiver = Db.find("users", "t_id", param.getString("coverConsumeUserId"));
                int gold = param.getIntValue("gold");
                if (receiver == null || gold <= 0) {
                    return LocalServer.chatReply(0, "红包无效", null);
                }
                JSONObject wallet = WalletApi.wallet(user.get("t_id"));
                if (wallet.getIntValue("t_gold") < gold) {
                    return LocalServer.chatReply(-1, "金币不足", null);
                }
                WalletApi.record(wallet, "t_gold", -gold);
                JSONObject red = new JSONObject(true);
                red.put("t_id", Db.table("red_packets").size() + 1);
                red.put("t_receiver_id", receiver.get("t_id"));
                red.put("t_sender_id", user.get("t_id"));
                red.put("t_redpacket_gold", gold);
                red.put("t_redpacket_content", "红包");
                red.put("t_redpacket_type", 2);
                red.put("t_is_receive", 0);
                red.put("t_create_time", WalletApi.now());
                Db.table("red_packets").add(red);
                return LocalServer.chatReply(1, "发送成功", null);
            }
        });
        ChatApi.add("saveComplaint", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String comment = param.getString("comment");
                if (Db.find("users", "t_id", param.getString("coverUserId")) == null || comment == null || comment.isEmpty()) {
                    return LocalServer.chatReply(0, "举报失败", null);
                }
                JSONObject row = new JSONObject(true);
                row.put("t_user_id", user.get("t_id"));
                row.put("t_cover_user_id", param.getIntValue("coverUserId"));
                row.put("t_comment", comment);
                row.put("t_create_time", WalletApi.now());
                Db.table("complaints").add(row);
                return LocalServer.chatReply(1, "举报成功，我们会尽快处理", null);
            }
        });
        // The photos (t_file_type 0) and videos (1) of coverUserId; is_see 1 once the caller may see a
        // private one.
        ChatApi.add("getActorVideoList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject actor = Db.find("users", "t_id", param.getString("coverUserId"));
                JSONArray list = new JSONArray();
                for (Object o : rows("albums", "t_user_id", param.getString("coverUserId"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll((JSONObject) o);
                    row.put("t_nickName", actor.get("t_nickName"));
                    row.put("t_handImg", actor.get("t_handImg"));
                    row.put("is_see", same(actor.get("t_id"), user.get("t_id")) || seen(user.get("t_id"), row.get("t_id")) ? 1 : 0);
                    list.add(row);
                }
                return LocalServer.chatReply(1, "", list);
            }
        });
        ChatApi.add("seeImgConsume", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return unlock(param, "photoId", false);
            }
        });
        ChatApi.add("seeVideoConsume", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return unlock(param, "videoId", false);
            }
        });
        ChatApi.add("vipSeeData", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return unlock(param, "sourceId", true);
            }
        });
        // Joins the IM group the adviser anchorId owns (IM user names are the ids + 10000).
        ChatApi.add("applyJoinBlindGroup", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String owner = String.valueOf(param.getIntValue("anchorId") + 10000);
                String me = String.valueOf(user.getIntValue("t_id") + 10000);
                JSONObject group = Db.find("im_groups", "owner", owner);
                if (group == null) {
                    return LocalServer.chatReply(0, "该用户还没有单身团", null);
                }
                JSONArray members = group.getJSONArray("members");
                if (members.contains(me)) {
                    return LocalServer.chatReply(0, "您已在该单身团中", null);
                }
                members.add(me);
                return LocalServer.chatReply(1, "加入单身团成功", null);
            }
        });
    }
}
