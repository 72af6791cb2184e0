package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the chat API server's profile endpoints: identity verification and the matchmaking
 * adviser application, feedback and the help centre.
 */
public class ProfileApi {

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
                return LocalServer.chatReply(broker ? 1 : 0, "", null);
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
    }
}
