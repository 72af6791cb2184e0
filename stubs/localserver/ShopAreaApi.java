package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the shop server's endpoints (the shop* packages): articles, goods, carts, orders,
 * addresses, payments, answered from the tables of seed-shop.json and what the calls change.
 */
public class ShopAreaApi {

    static void register() {
        // The help centre's articles of one category.
        ShopApi.add("Article/articleList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONArray rows = new JSONArray();
                for (Object o : Db.table("shop_articles")) {
                    JSONObject row = (JSONObject) o;
                    if (row.getString("cat_id").equals(form.get("cat_id"))) {
                        JSONObject item = new JSONObject(true);
                        item.put("article_id", row.get("article_id"));
                        item.put("title", row.get("title"));
                        rows.add(item);
                    }
                }
                return LocalServer.shopReply(1, "", rows);
            }
        });
        // One article's head; [] when there is no such article.
        ShopApi.add("Article/getArticleInfo", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject row = Db.find("shop_articles", "article_id", form.get("article_id"));
                if (row == null) {
                    return LocalServer.shopReply(1, "", new JSONArray());
                }
                JSONObject info = new JSONObject(true);
                info.put("article_id", row.get("article_id"));
                info.put("title", row.get("title"));
                return LocalServer.shopReply(1, "", info);
            }
        });
        // The article pages the web view opens: Api/Article/index/article_id/<id>.
        for (Object o : Db.table("shop_articles")) {
            final JSONObject row = (JSONObject) o;
            ShopApi.add("Article/index/article_id/" + row.get("article_id"), new LocalServer.Route() {
                @Override
                public String answer(Map<String, String> form) {
                    return "<html><body><h3>" + row.getString("title") + "</h3><p>" + row.getString("content")
                            + "</p></body></html>";
                }
            });
        }
    }
}
