package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop server's search, flash-sale, coupon wallet, points and customer-service
 * endpoints, answered from shop_goods and shop_categories, seed-shopsearch.json's tables
 * (shop_hot_keywords, shop_topics, shop_topic_admires, shop_flash_sales, shop_service),
 * shop_user_coupons and what the calls change: each search counts for its keyword's heat.
 */
public class ShopSearchApi {

    static final int PAGE = 10;

    /** Rows of page p (1-based; 0 is the first page too). */
    static JSONArray page(List<?> rows, String p) {
        int from = (Math.max(p == null ? 1 : Integer.parseInt(p), 1) - 1) * PAGE;
        JSONArray page = new JSONArray();
        page.addAll(rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size())));
        return page;
    }

    static boolean has(Object text, String keyword) {
        return text != null && String.valueOf(text).contains(keyword);
    }

    /** One more search for the keyword of this type (1 goods, 2 topics). */
    static void searched(int type, String keyword) {
        for (Object o : Db.table("shop_hot_keywords")) {
            JSONObject row = (JSONObject) o;
            if (row.getIntValue("type") == type && row.getString("title").equals(keyword)) {
                row.put("count", row.getIntValue("count") + 1);
                return;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("type", type);
        row.put("title", keyword);
        row.put("count", 1);
        Db.table("shop_hot_keywords").add(row);
    }

    static void register() {
        // The most searched keywords of a type, the most first.
        ShopApi.add("Index/getHotKeywords", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                List<Object> rows = ProfileApi.rows("shop_hot_keywords", "type", form.containsKey("type") ? form.get("type") : "1");
                Collections.sort(rows, new Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        return ((JSONObject) b).getIntValue("count") - ((JSONObject) a).getIntValue("count");
                    }
                });
                return LocalServer.shopReply(1, "", page(rows, "1"));
            }
        });
        // Goods whose name, remark or category has the keyword.
        ShopApi.add("Goods/homeSearchGoods", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                String keyword = form.get("keywords").trim();
                List<Object> rows = new JSONArray();
                for (Object o : Db.table("shop_goods")) {
                    JSONObject goods = (JSONObject) o;
                    JSONObject category = Db.find("shop_categories", "id", goods.get("cat_id"));
                    if (has(goods.get("goods_name"), keyword) || has(goods.get("goods_remark"), keyword)
                            || category != null && has(category.get("mobile_name"), keyword)) {
                        rows.add(goods);
                    }
                }
                if ("1".equals(form.get("p"))) {
                    searched(1, keyword);
                }
                return LocalServer.shopReply(1, "", page(rows, form.get("p")));
            }
        });
        // Topics whose title or content has the search, with their author and whether the caller likes them.
        ShopApi.add("Topics/getTopicsList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                String keyword = form.get("search").trim();
                List<Object> rows = new JSONArray();
                for (Object o : Db.table("shop_topics")) {
                    JSONObject topic = (JSONObject) o;
                    if (has(topic.get("title"), keyword) || has(topic.get("content"), keyword)) {
                        JSONObject card = topic.clone();
                        JSONObject author = Db.find("users", "t_id", topic.get("user_id"));
                        card.put("user_name", author == null ? "" : author.getString("t_nickName"));
                        card.put("head_pic", author == null ? "" : author.getString("t_handImg"));
                        card.put("admire", admirers(topic.get("id")).size());
                        card.put("is_admire", admirers(topic.get("id")).contains(form.get("user_id")) ? 1 : 0);
                        card.put("friend", 0);
                        rows.add(card);
                    }
                }
                if ("1".equals(form.get("p"))) {
                    searched(2, keyword);
                }
                return LocalServer.shopReply(1, "", page(rows, form.get("p")));
            }
        });
        // Likes a topic, or takes the like back.
        ShopApi.add("Topics/addTopicsAdmir", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                for (Object o : Db.table("shop_topic_admires")) {
                    JSONObject row = (JSONObject) o;
                    if (row.getString("topics_id").equals(form.get("topics_id")) && row.getString("user_id").equals(user.getString("user_id"))) {
                        Db.table("shop_topic_admires").remove(row);
                        return LocalServer.shopReply(1, "取消成功", "");
                    }
                }
                JSONObject row = new JSONObject(true);
                row.put("topics_id", form.get("topics_id"));
                row.put("user_id", user.getString("user_id"));
                Db.table("shop_topic_admires").add(row);
                return LocalServer.shopReply(1, "顶成功", "");
            }
        });
        // The flash-sale goods on sale now (type 0) or starting later (type 1), the soonest ending first.
        ShopApi.add("Goods/limitGoods", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                String now = WalletApi.now();
                List<Object> rows = new JSONArray();
                for (Object o : Db.table("shop_flash_sales")) {
                    JSONObject sale = (JSONObject) o;
                    boolean started = sale.getString("start_time").compareTo(now) <= 0;
                    boolean ended = sale.getString("end_time").compareTo(now) <= 0;
                    JSONObject goods = Db.find("shop_goods", "goods_id", sale.get("goods_id"));
                    if (goods != null && !ended && started == "0".equals(form.get("type"))) {
                        JSONObject item = new JSONObject(true);
                        item.put("goods_id", goods.get("goods_id"));
                        item.put("goods_name", goods.get("goods_name"));
                        item.put("original_img", goods.get("original_img"));
                        item.put("shop_price", sale.get("price"));
                        item.put("src_price", goods.get("shop_price"));
                        item.put("end_time", sale.get("end_time"));
                        rows.add(item);
                    }
                }
                Collections.sort(rows, new Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        return ((JSONObject) a).getString("end_time").compareTo(((JSONObject) b).getString("end_time"));
                    }
                });
                return LocalServer.shopReply(1, "", page(rows, form.get("p")));
            }
        });
        // The caller's coupons of a state (type 3: all, 0 unused, 1 used, 2 expired) and the count of each state.
        ShopApi.add("User/getCouponList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                int[] counts = new int[3];
                List<Object> rows = new JSONArray();
                for (Object o : Db.table("shop_user_coupons")) {
                    JSONObject coupon = (JSONObject) o;
                    if (coupon.getString("user_id").equals(user.getString("user_id"))) {
                        counts[coupon.getIntValue("status")]++;
                        if ("3".equals(form.get("type")) || coupon.getString("status").equals(form.get("type"))) {
                            JSONObject row = coupon.clone();
                            row.put("type", coupon.getIntValue("status"));
                            rows.add(row);
                        }
                    }
                }
                JSONObject count = new JSONObject(true);
                count.put("coupon_all_count", counts[0] + counts[1] + counts[2]);
                count.put("coupon_can_use_count", counts[0]);
                count.put("coupon_used_count", counts[1]);
                count.put("coupon_over_count", counts[2]);
                JSONObject result = new JSONObject(true);
                result.put("list", page(rows, form.get("p")));
                result.put("count", count);
                return LocalServer.shopReply(1, "", result);
            }
        });
        // The caller's shop account: money and points.
        ShopApi.add("User/userInfo", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONObject info = user.clone();
                info.remove("token");
                info.remove("pay_password");
                return LocalServer.shopReply(1, "", info);
            }
        });
        // The shop's customer-service IM account.
        ShopApi.add("Index/serviceInfo", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject service = Db.table("shop_service").getJSONObject(0);
                return LocalServer.shopReply(1, "", service);
            }
        });
    }

    static List<String> admirers(Object topicId) {
        List<String> users = new java.util.ArrayList<>();
        for (Object o : Db.table("shop_topic_admires")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("topics_id").equals(String.valueOf(topicId))) {
                users.add(row.getString("user_id"));
            }
        }
        return users;
    }
}
