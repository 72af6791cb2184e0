/*
 * Wraps the shop server's user, order, address, region, payment and SMS endpoints as static calls
 * that post form parameters and report back through a SuccessCallback or ErrorCallback. Each
 * method fills RequestParams, posts through ShopApi2, and in a JsonHttpResponseHandler reads the
 * reply's status, msg and result fields. A positive status, or exactly 1 for express info, leads
 * to onSuccess with the message and a parsed object, a raw string or a sentinel such as "-100";
 * other statuses go to handleError or onError. Exceptions while reading the reply and transport
 * failures both end in onError, with -1 or the HTTP status code. getOrderList is the only method
 * here that writes a static field, appending pages to orders.
 */
package com.obvonor.chat.shopdetails;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.soubao.common.utils.JsonListUtil;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.LogUtil;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.ShopApi2;
import com.obvonor.chat.shop.SPCollect;
import com.obvonor.chat.shop.SPUser;
import com.obvonor.chat.shop.SuccessCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

public class UserApi {

    private static String TAG = "SPPersonRequest";
    public static List<Distributor> distributors = null;
    public static List<DistributionOrder> distributionOrders = null;
    /**
     * Holds the orders accumulated by getOrderList. It is replaced with a fresh list when page 1
     * arrives, extended for every later page, and handed whole to the success callback each time.
     */
    public static List<SPOrder> orders = null;
    public static List<CommentBeans> comments = null;
    public static List<SPExchange> exchanges = null;
    public static List<SPWalletLog> walletLogs = null;
    public static List<BrowsingHistory> browsingHistories = null;
    public static List<SPCoupon> coupons = null;

