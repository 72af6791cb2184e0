package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in for the shop server's address book and region endpoints (shop_addsite): regions from
 * seed-shopb.json, addresses added, edited and deleted in the shop_addresses table. And the orders
 * (shop_order): placed from checkout (Cart/cart3 with act=submit_order) in shop_orders, paid by
 * the balance with the pay password, cash on delivery, cancelled, received, reviewed (shop_comments)
 * and returned (shop_returns) with photos; the user's coupons (shop_user_coupons, status 0 unused,
 * 1 used, 2 expired). Shipped orders and their traces come from seed-order.json (no job of the app
 * ships).
 */
public class ShopOrderApi {

    static final String[][] STATES = {{"WAITPAY", "待支付"}, {"WAITSEND", "待发货"}, {"WAITRECEIVE", "待收货"},
            {"WAITCCOMMENT", "待评价"}, {"FINISH", "已完成"}, {"CANCEL", "已取消"}};

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static int nextId(String table, String column) {
        int id = 0;
        for (Object o : Db.table(table)) {
            id = Math.max(id, ((JSONObject) o).getIntValue(column));
        }
        return id + 1;
    }

    /** The user's unused coupons whose condition the goods fee meets. */
    static JSONArray usableCoupons(JSONObject user, BigDecimal goodsFee) {
        JSONArray rows = new JSONArray();
        for (Object o : Db.table("shop_user_coupons")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("user_id").equals(user.getString("user_id")) && row.getIntValue("status") == 0
                    && ShopAreaApi.money(row.get("condition")).compareTo(goodsFee) <= 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The usable coupon the form names (coupon_id, or couponCode), or null. */
    static JSONObject coupon(JSONObject user, Map<String, String> form, BigDecimal goodsFee) {
        for (Object o : usableCoupons(user, goodsFee)) {
            JSONObject row = (JSONObject) o;
            if (row.getString("id").equals(form.get("coupon_id"))
                    || (form.get("couponCode") != null && form.get("couponCode").equals(row.getString("code")))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Places the order of the selected cart rows with its fees: the coupon is used, the balance and
     * points put in are taken, the rows leave the cart. An order with nothing left to pay waits to
     * be shipped. Replies the order and its order_amount.
     */
    static String placeOrder(JSONObject user, JSONArray rows, Map<String, String> form, JSONObject fees) {
        JSONObject address = Db.find("shop_addresses", "address_id", form.get("address_id"));
        if (address == null || !ShopAreaApi.addressesOf(user).contains(address)) {
            return LocalServer.shopReply(-1, "请先添加收货地址", "");
        }
        JSONObject shipping = Db.find("shop_shippings", "code", form.get("shipping_code"));
        JSONObject coupon = coupon(user, form, ShopAreaApi.money(fees.get("goodsFee")));
        JSONObject order = new JSONObject(true);
        int id = nextId("shop_orders", "order_id");
        order.put("order_id", id);
        order.put("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        order.put("user_id", user.get("user_id"));
        order.put("order_status_code", fees.getString("payables").equals("0.00") ? "WAITSEND" : "WAITPAY");
        order.put("add_time", WalletApi.now());
        order.put("consignee", address.get("consignee"));
        order.put("mobile", address.get("mobile"));
        order.put("address", address.getString("specific_address") + address.getString("address"));
        order.put("shipping_name", shipping == null ? "普通快递" : shipping.get("name"));
        order.put("user_note", form.containsKey("user_note") ? form.get("user_note") : "");
        order.put("goods_price", fees.get("goodsFee"));
        order.put("shipping_price", fees.get("postFee"));
        order.put("coupon_id", coupon == null ? "" : coupon.get("id"));
        order.put("coupon_price", fees.get("couponFee"));
        order.put("integral_money", fees.get("pointsFee"));
        order.put("user_money", fees.get("balance"));
        order.put("order_prom_amount", "0.00");
        order.put("order_amount", fees.get("payables"));
        order.put("pay_name", "");
        order.put("allow_collect", 1);
        JSONArray goods = new JSONArray();
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            JSONObject line = new JSONObject(true);
            line.put("order_id", String.valueOf(id));
            for (String key : new String[]{"goods_id", "goods_name", "original_img", "spec_key", "spec_key_name", "goods_num"}) {
                line.put(key, row.get(key));
            }
            line.put("goods_price", row.get("member_goods_price"));
            line.put("member_goods_price", row.get("member_goods_price"));
            line.put("is_comment", 0);
            line.put("apply_return", 0);
            goods.add(line);
            Db.table("shop_carts").remove(row);
        }
        order.put("goods_list", goods);
        if (coupon != null) {
            coupon.put("status", 1);
        }
        user.put("user_money", money(ShopAreaApi.money(user.get("user_money")).subtract(ShopAreaApi.money(fees.get("balance")))));
        user.put("pay_points", ShopAreaApi.money(user.get("pay_points"))
                .subtract(ShopAreaApi.money(fees.get("pointsFee")).multiply(new BigDecimal(100))).intValue());
        Db.table("shop_orders").add(order);
        JSONObject reply = JSONObject.parseObject(LocalServer.shopReply(1, "提交订单成功", order));
        reply.put("order_amount", order.get("order_amount"));
        return reply.toJSONString();
    }

    /** The user's order with this column's value, or null. */
    static JSONObject orderOf(JSONObject user, String column, Object value) {
        for (Object o : Db.table("shop_orders")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("user_id").equals(user.getString("user_id")) && row.getString(column).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The order as the app reads it: with its state's text. */
    static JSONObject shown(JSONObject order) {
        JSONObject shown = order.clone();
        for (String[] state : STATES) {
            if (state[0].equals(order.getString("order_status_code"))) {
                shown.put("order_status_desc", state[1]);
            }
        }
        shown.put("rmb_price", order.get("order_amount"));
        return shown;
    }

    /** The shop user of the token a multipart post (no signature, no user_id) sends. */
    static JSONObject tokenUser(Map<String, String> form) {
        String token = form.get("token");
        return token == null || token.isEmpty() ? null : Db.find("shop_users", "token", token);
    }

    /** The stored photos of a multipart post's img[0], img[1], ... fields. */
    static JSONArray photos(Map<String, String> form) {
        JSONArray urls = new JSONArray();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (field.getKey().startsWith("img[")) {
                urls.add(field.getValue());
            }
        }
        return urls;
    }

    /** An order endpoint of the logged-in user on the order of form field "order_id". */
    abstract static class OrderRoute implements LocalServer.Route {
        @Override
        public String answer(Map<String, String> form) {
            JSONObject user = ShopAreaApi.user(form);
            if (user == null) {
                return ShopAreaApi.unlogged();
            }
            JSONObject order = orderOf(user, "order_id", form.get("order_id"));
            if (order == null) {
                return LocalServer.shopReply(-1, "订单不存在", "");
            }
            return answer(user, order, form);
        }

        abstract String answer(JSONObject user, JSONObject order, Map<String, String> form);
    }

    /** Changes the order from one state to another, or refuses. */
    static String move(JSONObject order, String from, String to, String msg) {
        if (!from.equals(order.getString("order_status_code"))) {
            return LocalServer.shopReply(-1, "订单状态不允许该操作", "");
        }
        order.put("order_status_code", to);
        return LocalServer.shopReply(1, msg, new JSONObject());
    }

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
                    row.put("address_id", nextId("shop_addresses", "address_id"));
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

        // The user's orders, newest first, of one state (type) or all (""), in pages of 10.
        ShopApi.add("User/getOrderList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONArray rows = new JSONArray();
                JSONArray orders = Db.table("shop_orders");
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JSONObject order = orders.getJSONObject(i);
                    String type = form.containsKey("type") ? form.get("type") : "";
                    if (order.getString("user_id").equals(user.getString("user_id"))
                            && (type.isEmpty() || type.equals(order.getString("order_status_code")))) {
                        rows.add(shown(order));
                    }
                }
                return LocalServer.shopReply(1, "", ShopSearchApi.page(rows, form.get("p")));
            }
        });
        ShopApi.add("User/getOrderDetail", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONObject order = orderOf(user, "order_id", form.get("id"));
                return order == null ? LocalServer.shopReply(-1, "订单不存在", "") : LocalServer.shopReply(1, "", shown(order));
            }
        });
        // Pays an order from the balance; the pay password set with User/setPayPassword must match.
        ShopApi.add("Pay/doPay", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONObject order = orderOf(user, "order_sn", form.get("order_sn"));
                if (order == null || !"WAITPAY".equals(order.getString("order_status_code"))) {
                    return LocalServer.shopReply(-1, "订单不能支付", "");
                }
                String password = user.getString("pay_password");
                if (password == null || password.isEmpty() || !password.equals(form.get("pay_password"))) {
                    return LocalServer.shopReply(-1, "支付密码错误", "");
                }
                BigDecimal balance = ShopAreaApi.money(user.get("user_money"));
                BigDecimal due = ShopAreaApi.money(order.get("order_amount"));
                if (balance.compareTo(due) < 0) {
                    return LocalServer.shopReply(-1, "余额不足", "");
                }
                user.put("user_money", money(balance.subtract(due)));
                order.put("pay_name", "余额支付");
                return move(order, "WAITPAY", "WAITSEND", "支付成功");
            }
        });
        // Cash on delivery: the order is shipped unpaid.
        ShopApi.add("Pay/doPayByCod", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONObject order = orderOf(user, "order_sn", form.get("order_sn"));
                if (order == null) {
                    return LocalServer.shopReply(-1, "订单不存在", "");
                }
                order.put("pay_name", "货到付款");
                return move(order, "WAITPAY", "WAITSEND", "提交成功");
            }
        });
        ShopApi.add("User/setPayPassword", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                if (form.get("pay_password") == null || !form.get("pay_password").matches("\\d{6}")) {
                    return LocalServer.shopReply(-1, "请输入6位数字密码", "");
                }
                user.put("pay_password", form.get("pay_password"));
                return LocalServer.shopReply(1, "设置成功", "");
            }
        });
        // Alipay's order string for an unpaid order (the Alipay stand-in answers every payment unpaid).
        ShopApi.add("Payment/doPay", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                JSONObject order = user == null ? null : orderOf(user, "order_sn", form.get("order_sn"));
                if (order == null || !"WAITPAY".equals(order.getString("order_status_code"))) {
                    return LocalServer.shopReply(-1, "订单不能支付", "");
                }
                JSONObject pay = new JSONObject(true);
                // The order string holds only the order number and amount and has no sign, whereas
                // a real Alipay app order string is built and signed by the merchant server, and
                // Alipay refuses an unsigned one.
                pay.put("partner", "out_trade_no=\"" + order.get("order_sn") + "\"&total_fee=\"" + order.get("order_amount") + "\"");
                return LocalServer.shopReply(1, "", pay);
            }
        });
        // WeChat Pay's request for an unpaid order (WeChat reports itself not installed).
        ShopApi.add("Wxpay/pay", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                JSONObject order = user == null ? null : orderOf(user, "order_sn", form.get("order_sn"));
                if (order == null || !"WAITPAY".equals(order.getString("order_status_code"))) {
                    return LocalServer.shopReply(-1, "订单不能支付", "");
                }
                JSONObject pay = new JSONObject(true);
                // The app id is a fixed placeholder and the sign is left empty here, whereas a
                // WeChat Pay app payment request from a real merchant server carries the
                // merchant's registered app id and a sign computed over the other fields, which
                // WeChat checks before it takes any payment.
                pay.put("appid", "YOUR_WECHAT_APP_ID");
                pay.put("partnerid", "shop");
                pay.put("prepayid", "wx" + order.get("order_sn"));
                pay.put("noncestr", order.get("order_sn"));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("packageValue", "Sign=WXPay");
                pay.put("sign", "");
                return LocalServer.shopReply(1, "", pay);
            }
        });
        // Cancels an unpaid order: the balance, points and coupon it took come back.
        ShopApi.add("User/cancelOrder", new OrderRoute() {
            @Override
            String answer(JSONObject user, JSONObject order, Map<String, String> form) {
                String reply = move(order, "WAITPAY", "CANCEL", "取消成功");
                if (!"CANCEL".equals(order.getString("order_status_code"))) {
                    return reply;
                }
                user.put("user_money", money(ShopAreaApi.money(user.get("user_money")).add(ShopAreaApi.money(order.get("user_money")))));
                user.put("pay_points", ShopAreaApi.money(user.get("pay_points"))
                        .add(ShopAreaApi.money(order.get("integral_money")).multiply(new BigDecimal(100))).intValue());
                JSONObject coupon = Db.find("shop_user_coupons", "id", order.get("coupon_id"));
                if (coupon != null) {
                    coupon.put("status", 0);
                }
                return reply;
            }
        });
        ShopApi.add("User/orderConfirm", new OrderRoute() {
            @Override
            String answer(JSONObject user, JSONObject order, Map<String, String> form) {
                return move(order, "WAITRECEIVE", "WAITCCOMMENT", "收货成功");
            }
        });
        // Deletes a cancelled or finished order.
        ShopApi.add("User/delOrder", new OrderRoute() {
            @Override
            String answer(JSONObject user, JSONObject order, Map<String, String> form) {
                if (!order.getString("order_status_code").matches("CANCEL|FINISH")) {
                    return LocalServer.shopReply(-1, "订单不能删除", "");
                }
                Db.table("shop_orders").remove(order);
                return LocalServer.shopReply(1, "删除成功", "");
            }
        });
        // A shipped order's traces; status "0" when it has none.
        ShopApi.add("User/getExpressInfo", new OrderRoute() {
            @Override
            String answer(JSONObject user, JSONObject order, Map<String, String> form) {
                JSONObject express = order.getJSONObject("express");
                JSONObject result = express == null ? new JSONObject() : express.clone();
                result.put("status", express == null ? "0" : "1");
                return LocalServer.shopReply(1, "", result);
            }
        });
        // A return request for a goods line of a shipped order, with its photos.
        ShopApi.add("User/return_goods", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = tokenUser(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONObject order = orderOf(user, "order_sn", form.get("order_sn"));
                if (order == null || order.getString("order_status_code").matches("WAITPAY|WAITSEND|CANCEL")) {
                    return LocalServer.shopReply(-1, "该订单不能退货", "");
                }
                for (Object o : order.getJSONArray("goods_list")) {
                    JSONObject line = (JSONObject) o;
                    if (line.getString("goods_id").equals(form.get("goods_id")) && line.getIntValue("apply_return") == 0) {
                        line.put("apply_return", 1);
                        JSONObject row = new JSONObject(true);
                        row.put("id", nextId("shop_returns", "id"));
                        row.put("user_id", user.get("user_id"));
                        row.put("order_id", order.get("order_id"));
                        row.put("order_sn", order.get("order_sn"));
                        row.put("goods_id", line.get("goods_id"));
                        row.put("spec_key", line.get("spec_key"));
                        row.put("type", form.get("img_type"));
                        row.put("reason", form.get("reason"));
                        row.put("imgs", photos(form));
                        row.put("status", 0);
                        Db.table("shop_returns").add(row);
                        return LocalServer.shopReply(1, "申请成功", "");
                    }
                }
                return LocalServer.shopReply(-1, "该商品已申请退货", "");
            }
        });
        // A review of a goods line of a received order, with its photos; the last one finishes the order.
        ShopApi.add("Comment/addCommentInfo", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = tokenUser(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONObject order = orderOf(user, "order_id", form.get("order_id"));
                if (order == null || !"WAITCCOMMENT".equals(order.getString("order_status_code"))) {
                    return LocalServer.shopReply(-1, "该订单不能评价", "");
                }
                boolean all = true;
                JSONObject reviewed = null;
                for (Object o : order.getJSONArray("goods_list")) {
                    JSONObject line = (JSONObject) o;
                    if (reviewed == null && line.getString("goods_id").equals(form.get("goods_id")) && line.getIntValue("is_comment") == 0) {
                        reviewed = line;
                        line.put("is_comment", 1);
                    }
                    all &= line.getIntValue("is_comment") == 1;
                }
                if (reviewed == null) {
                    return LocalServer.shopReply(-1, "该商品已评价", "");
                }
                JSONObject account = Db.find("users", "t_id", user.get("user_id"));
                JSONObject row = new JSONObject(true);
                row.put("id", nextId("shop_comments", "id"));
                row.put("goods_id", reviewed.get("goods_id"));
                row.put("order_id", order.get("order_id"));
                row.put("user_id", user.get("user_id"));
                row.put("username", user.get("nickname"));
                row.put("head_pic", account == null ? "" : account.get("t_handImg"));
                row.put("content", form.get("content"));
                row.put("goods_rank", Integer.parseInt(form.get("goods_rank")));
                row.put("img", photos(form));
                Db.table("shop_comments").add(row);
                if (all) {
                    order.put("order_status_code", "FINISH");
                }
                return LocalServer.shopReply(1, "评价成功", "");
            }
        });
    }
}
