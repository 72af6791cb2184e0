/*
 * Answers the wallet, order, withdraw, invite and affiliate calls from in-memory tables, and
 * builds its payment answers itself, so neither WeChat Pay nor Alipay holds an order behind them.
 */
package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the app server's wallet endpoints: balances and income, red packets, recharge and
 * VIP orders (made and kept unpaid: the payment services can't be had, and nothing here marks an
 * order paid), withdraw requests and accounts, gold records, received gifts, invite earnings and
 * the CPS affiliate.
 */
public class WalletApi {

    static JSONObject wallet(Object userId) {
        JSONObject wallet = Db.find("wallets", "t_user_id", userId);
        if (wallet == null) {
            wallet = new JSONObject(true);
            wallet.put("t_user_id", Integer.valueOf(String.valueOf(userId)));
            wallet.put("t_gold", 0);
            wallet.put("t_income", 0);
            wallet.put("t_account_number", "");
            wallet.put("t_real_name", "");
            Db.table("wallets").add(wallet);
        }
        return wallet;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Moves the user's gold (balance) by gold and keeps the record of it. */
    static void record(JSONObject wallet, String column, int gold) {
        wallet.put(column, wallet.getIntValue(column) + gold);
        JSONObject row = new JSONObject(true);
        row.put("t_user_id", wallet.get("t_user_id"));
        row.put("totalGold", gold);
        row.put("t_change_time", now());
        Db.table("gold_records").add(row);
    }

    /** An unpaid order for a package; what the payment service is handed to pay it. */
    static String order(JSONObject user, String kind, JSONObject setMeal, String payType) {
        if (setMeal == null) {
            return LocalServer.chatReply(-1, "套餐不存在", null);
        }
        if (!"0".equals(payType) && !"1".equals(payType)) {
            return LocalServer.chatReply(-1, "支付方式不存在", null);
        }
        JSONArray orders = Db.table("orders");
        JSONObject order = new JSONObject(true);
        String orderNo = "P" + System.currentTimeMillis() + orders.size();
        order.put("t_order_no", orderNo);
        order.put("t_user_id", user.get("t_id"));
        order.put("t_kind", kind);
        order.put("t_setmeal_id", setMeal.get("t_id"));
        order.put("t_money", setMeal.get("t_money"));
        order.put("t_gold", setMeal.get("t_gold"));
        order.put("t_pay_type", payType);
        order.put("t_state", 0);
        order.put("t_create_time", now());
        orders.add(order);
        JSONObject pay = new JSONObject(true);
        if ("0".equals(payType)) {
            // In WeChat Pay, the prepayid comes from WeChat's own order call, and sign is made
            // with the merchant's key over these fields plus a package field. Here prepayid is the
            // local order number, no package is sent, and sign is a Java hash code, so WeChat's
            // app SDK would not take this as a payable order.
            pay.put("appid", "YOUR_WECHAT_APP_ID");
            pay.put("partnerid", "local");
            pay.put("prepayid", orderNo);
            pay.put("noncestr", Long.toHexString(orderNo.hashCode()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", Integer.toHexString((orderNo + setMeal.get("t_money")).hashCode()));
            return LocalServer.chatReply(1, orderNo, pay);
        }
        // Alipay's app SDK expects an order string signed by the merchant that carries app_id,
        // method and biz_content. This unsigned string of three fields is not such an order.
        return LocalServer.chatReply(1, orderNo, "out_trade_no=" + orderNo + "&total_amount=" + setMeal.get("t_money")
                + "&subject=" + kind);
    }

    static void register() {
        // The caller's gold balance, income and the red packets not yet received.
        ChatApi.add("getQueryUserBalance", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject wallet = wallet(user.get("t_id"));
                int red = 0;
                for (Object o : ProfileApi.rows("red_packets", "t_receiver_id", user.get("t_id"))) {
                    red += ((JSONObject) o).getIntValue("t_is_receive") == 0 ? 1 : 0;
                }
                JSONObject balance = new JSONObject(true);
                balance.put("amount", wallet.getIntValue("t_gold"));
                balance.put("income", wallet.getIntValue("t_income"));
                balance.put("redCount", red);
                return LocalServer.chatReply(1, "", balance);
            }
        });
        // Opens every red packet sent to the caller: their gold goes to the balance.
        ChatApi.add("receiveRedPacket", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject received = new JSONObject(true);
                int gold = 0;
                for (Object o : ProfileApi.rows("red_packets", "t_receiver_id", user.get("t_id"))) {
                    JSONObject red = (JSONObject) o;
                    if (red.getIntValue("t_is_receive") == 0) {
                        red.put("t_is_receive", 1);
                        gold += red.getIntValue("t_redpacket_gold");
                        received = red;
                    }
                }
                if (gold == 0) {
                    return LocalServer.chatReply(0, "没有可领取的红包", null);
                }
                record(wallet(user.get("t_id")), "t_gold", gold);
                JSONObject bean = new JSONObject(true);
                bean.put("t_create_time", received.get("t_create_time"));
                bean.put("t_redpacket_content", received.get("t_redpacket_content"));
                bean.put("t_redpacket_gold", gold);
                bean.put("t_redpacket_type", received.get("t_redpacket_type"));
                return LocalServer.chatReply(1, "领取成功", bean);
            }
        });
        ChatApi.add("getRechargeList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return ChatApi.user(param) == null ? ChatApi.expired()
                        : LocalServer.chatReply(1, "", Db.table("charge_list"));
            }
        });
        ChatApi.add("getVIPSetMealList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return ChatApi.user(param) == null ? ChatApi.expired()
                        : LocalServer.chatReply(1, "", Db.table("vip_list"));
            }
        });
        // Orders: payType 0 WeChat, 1 Alipay.
        ChatApi.add("goldStoreValue", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                return user == null ? ChatApi.expired() : order(user, "gold",
                        Db.find("charge_list", "t_id", param.getString("setMealId")), param.getString("payType"));
            }
        });
        ChatApi.add("vipStoreValue", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                return user == null ? ChatApi.expired() : order(user, "vip",
                        Db.find("vip_list", "t_id", param.getString("setMealId")), param.getString("payType"));
            }
        });
        // Withdrawable income and the ways it can be paid out.
        ChatApi.add("getPutforwardData", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject data = new JSONObject(true);
                data.put("totalMoney", wallet(user.get("t_id")).getIntValue("t_income"));
                data.put("data", Db.table("withdraw_ways"));
                return LocalServer.chatReply(1, "", data);
            }
        });
        ChatApi.add("modifyPutForwardData", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String account = param.getString("t_account_number");
                String name = param.getString("t_real_name");
                if (account == null || account.trim().isEmpty() || name == null || name.trim().isEmpty()) {
                    return LocalServer.chatReply(-1, "请填写完整的账号信息", null);
                }
                JSONObject wallet = wallet(user.get("t_id"));
                wallet.put("t_account_number", account.trim());
                wallet.put("t_real_name", name.trim());
                return LocalServer.chatReply(1, "保存成功", null);
            }
        });
        // A withdraw request of t_money roses of income: -1 more than the income, -2 no account.
        ChatApi.add("confirmPutforward", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject wallet = wallet(user.get("t_id"));
                int money;
                try {
                    money = Integer.parseInt(param.getString("t_money"));
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (money <= 0) {
                    return LocalServer.chatReply(0, "请输入提现数量", null);
                }
                if (money > wallet.getIntValue("t_income")) {
                    return LocalServer.chatReply(-1, "余额不足", null);
                }
                if (wallet.getString("t_account_number").isEmpty()) {
                    return LocalServer.chatReply(-2, "请先设置提现账户", null);
                }
                record(wallet, "t_income", -money);
                JSONObject request = new JSONObject(true);
                request.put("t_user_id", user.get("t_id"));
                request.put("t_money", money);
                request.put("t_account_number", wallet.get("t_account_number"));
                request.put("t_order_state", 0);
                request.put("tTime", now());
                Db.table("withdraws").add(request);
                return LocalServer.chatReply(1, "提现申请已提交", null);
            }
        });
        // The caller's gold records, newest first.
        ChatApi.add("getUserGoldDetails", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONArray records = ProfileApi.rows("gold_records", "t_user_id", user.get("t_id"));
                java.util.Collections.reverse(records);
                return LocalServer.chatReply(1, "", ChatApi.page(records, param.getIntValue("page")));
            }
        });
        ChatApi.add("getReceiveGiftList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONArray gifts = new JSONArray();
                for (Object o : ProfileApi.rows("received_gifts", "t_receiver_id", user.get("t_id"))) {
                    JSONObject gift = ((JSONObject) o).clone();
                    JSONObject sender = Db.find("users", "t_id", gift.get("t_sender_id"));
                    gift.put("t_nickName", sender == null ? "" : sender.getString("t_nickName"));
                    gift.put("t_handImg", sender == null ? "" : sender.getString("t_handImg"));
                    gifts.add(gift);
                }
                return LocalServer.chatReply(1, "", gifts);
            }
        });
        // Invite and earn: the rule, how many the caller invited and what it earned.
        ChatApi.add("getShareTotal", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONArray invited = ProfileApi.rows("invitations", "t_inviter_id", user.get("t_id"));
                int gold = 0;
                for (Object o : invited) {
                    gold += ((JSONObject) o).getIntValue("t_gold");
                }
                JSONObject total = new JSONObject(true);
                total.put("t_award_rules", Db.table("invite_rules").getJSONObject(0).getString("t_award_rules"));
                total.put("totalCount", invited.size());
                total.put("totalGold", gold);
                return LocalServer.chatReply(1, "", total);
            }
        });
        // Inviters by the number of users they invited, most first.
        ChatApi.add("getInviteRanking", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                if (ChatApi.user(param) == null) {
                    return ChatApi.expired();
                }
                JSONArray ranking = new JSONArray();
                for (Object o : Db.table("users")) {
                    JSONObject user = (JSONObject) o;
                    int count = ProfileApi.rows("invitations", "t_inviter_id", user.get("t_id")).size();
                    if (count > 0) {
                        JSONObject man = new JSONObject(true);
                        man.put("t_id", user.get("t_id"));
                        man.put("t_nickName", user.get("t_nickName"));
                        man.put("t_handImg", user.get("t_handImg"));
                        man.put("totalCount", count);
                        int at = 0;
                        while (at < ranking.size() && ranking.getJSONObject(at).getIntValue("totalCount") >= count) {
                            at++;
                        }
                        ranking.add(at, man);
                    }
                }
                return LocalServer.chatReply(1, "", ranking);
            }
        });
        // The caller's share link in m_strMessage (a GET with userId, as the app asks it).
        LocalServer.route("/app/getShareUrl.html", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                String userId = form.get("userId");
                if (Db.find("users", "t_id", userId) == null) {
                    return ChatApi.expired();
                }
                return LocalServer.chatReply(1, "http://share.example/share/jumpShare.html?userId=" + userId, null);
            }
        });
        // CPS affiliate application: every field given, a commission of 1 to 100 percent, once.
        ChatApi.add("applyCps", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                if (Db.find("cps_users", "t_user_id", user.get("t_id")) != null) {
                    return LocalServer.chatReply(-1, "您已申请过推广", null);
                }
                String[] fields = {"t_channel_name", "t_channel_web", "t_active_number", "t_withdraw_way",
                        "t_real_name", "t_account", "t_contact"};
                JSONObject cps = new JSONObject(true);
                cps.put("t_user_id", user.get("t_id"));
                for (String field : fields) {
                    String value = param.getString(field);
                    if (value == null || value.trim().isEmpty()) {
                        return LocalServer.chatReply(0, "请填写完整的申请信息", null);
                    }
                    cps.put(field, value.trim());
                }
                int percent = param.getIntValue("t_percent");
                if (percent < 1 || percent > 100) {
                    return LocalServer.chatReply(0, "分成比例不正确", null);
                }
                cps.put("t_percent", percent);
                Db.table("cps_users").add(cps);
                return LocalServer.chatReply(1, "申请成功", null);
            }
        });
        // The affiliate's dashboard: -1 when the caller is not one.
        ChatApi.add("getCpsInfo", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject cps = Db.find("cps_users", "t_user_id", user.get("t_id"));
                if (cps == null) {
                    return LocalServer.chatReply(-1, "您还不是推广员", null);
                }
                JSONArray referrals = ProfileApi.rows("cps_referrals", "t_cps_user_id", user.get("t_id"));
                int earn = 0;
                int settled = 0;
                for (Object o : referrals) {
                    JSONObject referral = (JSONObject) o;
                    earn += referral.getIntValue("t_devote_value");
                    settled += referral.getIntValue("t_settled");
                }
                JSONObject info = new JSONObject(true);
                info.put("t_nickName", user.get("t_nickName"));
                info.put("t_handImg", user.get("t_handImg"));
                info.put("t_sex", user.get("t_sex"));
                info.put("t_contact", cps.get("t_contact"));
                info.put("userTotal", referrals.size());
                info.put("earnTotal", earn);
                info.put("haveCount", settled);
                info.put("notCount", referrals.size() - settled);
                info.put("url", "http://share.example/share/jumpShare.html?userId=" + user.get("t_id"));
                info.put("code", String.valueOf(user.get("t_id")));
                return LocalServer.chatReply(1, "", info);
            }
        });
        ChatApi.add("getCpsUserList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONArray users = new JSONArray();
                for (Object o : ProfileApi.rows("cps_referrals", "t_cps_user_id", user.get("t_id"))) {
                    JSONObject referral = (JSONObject) o;
                    JSONObject referred = Db.find("users", "t_id", referral.get("t_user_id"));
                    JSONObject row = new JSONObject(true);
                    row.put("t_nickName", referred.get("t_nickName"));
                    row.put("t_handImg", referred.get("t_handImg"));
                    row.put("t_devote_value", referral.get("t_devote_value"));
                    users.add(row);
                }
                return LocalServer.chatReply(1, "", ChatApi.page(users, param.getIntValue("page")));
            }
        });
    }
}
