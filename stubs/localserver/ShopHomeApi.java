package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shop server's goods endpoints (shop home, categories, product page with its
 * attributes, reviews and coupons, brand page and follows, spec add to cart), answered from
 * shop_goods, shop_brands, shop_categories and seed-shophome.json's tables.
 */
public class ShopHomeApi {

    /** The user's row of a goods coupon (shop_user_coupons), or null. */
    static JSONObject held(JSONObject user, JSONObject coupon) {
        for (Object o : ProfileApi.rows("shop_user_coupons", "user_id", user.get("user_id"))) {
            if (String.valueOf(((JSONObject) o).get("coupon_id")).equals(coupon.getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The follows of a brand (shop_follows of type 2). */
    static JSONArray brandFollows(String brandId) {
        JSONArray rows = new JSONArray();
        for (Object o : ProfileApi.rows("shop_follows", "src_id", brandId)) {
            if ("2".equals(((JSONObject) o).getString("type"))) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** The user's row among follows, or null. */
    static JSONObject follow(JSONArray follows, String userId) {
        for (Object o : follows) {
            if (((JSONObject) o).getString("user_id").equals(userId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONArray specsOf(Object goodsId) {
        return ProfileApi.rows("shop_goods_specs", "goods_id", goodsId);
    }

    static JSONObject specPrice(Object goodsId, String key) {
        for (Object o : Db.table("shop_spec_prices")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("goods_id").equals(String.valueOf(goodsId)) && row.getString("key").equals(key)) {
                return row;
            }
        }
        return null;
    }

    static boolean collected(Map<String, String> form, Object goodsId) {
        for (Object o : Db.table("shop_collects")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("user_id").equals(form.get("user_id")) && row.getString("goods_id").equals(String.valueOf(goodsId))) {
                return true;
            }
        }
        return false;
    }

    static void register() {
        // The home's brand rows, each with its goods.
        ShopApi.add("Index/groomBrand", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONArray brands = new JSONArray();
                for (Object o : Db.table("shop_brands")) {
                    JSONObject brand = ((JSONObject) o).clone();
                    brand.put("banner_list", new JSONArray());
                    brand.put("goods_list", ProfileApi.rows("shop_goods", "brand_id", brand.get("id")));
                    brands.add(brand);
                }
                return LocalServer.shopReply(1, "", brands);
            }
        });
        // The banners of a place.
        ShopApi.add("Index/bannerList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                return LocalServer.shopReply(1, "", ProfileApi.rows("shop_banners", "place", form.get("type")));
            }
        });
        ShopApi.add("Goods/goodsCategoryList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                return LocalServer.shopReply(1, "", Db.table("shop_categories"));
            }
        });
        // A goods item with its brand logo, spec values, spec prices and the caller's collect state.
        ShopApi.add("Goods/goodsInfo", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject row = Db.find("shop_goods", "goods_id", form.get("id"));
                if (row == null) {
                    return LocalServer.shopReply(-1, "商品不存在", "");
                }
                JSONObject goods = row.clone();
                JSONObject brand = Db.find("shop_brands", "id", goods.get("brand_id"));
                goods.put("brand_logo", brand == null ? "" : brand.get("logo"));
                goods.put("goods_content", "<p>" + goods.getString("goods_remark") + "</p>");
                goods.put("goods_maintain", "正品保证,七天退换");
                JSONArray attrs = ProfileApi.rows("shop_goods_attrs", "goods_id", goods.get("goods_id"));
                goods.put("goods_attr_list", attrs.isEmpty() ? "-1" : attrs.toJSONString());
                goods.put("prom_type", 0);
                goods.put("mine_collect", collected(form, goods.get("goods_id")));
                JSONArray specs = new JSONArray();
                for (Object o : specsOf(goods.get("goods_id"))) {
                    JSONObject spec = ((JSONObject) o).clone();
                    spec.put("isChecked", 0);
                    specs.add(spec);
                }
                goods.put("goods_spec_list", specs);
                JSONArray prices = ProfileApi.rows("shop_spec_prices", "goods_id", goods.get("goods_id"));
                JSONArray gallery = new JSONArray();
                JSONObject image = new JSONObject();
                image.put("image_url", goods.get("original_img"));
                gallery.add(image);
                JSONObject result = new JSONObject(true);
                result.put("goods", goods);
                result.put("gallery", gallery);
                result.put("spec_goods_price", prices);
                result.put("prom_info", "");
                JSONArray comments = ProfileApi.rows("shop_goods_comments", "goods_id", goods.get("goods_id"));
                result.put("comment", comments.isEmpty() ? "" : comments.toJSONString());
                return LocalServer.shopReply(1, "", result);
            }
        });
        // The other goods of a category.
        ShopApi.add("Goods/unionGoods", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONArray rows = new JSONArray();
                for (Object o : ProfileApi.rows("shop_goods", "cat_id", form.get("cat_id"))) {
                    JSONObject goods = ((JSONObject) o).clone();
                    goods.put("all_sum", goods.get("sales_sum"));
                    rows.add(goods);
                }
                return LocalServer.shopReply(1, "", rows);
            }
        });
        // A category's goods, 10 a page: filtered by brand and spec values, sorted by one column.
        ShopApi.add("Goods/goodsList", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                List<JSONObject> goods = new ArrayList<>();
                JSONArray brands = new JSONArray();
                JSONObject specGroups = new JSONObject(true);
                List<String> wanted = new ArrayList<>(form.containsKey("spec_name")
                        ? Arrays.asList(form.get("spec_name").split(",")) : Collections.<String>emptyList());
                // The filter sends "null" for a spec group the user did not touch.
                wanted.removeAll(Collections.singleton("null"));
                for (Object o : form.containsKey("id") ? ProfileApi.rows("shop_goods", "cat_id", form.get("id")) : Db.table("shop_goods")) {
                    JSONObject row = (JSONObject) o;
                    JSONObject brand = Db.find("shop_brands", "id", row.get("brand_id"));
                    if (brand != null && !brands.contains(brand)) {
                        brands.add(brand);
                    }
                    List<String> items = new ArrayList<>();
                    for (Object s : specsOf(row.get("goods_id"))) {
                        JSONObject spec = (JSONObject) s;
                        items.add(spec.getString("item"));
                        JSONArray values = specGroups.getJSONArray(spec.getString("spec_name"));
                        if (values == null) {
                            values = new JSONArray();
                            specGroups.put(spec.getString("spec_name"), values);
                        }
                        JSONObject value = new JSONObject();
                        value.put("item", spec.get("item"));
                        if (!values.contains(value)) {
                            values.add(value);
                        }
                    }
                    if ((!form.containsKey("brand_id") || row.getString("brand_id").equals(form.get("brand_id")))
                            && items.containsAll(wanted)) {
                        goods.add(row);
                    }
                }
                final String sort = form.get("sort");
                final boolean asc = "asc".equals(form.get("sort_asc"));
                if (sort != null) {
                    Collections.sort(goods, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            int order = a.getBigDecimal(sort).compareTo(b.getBigDecimal(sort));
                            return asc ? order : -order;
                        }
                    });
                }
                JSONArray specs = new JSONArray();
                for (Map.Entry<String, Object> group : specGroups.entrySet()) {
                    JSONObject spec = new JSONObject(true);
                    spec.put("name", group.getKey());
                    spec.put("spec_item", group.getValue());
                    specs.add(spec);
                }
                JSONObject result = new JSONObject(true);
                result.put("banner_list", new JSONArray());
                result.put("goods_list", ShopSearchApi.page(goods, form.get("p")));
                result.put("filter_brand", brands);
                result.put("filter_spec", specs);
                return LocalServer.shopReply(1, "", result);
            }
        });
        // Puts a spec combination ("11,22") of a goods item into the caller's cart, within its stock.
        ShopApi.add("Cart/batchAddCart", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                String goodsId = form.get("goods_id");
                String key = form.get("goods_spec[]").replace(",", "_");
                JSONObject price = specPrice(goodsId, key);
                if (price == null) {
                    return LocalServer.shopReply(-1, "请选择规格", "");
                }
                int num = Integer.parseInt(form.get("goods_count"));
                int inCart = 0;
                for (Object o : ShopAreaApi.cartOf(user.get("user_id"))) {
                    JSONObject row = (JSONObject) o;
                    if (row.getString("goods_id").equals(goodsId) && row.getString("spec_key").equals(key)) {
                        inCart = row.getIntValue("goods_num");
                    }
                }
                if (inCart + num > price.getIntValue("store_count")) {
                    return LocalServer.shopReply(-1, "商品库存不足", "");
                }
                String reply = ShopAreaApi.addToCart(user, goodsId, num, key);
                StringBuilder names = new StringBuilder();
                for (String id : key.split("_")) {
                    JSONObject spec = Db.find("shop_goods_specs", "item_id", id);
                    names.append(names.length() == 0 ? "" : " ").append(spec.getString("spec_name")).append(":").append(spec.getString("item"));
                }
                for (Object o : ShopAreaApi.cartOf(user.get("user_id"))) {
                    JSONObject row = (JSONObject) o;
                    if (row.getString("goods_id").equals(goodsId) && row.getString("spec_key").equals(key)) {
                        row.put("member_goods_price", price.get("shop_price"));
                        row.put("market_price", price.get("price"));
                        row.put("spec_key_name", names.toString());
                    }
                }
                return reply;
            }
        });
        // The caller's collected goods.
        ShopApi.add("User/getGoodsCollect", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                return LocalServer.shopReply(1, "", ProfileApi.rows("shop_collects", "user_id", form.get("user_id")));
            }
        });
        // Collects a goods item, or drops it when it is collected already.
        ShopApi.add("Goods/collectGoods", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONArray collects = Db.table("shop_collects");
                for (Object o : collects) {
                    JSONObject row = (JSONObject) o;
                    if (row.getString("user_id").equals(form.get("user_id")) && row.getString("goods_id").equals(form.get("goods_id"))) {
                        collects.remove(row);
                        return LocalServer.shopReply(1, "取消收藏成功", "");
                    }
                }
                JSONObject row = new JSONObject();
                row.put("user_id", form.get("user_id"));
                row.put("goods_id", form.get("goods_id"));
                collects.add(row);
                return LocalServer.shopReply(1, "收藏成功", "");
            }
        });
        // The coupons offered with a goods item, each marked when the caller holds it.
        ShopApi.add("Coupon/getCoupons", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                JSONArray rows = new JSONArray();
                for (Object o : ProfileApi.rows("shop_goods_coupons", "goods_id", form.get("id"))) {
                    JSONObject coupon = ((JSONObject) o).clone();
                    coupon.put("recevied", user != null && held(user, coupon) != null);
                    rows.add(coupon);
                }
                return LocalServer.shopReply(1, "", rows);
            }
        });
        // Claims a goods coupon: it becomes one of the caller's coupons, unused; once a user.
        ShopApi.add("Coupon/receiveCoupon", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                JSONObject coupon = Db.find("shop_goods_coupons", "id", form.get("coupon_id"));
                if (coupon == null) {
                    return LocalServer.shopReply(-1, "优惠券不存在", "");
                }
                if (held(user, coupon) != null) {
                    return LocalServer.shopReply(-1, "已领取过该优惠券", "");
                }
                JSONArray mine = Db.table("shop_user_coupons");
                JSONObject row = coupon.clone();
                row.remove("goods_id");
                row.put("id", mine.isEmpty() ? 1 : ((JSONObject) mine.get(mine.size() - 1)).getIntValue("id") + 1);
                row.put("coupon_id", coupon.get("id"));
                row.put("user_id", user.get("user_id"));
                row.put("send_time", String.valueOf(System.currentTimeMillis() / 1000));
                row.put("status", 0);
                mine.add(row);
                return LocalServer.shopReply(1, "领取成功", "");
            }
        });
        // A goods item's reviews, 10 a page.
        ShopApi.add("goods/getGoodsComment", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONArray rows = ProfileApi.rows("shop_goods_comments", "goods_id", form.get("goods_id"));
                return LocalServer.shopReply(1, "", ShopSearchApi.page(rows, form.get("p")));
            }
        });
        // The brand page's head: the brand, its followers and whether the caller follows it.
        ShopApi.add("Brand/getBrand", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject brand = Db.find("shop_brands", "id", form.get("id"));
                if (brand == null) {
                    return LocalServer.shopReply(-1, "品牌不存在", "");
                }
                JSONObject result = brand.clone();
                JSONArray follows = brandFollows(form.get("id"));
                result.put("follow_count", String.valueOf(follows.size()));
                JSONObject user = ShopAreaApi.user(form);
                result.put("mine_follow", user != null && follow(follows, user.getString("user_id")) != null);
                return LocalServer.shopReply(1, "", result);
            }
        });
        // Follows a brand (type 2), or drops the follow.
        ShopApi.add("Follow/addFollow", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                if (follow(brandFollows(form.get("src_id")), user.getString("user_id")) == null) {
                    JSONObject row = new JSONObject(true);
                    row.put("user_id", user.get("user_id"));
                    row.put("src_id", form.get("src_id"));
                    row.put("type", form.get("type"));
                    Db.table("shop_follows").add(row);
                }
                return LocalServer.shopReply(1, "关注成功", "");
            }
        });
        ShopApi.add("Follow/cancelFollow", new LocalServer.Route() {
            @Override
            public String answer(Map<String, String> form) {
                JSONObject user = ShopAreaApi.user(form);
                if (user == null) {
                    return ShopAreaApi.unlogged();
                }
                Db.table("shop_follows").remove(follow(brandFollows(form.get("src_id")), user.getString("user_id")));
                return LocalServer.shopReply(1, "取消关注", "");
            }
        });
    }
}
