package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the shop server's endpoints (the shop* packages): articles, goods, carts, orders,
 * addresses, payments, answered from the tables of seed-shop.json and what the calls change.
 */
public class ShopAreaApi {

    /** The calling shop user (form user_id, with its token when one is sent), or null. */
    static JSONObject user(Map<String, String> form) {
        JSONObject user = Db.find("shop_users", "user_id", form.get("user_id"));
        String token = form.get("token");
        if (user == null || (token != null && !token.isEmpty() && !token.equals(user.getString("token")))) {
            return null;
        }
        return user;
    }

    static String unlogged() {
        return LocalServer.shopReply(-100, "请先登录", "");
    }

    static BigDecimal money(Object value) {
        return new BigDecimal(String.valueOf(value));
    }

    static JSONArray cartOf(Object userId) {
        return ProfileApi.rows("shop_carts", "user_id", userId);
    }

    /** Puts num of a goods item (with its spec, "" for none) into the user's cart. */
    static String addToCart(JSONObject user, String goodsId, int num, String specKey) {
        JSONObject goods = Db.find("shop_goods", "goods_id", goodsId);
        if (goods == null) {
            return LocalServer.shopReply(-1, "商品不存在", "");
        }
        JSONObject row = null;
        for (Object o : cartOf(user.get("user_id"))) {
            JSONObject r = (JSONObject) o;
            if (r.getString("goods_id").equals(goodsId) && r.getString("spec_key").equals(specKey)) {
                row = r;
            }
        }
        int inCart = row == null ? 0 : row.getIntValue("goods_num");
        if (num < 1 || inCart + num > goods.getIntValue("store_count")) {
            return LocalServer.shopReply(-1, "商品库存不足", "");
        }
        if (row == null) {
            JSONArray carts = Db.table("shop_carts");
            row = new JSONObject(true);
            row.put("id", carts.isEmpty() ? 1 : ((JSONObject) carts.get(carts.size() - 1)).getIntValue("id") + 1);
            row.put("user_id", user.get("user_id"));
            row.put("goods_id", goods.get("goods_id"));
            row.put("goods_name", goods.get("goods_name"));
            row.put("original_img", goods.get("original_img"));
            row.put("market_price", goods.get("market_price"));
            row.put("member_goods_price", goods.get("shop_price"));
            row.put("spec_key", specKey);
            row.put("spec_key_name", "");
            row.put("goods_num", 0);
            row.put("selected", 1);
            carts.add(row);
        }
        row.put("goods_num", inCart + num);
        return LocalServer.shopReply(1, "加入购物车成功", "");
    }

