package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's chat API server: form POSTs with one field "param" (plain JSON of the
 * parameters); replies {"m_istatus","m_strMessage","m_object"}, 1 = success, pages of 10.
 */
public class ChatApi {
    static final int PAGE_SIZE = 10;

    /** One chat endpoint: the decoded param in, the reply body out. */
    public interface Call {
        String answer(JSONObject param);
    }

    /** Registers a chat endpoint under /app/<name>.html. */
    public static void add(String name, final Call call) {
        LocalServer.route("/app/" + name + ".html", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                String param = form.get("param");
                return call.answer(param == null ? new JSONObject() : JSON.parseObject(param));
            }
        });
    }

    /** The caller's account, or null when userId names no user (an expired login: -4). */
    static JSONObject user(JSONObject param) {
        return Db.find("users", "t_id", param.getString("userId"));
    }

    static String expired() {
        return LocalServer.chatReply(-4, "请重新登录", null);
    }

    /** PageBean{pageCount,data}: page (from 1) of the rows. */
    static JSONObject page(List<Object> rows, int page) {
        JSONObject pb = new JSONObject(true);
        pb.put("pageCount", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        pb.put("data", new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size()))));
        return pb;
    }

    static void register() {
        // Offline events of a province ("" = all) that are open, pinned ones (t_sort 1) first.
        add("getOfflineList", new Call() {
            @Override
            public String answer(JSONObject param) {
                if (user(param) == null) {
                    return expired();
                }
                String provincial = param.getString("t_provincial");
                JSONArray rows = new JSONArray();
                for (Object o : Db.table("offlines")) {
                    JSONObject row = (JSONObject) o;
                    if (row.getIntValue("t_enable") == 1 && (provincial == null || provincial.isEmpty()
                            || provincial.equals(row.getString("t_provincial")))) {
                        rows.add(row.getIntValue("t_sort") == 1 ? 0 : rows.size(), row);
                    }
                }
                return LocalServer.chatReply(1, "", page(rows, param.getIntValue("page")));
            }
        });
    }
}
