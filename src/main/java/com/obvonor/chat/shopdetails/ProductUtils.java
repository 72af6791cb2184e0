package com.obvonor.chat.shopdetails;

import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop.SPCollect;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Goods helpers: the collected state and the price of a spec combination.
 */
public class ProductUtils {

    /** True when the goods id is among the user's collected goods (AppManager.collects). */
    public static boolean isCollected(String goodsId) {
        List<SPCollect> collects = AppManager.getInstance().collects;
        if (goodsId == null || collects == null) {
            return false;
        }
        for (SPCollect collect : collects) {
            if (goodsId.equals(collect.getGoods_id())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The price of the chosen item ids in a {"id_id": {price}} map (ids ascending, joined by "_"),
     * or "" when there is none.
     */
    public static String getSpecPrice(JSONObject specPrices, Collection<String> itemIds) {
        if (specPrices == null || itemIds == null) {
            return "";
        }
        List<Integer> ids = new ArrayList<>();
        for (String id : itemIds) {
            ids.add(Integer.parseInt(id));
        }
        Collections.sort(ids);
        StringBuilder key = new StringBuilder();
        for (Integer id : ids) {
            key.append(key.length() == 0 ? "" : "_").append(id);
        }
        JSONObject price = specPrices.optJSONObject(key.toString());
        return price == null ? "" : price.optString("price");
    }
}
