package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the chat API server's accounts: SMS codes (through {@link Sms}), register, log in
 * by password or by SMS code, reset the password; and the own profile: getPersonalData,
 * updatePersonalData, getNickRepeat, getLabelList. Accounts are rows of the "users" table.
 */
public class AccountApi {
    private static final Random random = new Random();

    static void register() {
        // A 6-digit code for the phone, valid until used.
        ChatApi.add("sendVerifyCode", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                String phone = param.getString("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return LocalServer.chatReply(-1, "手机号码错误", null);
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                JSONObject row = Db.find("codes", "phone", phone);
                if (row == null) {
                    row = new JSONObject();
                    row.put("phone", phone);
                    Db.table("codes").add(row);
                }
                row.put("code", code);
                Sms.send(phone, code);
                return LocalServer.chatReply(1, "发送成功", null);
            }
        });
        ChatApi.add("register", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                String phone = param.getString("phone");
                if (!useCode(phone, param.getString("verifyCode"))) {
                    return LocalServer.chatReply(-1, "验证码错误", null);
                }
                if (Db.find("users", "t_phone", phone) != null) {
                    return LocalServer.chatReply(-1, "该手机号已注册", null);
                }
                JSONObject user = new JSONObject(true);
                user.put("t_id", ShopOrderApi.nextId("users", "t_id"));
                user.put("t_phone", phone);
                user.put("t_sex", 0);
                user.put("t_role", 0);
                user.put("t_is_vip", 1);
                user.put("password", param.getString("password"));
                Db.table("users").add(user);
                return login(user);
            }
        });
        ChatApi.add("login", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = Db.find("users", "t_phone", param.getString("phone"));
                String password = param.getString("password");
                if (user == null || password == null || !password.equals(user.getString("password"))) {
                    return LocalServer.chatReply(-1, "手机号或密码错误", null);
                }
                return login(user);
            }
        });
        ChatApi.add("loginByCode", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                String phone = param.getString("phone");
                if (!useCode(phone, param.getString("verifyCode"))) {
                    return LocalServer.chatReply(-1, "验证码错误", null);
                }
                JSONObject user = Db.find("users", "t_phone", phone);
                if (user == null) {
                    return LocalServer.chatReply(-1, "该手机号未注册", null);
                }
                return login(user);
            }
        });
        ChatApi.add("resetPassword", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                String phone = param.getString("phone");
                if (!useCode(phone, param.getString("verifyCode"))) {
                    return LocalServer.chatReply(-1, "验证码错误", null);
                }
                JSONObject user = Db.find("users", "t_phone", phone);
                if (user == null) {
                    return LocalServer.chatReply(-1, "该手机号未注册", null);
                }
                user.put("password", param.getString("password"));
                return LocalServer.chatReply(1, "修改成功", null);
            }
        });
        // A new phone for the caller's account, proved with a code sent to it.
        ChatApi.add("updatePhone", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String phone = param.getString("phone");
                if (!useCode(phone, param.getString("verifyCode"))) {
                    return LocalServer.chatReply(-1, "验证码错误", null);
                }
                JSONObject other = Db.find("users", "t_phone", phone);
                if (other != null && other != user) {
                    return LocalServer.chatReply(-1, "该手机号已注册", null);
                }
                user.put("t_phone", phone);
                return LocalServer.chatReply(1, "修改成功", null);
            }
        });
        // The caller's own profile: the user's row with its labels and covers.
        ChatApi.add("getPersonalData", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                JSONObject data = new JSONObject(true);
                data.putAll(user);
                data.remove("password");
                data.remove("token");
                JSONArray labels = new JSONArray();
                for (String id : user.getString("lables") == null ? new String[0] : user.getString("lables").split(",")) {
                    JSONObject label = Db.find("labels", "t_id", id);
                    if (label != null) {
                        labels.add(label);
                    }
                }
                data.put("lable", labels);
                data.put("coverList", BlindApi.covers(user.getIntValue("t_id")));
                return LocalServer.chatReply(1, "", data);
            }
        });
        // Sets the profile fields given (partner requirements t_op_* as well); a cover list or a
        // head photo replaces the old one only when given.
        ChatApi.add("updatePersonalData", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                JSONObject user = ChatApi.user(param);
                if (user == null) {
                    return ChatApi.expired();
                }
                String nick = param.getString("t_nickName");
                if (nick != null && !nickFree(nick, user)) {
                    return LocalServer.chatReply(-1, "昵称已存在", null);
                }
                // the cover photos are the user's rows of the covers table
                String coverImg = param.getString("coverImg");
                if (coverImg != null && !coverImg.isEmpty()) {
                    Db.table("covers").removeAll(BlindApi.covers(user.getIntValue("t_id")));
                    for (String url : coverImg.split(",")) {
                        if (!url.isEmpty()) {
                            JSONObject cover = new JSONObject(true);
                            cover.put("t_user_id", user.getIntValue("t_id"));
                            cover.put("t_img_url", url);
                            cover.put("t_first", url.equals(param.getString("t_first")) ? 0 : 1);
                            Db.table("covers").add(cover);
                        }
                    }
                }
                for (String key : param.keySet()) {
                    String value = param.getString(key);
                    if (key.equals("userId") || value == null || value.isEmpty() && (key.equals("coverImg")
                            || key.equals("t_first") || key.equals("t_handImg") || key.equals("t_phone"))) {
                        continue;
                    }
                    if (key.matches("t_(op_)?(age|height|weight)")) {
                        user.put(key, value.isEmpty() ? 0 : Double.valueOf(value));
                    } else {
                        user.put(key, value);
                    }
                }
                return LocalServer.chatReply(1, "修改成功", null);
            }
        });
        // true when no other user has the nickname.
        ChatApi.add("getNickRepeat", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return LocalServer.chatReply(1, "", nickFree(param.getString("nickName"), ChatApi.user(param)));
            }
        });
        ChatApi.add("getLabelList", new ChatApi.Call() {
            @Override
            public String answer(JSONObject param) {
                return LocalServer.chatReply(1, "", Db.table("labels"));
            }
        });
    }

    private static boolean nickFree(String nick, JSONObject self) {
        JSONObject other = Db.find("users", "t_nickName", nick);
        return other == null || other == self;
    }

    /** True when the code is the one last sent to the phone; it can't be used again. */
    private static boolean useCode(String phone, String code) {
        JSONObject row = Db.find("codes", "phone", phone);
        if (row == null || code == null || !code.equals(row.getString("code"))) {
            return false;
        }
        Db.table("codes").remove(row);
        return true;
    }

    /** A new token for the user (the shop API's too) and the logged-in user for the app. */
    private static String login(JSONObject user) {
        user.put("token", UUID.randomUUID().toString());
        JSONObject shopUser = Db.find("shop_users", "user_id", user.get("t_id"));
        if (shopUser == null) {
            shopUser = new JSONObject(true);
            shopUser.put("user_id", user.getIntValue("t_id"));
            shopUser.put("user_money", "0.00");
            shopUser.put("pay_points", "0");
            shopUser.put("pay_password", "");
            Db.table("shop_users").add(shopUser);
        }
        shopUser.put("token", user.getString("token"));
        shopUser.put("nickname", user.getString("t_nickName"));
        JSONObject info = new JSONObject(true);
        info.put("t_id", user.getIntValue("t_id"));
        info.put("t_sex", user.getIntValue("t_sex"));
        info.put("t_role", user.getIntValue("t_role"));
        info.put("t_is_vip", ProfileApi.vip(user));
        info.put("headUrl", user.getString("t_handImg"));
        info.put("nickName", user.getString("t_nickName"));
        info.put("phone", user.getString("t_phone"));
        info.put("token", user.getString("token"));
        return LocalServer.chatReply(1, "登录成功", info);
    }
}
