package com.obvonor.chat.shop;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obvonor.chat.shop_gg.ClassifyBean;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The shop's goods calls: home brands, banners, categories, a goods item and its related goods,
 * the flash sale.
 */
public class ShopApi {

    static final String HOST = "https://api.shop.example";

    /** The shop home's brand rows (GroomBrandBean list). */
    public static void getGroomBrand(Context context, SuccessCallback success, ErrorCallback error) {
        post("/Api/Index/groomBrand", new RequestParams(), GroomBrandBean.class, true, success, error);
    }

    /** The banners of one place (type "4": the theme page), as HomeBannerBean list. */
    public static void getBannerList(String type, SuccessCallback success, ErrorCallback error) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        post("/Api/Index/bannerList", params, HomeBannerBean.class, true, success, error);
    }

    /** The goods categories of one level, as ClassifyBean list. */
    public static void getGoodsCategoryList(Context context, int level, SuccessCallback success, ErrorCallback error) {
        RequestParams params = new RequestParams();
        params.put("level", level);
        post("/Api/Goods/goodsCategoryList", params, ClassifyBean.class, true, success, error);
    }

    /** A goods item with its gallery, specs and spec prices (GoodsDetailsBean). */
    public static void getGoodsInfo(Context context, String goodsId, SuccessCallback success, ErrorCallback error) {
        RequestParams params = new RequestParams();
        params.put("id", goodsId);
        post("/Api/Goods/goodsInfo", params, GoodsDetailsBean.class, false, success, error);
    }

    /** Other goods of a category (HomeDeatilInterfixBean list). */
    public static void getUnionGoods(Context context, String catId, SuccessCallback success, ErrorCallback error) {
        RequestParams params = new RequestParams();
        params.put("cat_id", catId);
        post("/Api/Goods/unionGoods", params, HomeDeatilInterfixBean.class, true, success, error);
    }

    /** A page of the flash-sale goods on sale now (type 0) or starting soon (1), or "" when there are none. */
    public static void getLimitGoods(int page, int type, final SuccessCallback success, ErrorCallback error) {
        RequestParams params = new RequestParams();
        params.put("p", page);
        params.put("type", type);
        post("/Api/Goods/limitGoods", params, TimeLimitBean.class, true, new SuccessCallback() {
            @Override
            public void onSuccess(String message, Object content) {
                success.onSuccess(message, ((java.util.List<?>) content).isEmpty() ? "" : content);
            }
        }, error);
    }

    /** Posts, then hands the result parsed as one bean or a list of them, or the refusal. */
    static void post(String path, RequestParams params, final Class<?> bean, final boolean list,
                     final SuccessCallback success, final ErrorCallback error) {
        ShopApi2.post(HOST + path, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    String msg = response.optString("msg");
                    if (status <= 0) {
                        error.handleError(msg, status);
                        return;
                    }
                    String result = response.getString("result");
                    success.onSuccess(msg, list ? JSON.parseArray(result, bean) : JSON.parseObject(result, bean));
                } catch (Exception e) {
                    error.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                error.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                error.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                error.onError(throwable.getMessage(), statusCode);
            }
        });
    }
}