    /**
     * Fetches the user's collected goods without sending any parameters. Success data is a
     * List<SPCollect>, or null with the message "-100" when the result is empty.
     */
    public static void getGoodsCollect(final SuccessCallback success, final ErrorCallback error) {
        // These asserts run only when assertions are enabled; otherwise a null callback is not
        // caught here and fails only when the handler calls it.
        assert (success != null);
        assert (error != null);
        String absoluteUrl = ShopApi2.buildUrl("User", "getGoodsCollect");
        ShopApi2.post(absoluteUrl, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    // The cast assumes msg is a JSON string. Any other type throws
                    // ClassCastException, which the catch below turns into onError with -1; the
                    // same holds for every method in this class.
                    String message = (String) response.get("msg");
                    String result = response.optString("result");
                    if (succ > 0) {
                        LogUtil.debug("收藏商品", result);
                        LogUtil.debug("收藏商品", response.toString());
                        // optString yields "" when result is absent and "[]" for an empty array.
                        // Both cases are reported as success with message "-100" and null data
                        // rather than as an empty list.
                        if (!TextUtils.isEmpty(result) && !result.equals("[]")) {
                            // The list is parsed from the JSONArray itself, so a result that is an
                            // object or a plain string throws here and reaches the catch.
                            List<SPCollect> collectList = JsonListUtil.parse(response.getJSONArray("result"), SPCollect.class);
                            success.onSuccess(message, collectList);
                        } else {
                            success.onSuccess("-100", null);
                        }
                    } else {
                        // Non-positive statuses go to handleError together with the server's
                        // status value, while parse errors and transport failures use onError.
                        error.handleError(message, succ);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    error.onError(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Called on a transport failure or an HTTP error whose body is a JSON object. The
                // HTTP status code, not the server's status field, is passed on.
                error.onError(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Called when the body cannot be parsed as JSON or no usable body exists; only the
                // throwable's message and the HTTP code reach the caller.
                error.onError(throwable.getMessage(), statusCode);
            }
        });
    }


    /**
     * Loads the address list for the given token. The success message is the server msg prefixed
     * with "success", and the data is a List<SPConsigneeAddress> parsed by fastjson from the
     * result text.
     */
    public static void getAddressList(String token, final SuccessCallback success, final ErrorCallback error) {
        RequestParams params = new RequestParams();
        params.put("token", token);
        String url = "https://shop.example/Api/User/getAddressList";
        ShopApi2.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    if (succ > 0) {
                        String result = response.optString("result");
                        // fastjson re-parses the result text here. A missing result reaches
                        // parseArray as "", since optString does not throw.
                        List<SPConsigneeAddress> consigneeAddressList = JSON.parseArray(result, SPConsigneeAddress.class);
                        success.onSuccess("success" + message, consigneeAddressList);
                    } else {
                        // A non-positive status goes to onError with -1 here, so the server's
                        // status value is not passed on as it is in getGoodsCollect.
                        error.onError(message, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * Loads one page of orders of the given type. page counts from 1: page 1 starts a new
     * accumulated list and later pages extend it, so page 1 must be loaded before any later page.
     */
    public static void getOrderList(final int page, String type, final SuccessCallback success, final ErrorCallback error) {
        assert (success != null);
        assert (error != null);
        RequestParams params = new RequestParams();
        // The page number goes out under the key "p", and type is sent exactly as given.
        params.put("p", page);
        params.put("type", type);
        String url = "https://shop.example/Api/User/getOrderList";
        ShopApi2.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    // getString throws when result is missing, which sends the call to the catch.
                    // Otherwise it returns the text, which is "[]" for an empty array.
                    String resultstr = response.getString("result");
                    LogUtil.debug("订单列表", page + "--------" + resultstr);

                    // The two guards split an empty result by page. With result "[]" on page 1,
                    // the first guard holds and the second fails, giving "-101"; on page 3 the
                    // first fails, giving "-100". A non-empty result passes both on any page.
                    // These checks run before the status test, so an empty result is reported
                    // through onSuccess whatever the status is.
                    if (resultstr.length() != 0
                            && !resultstr.equals("")
                            && !resultstr.equals("[]")
                            && !resultstr.isEmpty()
                            || page <= 1) {

                        if (resultstr.length() != 0
                                && !resultstr.equals("")
                                && !resultstr.equals("[]")
                                && !resultstr.isEmpty()
                                || page > 1) {

                            if (succ > 0 && resultstr != null) {

                                // orders is reset only on page 1, so later pages append to
                                // whatever list the last page-1 call built. If no page 1 has
                                // arrived, orders is null and addAll throws into the catch, which
                                // reports onError with -1.
                                if (page == 1) {
                                    orders = new ArrayList<SPOrder>();
                                }
                                List<SPOrder> orderList = JSON.parseArray(response.optString("result"), SPOrder.class);
                                orders.addAll(orderList);
                                // The callback gets the shared cumulative list, not just this
                                // page. For example, page 2 with 5 orders after a page 1 with 10
                                // hands over all 15.
                                success.onSuccess(message, orders);
                            } else {
                                error.onError(message, -1);
                            }
                        } else {
                            success.onSuccess("-101", null);
                        }
                    } else {
                        success.onSuccess("-100", null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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


    /**
     * Looks up shipping tracking for an order. Success data is a Logistics object, or the string
     * "-1" with a fixed message when the nested tracking status is "0".
     */
    public static void getExpressInfo(String order_id, final SuccessCallback success, final ErrorCallback error) {
        assert (success != null);
        assert (error != null);
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        String url = "https://shop.example/Api/User/getExpressInfo";
        ShopApi2.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    String result = response.getString("result");
                    LogUtil.debug("物流信息", result);
                    // Only a status of exactly 1 counts as success here; other values, positive
                    // ones included, go to handleError.
                    if (succ == 1) {
                        // Requires result to be a JSON object with its own status field. Otherwise
                        // getJSONObject or getString throws, and the catch reports onError with
                        // -1.
                        String status = response.getJSONObject("result").getString("status");
                        // Any nested status other than "0" is taken as having tracking data, and
                        // the whole result object is mapped to Logistics.
                        if (!status.equals("0") && status != "0") {
                            Logistics mLogistics = JSON.parseObject(response.optString("result"), Logistics.class);

                            success.onSuccess(message, mLogistics);
                        } else {
                            // The caller gets success with "-1" as data, not an error, so it must
                            // check the data type or value to tell this case from real tracking.
                            success.onSuccess("暂无物流信息", "-1");
                        }
                    } else {
                        error.handleError(message, succ);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 获取地区列表
     */
    public static void getRegionList(Context mContext, final String region_id, final SuccessCallback success, final ErrorCallback error) {
        assert (success != null);
        assert (error != null);
        RequestParams params = new RequestParams();
        // The token comes from the stored "token" preference instead of a parameter, so the caller
        // only supplies a Context.
        params.put("token", PreferenceUtil.getString(mContext, "token"));
        // "-1" stands for no parent, and the request then carries no parent_id at all. region_id
        // must not be null, or equals throws before any request is built.
        if (!region_id.equals("-1")) {
            params.put("parent_id", region_id);
        }
        String url_add = "https://shop.example/Api/User/getRegionList";
        // This try covers only building and sending the request. Exceptions inside onSuccess are
        // caught by the handler's own try, not by this one.
        try {
            ShopApi2.post(url_add, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {

                        String message = response.getString("msg");
                        String resultstr = response.getString("result");
                        int succ = response.getInt("status");
                        if (succ > 0) {
                            if (resultstr != null && !resultstr.equals("[]")) {
                                // The result goes back as unparsed JSON text for the caller to
                                // decode. An empty array is reported as the string "-1" instead,
                                // and both cases use the message "success".
                                success.onSuccess("success", resultstr); //成功
                            } else if (resultstr.equals("[]")) {
                                success.onSuccess("success", "-1"); //成功
                            } else {
                                error.onError(message, -1);
                            }
                        } else {
                            error.onError(message, -1);
                        }
                    } catch (Exception e) {
                        error.onError(e.getMessage(), -1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable
                        throwable, JSONObject errorResponse) {
                    error.onError(throwable.getMessage(), statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable
                        throwable, JSONArray errorResponse) {
                    error.onError(throwable.getMessage(), statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    error.onError(throwable.getMessage(), statusCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests payment data for an order number. Only the partner field of the parsed PayBean
     * reaches the caller; the other fields are dropped.
     */
    public static void doPay(String order_sn, final SuccessCallback success, final ErrorCallback error) {
        assert (success != null);
        assert (error != null);
        RequestParams params = new RequestParams();
        params.put("order_sn", order_sn);
        String url_add = "https://shop.example/Api/Payment/doPay";
        ShopApi2.post(url_add, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    String resultstr = response.getString("result");

                    if (succ > 0) {
                        // If the parse fails or yields null, the exception goes to the catch and
                        // the caller gets onError with -1.
                        PayBean payBean = JSON.parseObject(resultstr, PayBean.class);
                        success.onSuccess(message, payBean.getPartner());
                    } else {
                        error.handleError(message, succ);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 用户取消订单
     */
    public static void cancelOrder(String order_id, final SuccessCallback success, final ErrorCallback error) {
        assert (success != null);
        assert (error != null);
        // Only order_id is sent. The server message doubles as the success data, because the reply
        // carries nothing else this method uses.
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        String url_add = "https://shop.example/Api/User/cancelOrder";
        ShopApi2.post(url_add, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    if (succ > 0) {
                        success.onSuccess(message, message);
                    } else {
                        error.handleError(message, succ);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 订单确定
     */
    public static void confirmOrder(Context mContext, String order_id, final SuccessCallback success, final ErrorCallback error) {
        assert (success != null);
        assert (error != null);
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        // Unlike cancelOrder, this call also sends the token stored in preferences.
        params.put("token", PreferenceUtil.getString(mContext, "token"));
        String url_add = "https://shop.example/Api/User/orderConfirm";
        ShopApi2.post(url_add, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    if (succ > 0) {
                        String result = response.optString("result");
                        if (!TextUtils.isEmpty(result)) {
                            // result must be empty or a JSON object. Anything else throws into the
                            // catch, so the caller gets onError with -1 even though status was
                            // positive.
                            JSONObject vipLevel = new JSONObject(result);
                            // optInt gives 0 when level is missing, so a reply with a level_name
                            // but no level stores level "0".
                            int level = vipLevel.optInt("level");
                            String levelName = vipLevel.optString("level_name");
                            SPUser user = AppManager.getInstance().getLoginUser();
                            // The non-empty check stops a reply without level_name from
                            // overwriting the stored level. With no logged-in user, the level
                            // fields are not written back.
                            if (user != null && levelName != null && !"".equals(levelName)) {
                                user.setLevel(String.valueOf(level));
                                user.setLevel_name(String.valueOf(levelName));
                                AppManager.getInstance().setLoginUser(user);
                            }
                        }
                        // The callback fires after any level update, so inside onSuccess the
                        // caller can already read the new level from AppManager.
                        success.onSuccess(message, message);
                    } else {
                        error.handleError(message, succ);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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


    /**
     * 删除已完成的订单
     */
    public static void deleteOrder(Context mContext, String order_id, final SuccessCallback success, final ErrorCallback error) {
        assert (success != null);
        assert (error != null);
        RequestParams params = new RequestParams();
        // The token is read from preferences here, as in confirmOrder, rather than passed in like
        // the address calls.
        params.put("token", PreferenceUtil.getString(mContext, "token"));
        params.put("order_id", order_id);
        try {
            String url_add = "https://shop.example/Api/User/delOrder";
            ShopApi2.post(url_add, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        String message = response.getString("msg");
                        int succ = response.getInt("status");
                        if (succ > 0) {
                            success.onSuccess(message, message);//成功
                        } else {
                            error.handleError(message, succ);
                        }
                    } catch (Exception e) {
                        error.onError(e.getMessage(), -1);
                        e.printStackTrace();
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
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加收货地址
     */
    public static void addAddress(String token, String consignee, String address, String mobile, String province, String address_id, String is_default, String city, String district, String longitude, String latitude, String location, String specific_address, final SuccessCallback success, final ErrorCallback error) {

        // Every field is sent on each call, so callers must fill all of them.
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("consignee", consignee);
        params.put("address", address);
        params.put("mobile", mobile);
        params.put("province", province);
        params.put("city", city);
        params.put("longitude", longitude);
        params.put("location", location);
        params.put("specific_address", specific_address);
        params.put("latitude", latitude);
        params.put("district", district);
        params.put("is_default", is_default);
        // address_id is sent only when it is not "-1", so "-1" produces a request with no address
        // id. A null address_id throws here before the request is posted.
        if (!address_id.equals("-1")) {
            params.put("address_id", address_id);
        }
        String url_add = "https://shop.example/Api/User/addAddress";
        ShopApi2.post(url_add, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    if (succ > 0) {
                        // The data is an empty string; callers learn the outcome from which
                        // callback fires.
                        success.onSuccess(message, "");
                    } else {
                        error.handleError(message, succ);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 删除收货地址
     */
    public static void deleteAddress(String token, String address_id, final SuccessCallback success, final ErrorCallback error) {

        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("address_id", address_id);
        String url_add = "https://shop.example/Api/User/del_address";
        ShopApi2.post(url_add, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    if (succ > 0) {
                        // The data "1" is a fixed marker and carries nothing from the reply.
                        success.onSuccess(message, "1");
                    } else {
                        error.handleError(message, succ);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 设置默认地址
     */
    public static void setDefaultAddress(String Address_id, String token, final SuccessCallback success, final ErrorCallback error) {
        // Takes the address id before the token, the reverse of deleteAddress, so callers passing
        // both as plain strings must keep the order right.
        RequestParams params = new RequestParams();
        params.put("address_id", Address_id);
        params.put("token", token);
        String URL_favorite = "https://shop.example//index.php/Api/User/setDefaultAddress";
        ShopApi2.post(URL_favorite, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int succ = response.getInt("status");
                    String message = (String) response.get("msg");
                    LogUtil.debug("status", succ + "");
                    LogUtil.debug("msg", message + "");
                    if (succ > 0) {
                        success.onSuccess(message, "1");
                    } else {
                        error.handleError(message, succ);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

    /**
     * 发送短信验证码
     */
    public static void sendValidateCode(Context mContext, String mobile, String type, final
    SuccessCallback success, final ErrorCallback error) {
        assert (success != null);
        assert (error != null);
        RequestParams params = new RequestParams();
        // unique_id comes from the stored "user_id" preference, not from an argument.
        params.put("unique_id", PreferenceUtil.getString(mContext, "user_id"));
        params.put("mobile", mobile);
        params.put("type", type);
        try {
            String url_add = "https://shop.example/Api/User/send_validate_code";
            ShopApi2.post(url_add, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        String message = response.getString("msg");
                        int succ = response.getInt("status");
                        String result = response.getString("result");
                        if (succ > 0) {
                            // result is mapped to a CodeBean for the caller. Failure statuses go
                            // to onError with -1 rather than to handleError.
                            CodeBean codeBean = JSON.parseObject(result, CodeBean.class);
                            success.onSuccess(message, codeBean); //成功
                        } else {
                            error.onError(message, -1);
                        }
                    } catch (Exception e) {
                        error.onError(e.getMessage(), -1);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable
                        throwable, JSONObject errorResponse) {
                    error.onError(throwable.getMessage(), statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable
                        throwable, JSONArray errorResponse) {
                    error.onError(throwable.getMessage(), statusCode);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    error.onError(throwable.getMessage(), statusCode);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