    /**
     * The cart with its totals: the selected rows' price (total_fee), what they save on the market
     * price, the count of all goods in the cart (num) and the freight, free from freight_free up.
     */
    static JSONObject cartTotals(JSONArray rows) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal cut = BigDecimal.ZERO;
        int num = 0;
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            BigDecimal n = new BigDecimal(row.getIntValue("goods_num"));
            num += row.getIntValue("goods_num");
            if (row.getIntValue("selected") == 1) {
                total = total.add(money(row.get("member_goods_price")).multiply(n));
                cut = cut.add(money(row.get("market_price")).subtract(money(row.get("member_goods_price"))).multiply(n));
            }
        }
        JSONObject config = (JSONObject) Db.table("shop_config").get(0);
        BigDecimal free = money(config.get("freight_free"));
        boolean freeShipping = total.signum() == 0 || total.compareTo(free) >= 0;
        JSONObject totalPrice = new JSONObject(true);
        totalPrice.put("total_fee", total.setScale(2).toPlainString());
        totalPrice.put("market_cut_fee", cut.setScale(2).toPlainString());
        totalPrice.put("rmb_total_fee", total.setScale(2).toPlainString());
        totalPrice.put("num", num);
        JSONObject logistics = new JSONObject(true);
        logistics.put("freight_free", free.setScale(2).toPlainString());
        logistics.put("logistics_price", freeShipping ? "0.00" : money(config.get("logistics_price")).setScale(2).toPlainString());
        logistics.put("difference", freeShipping ? "0.00" : free.subtract(total).setScale(2).toPlainString());
        JSONObject result = new JSONObject(true);
        result.put("cartList", rows);
        result.put("total_price", totalPrice);
        result.put("logistics", logistics);
        return result;
    }

    static JSONArray addressesOf(JSONObject user) {
        return ProfileApi.rows("shop_addresses", "user_id", user.get("user_id"));
    }

    /** The user's selected cart rows. */
    static JSONArray selected(JSONObject user) {
        JSONArray rows = new JSONArray();
        for (Object o : cartOf(user.get("user_id"))) {
            if (((JSONObject) o).getIntValue("selected") == 1) {
                rows.add(o);
            }
        }
        return rows;
    }

    /**
     * An order's fees: goods, freight, then the coupon, points (100 a yuan) and balance paid in, each at most
     * what the user has and what is still to pay.
     */
    static JSONObject fees(JSONObject user, JSONArray rows, Map<String, String> form) {
        JSONObject totals = cartTotals(rows);
        BigDecimal goodsFee = money(totals.getJSONObject("total_price").get("total_fee"));
        BigDecimal postFee = money(totals.getJSONObject("logistics").get("logistics_price"));
        // Freight as the chosen delivery (shipping_code) charges it, where it isn't free.
        JSONObject shipping = Db.find("shop_shippings", "code", form.get("shipping_code"));
        if (shipping != null && postFee.signum() > 0) {
            postFee = money(shipping.get("freight"));
        }
        BigDecimal due = goodsFee.add(postFee);
        JSONObject coupon = ShopOrderApi.coupon(user, form, goodsFee);
        BigDecimal couponFee = coupon == null ? BigDecimal.ZERO : money(coupon.get("money")).min(due);
        due = due.subtract(couponFee);
        BigDecimal points = money(form.containsKey("pay_points") ? form.get("pay_points") : "0")
                .min(money(user.get("pay_points")));
        BigDecimal pointsFee = points.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN).min(due);
        due = due.subtract(pointsFee);
        BigDecimal balance = money(form.containsKey("user_money") ? form.get("user_money") : "0")
                .min(money(user.get("user_money"))).min(due);
        due = due.subtract(balance);
        JSONObject fees = new JSONObject(true);
        fees.put("goodsFee", goodsFee.setScale(2).toPlainString());
        fees.put("postFee", postFee.setScale(2).toPlainString());
        fees.put("couponFee", couponFee.setScale(2).toPlainString());
        fees.put("pointsFee", pointsFee.setScale(2).toPlainString());
        fees.put("balance", balance.setScale(2).toPlainString());
        fees.put("payables", due.setScale(2).toPlainString());
        return fees;
    }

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
        // Adds a goods item without spec to the caller's cart.
        ShopApi.add("Cart/addCart", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = user(form);
                if (user == null) {
                    return unlogged();
                }
                return addToCart(user, form.get("goods_id"), Integer.parseInt(form.get("goods_num")), "");
            }
        });
        // The cart after the changed rows of cart_form_data ([{cartID, goodsNum, selected}]).
        ShopApi.add("Cart/cartList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = user(form);
                if (user == null) {
                    return unlogged();
                }
                JSONArray rows = cartOf(user.get("user_id"));
                String formData = form.get("cart_form_data");
                if (formData != null) {
                    for (Object o : JSONArray.parseArray(formData)) {
                        JSONObject change = (JSONObject) o;
                        JSONObject row = Db.find("shop_carts", "id", change.get("cartID"));
                        if (row == null || !rows.contains(row)) {
                            continue;
                        }
                        int num = change.getIntValue("goodsNum");
                        JSONObject goods = Db.find("shop_goods", "goods_id", row.get("goods_id"));
                        if (num < 1 || num > goods.getIntValue("store_count")) {
                            return LocalServer.shopReply(-1, "商品库存不足", "");
                        }
                        row.put("goods_num", num);
                        row.put("selected", change.getIntValue("selected"));
                    }
                }
                return LocalServer.shopReply(1, "", cartTotals(rows));
            }
        });
        // Deletes the caller's cart rows of ids ("1,2").
        ShopApi.add("Cart/delCart", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = user(form);
                if (user == null) {
                    return unlogged();
                }
                java.util.List<String> ids = java.util.Arrays.asList(form.get("ids").split(","));
                for (Iterator<Object> it = Db.table("shop_carts").iterator(); it.hasNext(); ) {
                    JSONObject row = (JSONObject) it.next();
                    if (row.getString("user_id").equals(user.getString("user_id")) && ids.contains(row.getString("id"))) {
                        it.remove();
                    }
                }
                JSONObject result = new JSONObject(true);
                result.put("cart_count", String.valueOf(cartOf(user.get("user_id")).size()));
                return LocalServer.shopReply(1, "删除成功", result);
            }
        });
        // Checkout's data: the default address, delivery methods, the selected goods, the user's money.
        ShopApi.add("Cart/cart2", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = user(form);
                if (user == null) {
                    return unlogged();
                }
                JSONObject result = new JSONObject(true);
                Object address = "";
                for (Object o : Db.table("shop_addresses")) {
                    JSONObject row = (JSONObject) o;
                    if (row.getString("user_id").equals(user.getString("user_id")) && row.getIntValue("is_default") == 1) {
                        address = row;
                    }
                }
                result.put("addressList", address);
                result.put("logistics_title", "普通快递");
                result.put("shippingList", Db.table("shop_shippings"));
                result.put("cartList", selected(user));
                result.put("couponList", ShopOrderApi.usableCoupons(user,
                        money(cartTotals(selected(user)).getJSONObject("total_price").get("total_fee"))));
                JSONObject userInfo = new JSONObject(true);
                userInfo.put("user_money", user.get("user_money"));
                userInfo.put("pay_points", user.get("pay_points"));
                result.put("userInfo", userInfo);
                return LocalServer.shopReply(1, "", result);
            }
        });
        // The fees of the selected goods with the balance and points the user puts in.
        ShopApi.add("Cart/cart3", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = user(form);
                if (user == null) {
                    return unlogged();
                }
                JSONArray rows = selected(user);
                if (rows.isEmpty()) {
                    return LocalServer.shopReply(-1, "你的购物车没有选中商品", "");
                }
                if ("submit_order".equals(form.get("act"))) {
                    return ShopOrderApi.placeOrder(user, rows, form, fees(user, rows, form));
                }
                return LocalServer.shopReply(1, "", fees(user, rows, form));
            }
        });
        // The caller's delivery addresses.
        ShopApi.add("User/getAddressList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = user(form);
                if (user == null) {
                    return unlogged();
                }
                return LocalServer.shopReply(1, "", addressesOf(user));
            }
        });
        // Makes one of the caller's addresses the default, the others not.
        ShopApi.add("User/setDefaultAddress", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = user(form);
                if (user == null) {
                    return unlogged();
                }
                JSONArray rows = addressesOf(user);
                JSONObject picked = Db.find("shop_addresses", "address_id", form.get("address_id"));
                if (picked == null || !rows.contains(picked)) {
                    return LocalServer.shopReply(-1, "地址不存在", "");
                }
                for (Object o : rows) {
                    ((JSONObject) o).put("is_default", o == picked ? 1 : 0);
                }
                return LocalServer.shopReply(1, "设置成功", "");
            }
        });
    }
}
