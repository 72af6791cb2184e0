package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the shop server's address book and region endpoints (shop_addsite): regions from
 * seed-shopb.json, addresses added, edited and deleted in the shop_addresses table.
 */
public class ShopOrderApi {

    static void register() {
        // All regions at once; the client caches them and filters by parent id.
        ShopApi.add("User/getRegionList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                return LocalServer.shopReply(1, "", Db.table("shop_regions"));
            }
        });
        // Adds an address, or edits the caller's address_id. A new default clears the others.
        ShopApi.add("User/addAddress", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONArray rows = ShopAreaApi.addressesOf(user);
                JSONObject row;
                if (form.containsKey("address_id")) {
                    row = Db.find("shop_addresses", "address_id", form.get("address_id"));
                    if (row == null || !rows.contains(row)) {
                        return LocalServer.shopReply(-1, "地址不存在", "");
                    }
                } else {
                    row = new JSONObject();
                    int id = 0;
                    for (Object o : Db.table("shop_addresses")) {
                        id = Math.max(id, ((JSONObject) o).getIntValue("address_id"));
                    }
                    row.put("address_id", id + 1);
                    row.put("user_id", user.get("user_id"));
                }
                for (String key : new String[]{"consignee", "mobile", "address", "specific_address", "location",
                        "longitude", "latitude"}) {
                    row.put(key, form.get(key));
                }
                for (String key : new String[]{"province", "city", "district", "is_default"}) {
                    row.put(key, Integer.parseInt(form.get(key)));
                }
                if (row.getIntValue("is_default") == 1 || rows.isEmpty()) {
                    for (Object o : rows) {
                        ((JSONObject) o).put("is_default", 0);
                    }
                    row.put("is_default", 1);
                }
                if (!rows.contains(row)) {
                    Db.table("shop_addresses").add(row);
                }
                return LocalServer.shopReply(1, "保存成功", "");
            }
        });
        ShopApi.add("User/del_address", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONObject row = Db.find("shop_addresses", "address_id", form.get("address_id"));
                if (row == null || !ShopAreaApi.addressesOf(user).contains(row)) {
                    return LocalServer.shopReply(-1, "地址不存在", "");
                }
                Db.table("shop_addresses").remove(row);
                return LocalServer.shopReply(1, "删除成功", "");
            }
        });
    }
}
