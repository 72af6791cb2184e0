/*
 * Wraps shop server endpoints (goods search, cart, coupons, checkout, payment, brands, follows and
 * order detail) as static methods. Each one builds a RequestParams form, posts it through
 * ShopApi2.post and turns the reply into a SuccessCallback or ErrorCallback call. Most replies are
 * read as a JSON envelope with msg, status and result; a status above zero means success, and the
 * result is passed on raw, as an org.json object, or bound to beans with fastjson or JsonListUtil.
 * Failures take three paths: transport errors forward the HTTP status code, unreadable replies
 * report -1 through onError, and server refusals go to handleError or onError, depending on the
 * method. The token comes from the caller or from PreferenceUtil under the "token" key, and every
 * method returns void, so results reach the caller only through the callbacks.
 */
package com.obvonor.chat.shopdetails;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.soubao.common.utils.JsonListUtil;
import com.obvonor.chat.shop.ErrorCallback;
import com.obvonor.chat.shop.LogUtil;
import com.obvonor.chat.shop.PreferenceUtil;
import com.obvonor.chat.shop.ShopApi2;
import com.obvonor.chat.shop.SuccessCallback;
import com.obvonor.chat.shop_gg.OrderinfoBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

public class ShopApi {
	private static String TAG = "SPShopRequest";
	static List<SPGoodsComment> goodsComments = null;

	/**
	 * Fetches page number page of goods for id, with four optional filters where the text "-1"
	 * means the filter is left out. For example, sort "-1", sortAsc "asc", specName "-1" and
	 * brandId "7" send only p, id, token, sort_asc and brand_id. The reply's result object is
	 * bound to a SearchGoodBean and passed to successCallback with msg. Status is never read here,
	 * so any reply whose result is an object counts as success.
	 */
	public static void searchGoods(int page, String id, String sort,String sortAsc,
			String specName,String brandId,String token, final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		RequestParams params = new RequestParams();
		params.put("p", page);
		params.put("id", id);
		params.put("token", token);
		// Each of the four filter arguments must be non-null, because equals is called on it
		// directly and a null throws before any request is made.
		if(!sort.equals("-1")){
			params.put("sort", sort);
		}
		if(!sortAsc.equals("-1")){
			params.put("sort_asc", sortAsc);
		}
		if(!specName.equals("-1")){
			params.put("spec_name", specName);
		}
		if(!brandId.equals("-1")){
			params.put("brand_id", brandId);
		}
		ShopApi2.post("https://api.shop.example//Api/Goods/goodsList" , params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						try {
							// get throws JSONException when msg is missing, and the cast throws
							// ClassCastException when msg is not a string; both reach onError with
							// -1 through the catch blocks below.
							String msg = (String) jsonObject.get("msg");
							// getJSONObject throws when result is absent or is not an object, for
							// example an empty array, so such replies also end in onError with -1.
							JSONObject jsonKeyValue = jsonObject.getJSONObject("result");
							if (jsonKeyValue!=null){
								// The org.json object is turned back into text so that fastjson
								// can bind it to SearchGoodBean.
								SearchGoodBean bean=JSON.parseObject(jsonKeyValue.toString(), SearchGoodBean.class);
								successCallback.onSuccess(msg, bean);
							}else{
								errorCallback.onError("not found data", -1);

							}
						} catch (JSONException e) {
							errorCallback.onError(e.getMessage(), -1);
							e.printStackTrace();
						}catch (Exception e){
							e.printStackTrace();
							errorCallback.onError(e.getMessage(), -1);
						}
					}

					// The response handler calls one of these three failure overloads, depending
					// on whether the error body parsed as a JSON object, a JSON array or neither;
					// each forwards the throwable's message and the HTTP status code.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						// Throwable.getMessage can return null, in which case onError receives
						// null as its text alongside the status code.
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}

	/**
	 * Adds goodsCount units of goodsId with the chosen spec to the cart of the stored user,
	 * reading token, unique_id and user_id from preferences. A positive status yields
	 * onSuccess(msg, ""), with no cart data in the payload. Any other status goes to handleError
	 * with the server's own status.
	 */
	public static void batchAddToCart(Context context,
			String goodsSpec, String goodsId,String goodsCount,
			final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		// Java asserts run only when assertions are enabled; with them off, a null callback is not
		// caught here and fails only when the handler first uses it.
		assert successCallback != null;
		assert errorCallback != null;
		// The token is read from preferences on each call, so the value stored most recently is
		// the one sent.
		String token = PreferenceUtil.getString(context, "token");
		RequestParams params = new RequestParams();
		params.put("goods_count",goodsCount);
		params.put("token", token);
		params.put("goods_id",goodsId);
		// Only one spec string is attached under this array-style key name.
		params.put("goods_spec[]", goodsSpec);
		params.put("unique_id", PreferenceUtil.getString(context, "unique_id"));
		params.put("user_id", PreferenceUtil.getString(context, "user_id"));
		ShopApi2.post("https://api.shop.example/Api/Cart/batchAddCart",
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject jsonObject) {
						String msg;
						try {
							JSONObject jsonKeyValue = new JSONObject();
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							// result is not used after this, but getString still throws when the
							// field is missing, so a reply without it goes to onError with -1 even
							// when status is positive.
							String result = jsonObject.getString("result");

							// A status of 0 or below is a refusal from the server: handleError
							// receives msg and that status, while onError is kept for parse
							// failures (-1) and transport failures (the HTTP code).
							if (status > 0) {
								successCallback.onSuccess(msg, "");
							} else {
								errorCallback.handleError(msg, status);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}

	/**
	 * 添加到购物车
	 *
	 * @param context
	 * @param goodsId
	 * @param goodsNum
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void addToCart(Context context,
			String goodsId, String goodsNum,
			final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		// Single-item form of batchAddToCart: it sends goods_num instead of goods_count and no
		// spec, with the same stored identity values and the same reply handling.
		assert successCallback != null;
		assert errorCallback != null;
		String token = PreferenceUtil.getString(context, "token");
		RequestParams params = new RequestParams();
		params.put("goods_num",goodsNum);
		params.put("token", token);
		params.put("goods_id",goodsId);
		params.put("unique_id", PreferenceUtil.getString(context, "unique_id"));
		params.put("user_id", PreferenceUtil.getString(context, "user_id"));
		ShopApi2.post("https://api.shop.example/Api/Cart/addCart",
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							JSONObject jsonKeyValue = new JSONObject();
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							// As in batchAddToCart, a missing result field throws here and sends
							// the reply to onError with -1.
							String result = jsonObject.getString("result");

							if (status > 0) {
								successCallback.onSuccess(msg, "");
							} else {
								errorCallback.handleError(msg, status);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}



	/**
	 * Lists coupons for id using the caller's token. There are three outcomes: status 1 with
	 * result "[{...}]" gives a raw List of ShopCouponBean, status 1 with result "[]" gives the
	 * string "-1" as the payload, and status 0 gives handleError(msg, 0). Callers must check the
	 * payload type before casting it.
	 */
	public static void getCoupons(String token, String id, final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("token", token);
		// type is always sent as 1 by this method.
		params.put("type", 1);
		ShopApi2.post("https://api.shop.example/index.php/Api/Coupon/getCoupons" ,
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							JSONObject jsonKeyValue = new JSONObject();
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							String result = jsonObject.getString("result");
							// getString turns an array value into its compact text, so an empty
							// array always reads as "[]" and an exact string comparison is enough
							// to tell it apart.
							if (status > 0&&!result.equals("[]")) {
								List shopList = JSON.parseArray(result , ShopCouponBean.class);
								successCallback.onSuccess(msg, shopList);
							}else if(status > 0 && result.equals("[]")){
								// Here the payload "-1" marks an empty coupon list and is not an
								// error code.
								successCallback.onSuccess(msg, "-1");
							}
							else {
								errorCallback.handleError(msg, status);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	/**
	 * Claims couponId for the token's user. result is never read, so only status decides the
	 * outcome, and success passes a fixed message string rather than any server data.
	 */
	public static void receiveCoupon(String token, String couponId, final SuccessCallback successCallback,
							 final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("coupon_id", couponId);
		params.put("token", token);
		ShopApi2.post("https://api.shop.example/index.php/Api/Coupon/receiveCoupon" ,
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							JSONObject jsonKeyValue = new JSONObject();
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								successCallback.onSuccess(msg, "领取成功");
							}
							else {
								errorCallback.handleError(msg, status);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}


	/**
	 * 获取购物车列表并计算折扣和运费
	 *
	 * @param cartFormData
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void getCartList(JSONArray cartFormData,
			final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		// No token or stored identity is sent here. cart_form_data is attached only when the array
		// is non-null and non-empty, so a null or empty array posts an empty form.
		RequestParams params = new RequestParams();
		if (null != cartFormData && cartFormData.length() > 0) {
			params.put("cart_form_data", cartFormData.toString());
		}


		ShopApi2.post("https://api.shop.example/Api/Cart/cartList", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								// The reply is flattened into one object with at most these keys:
								// products (a List of SPProduct), totalFee, market_cut_fee,
								// rmb_total_fee, num, freight_free, logistics_price and
								// difference. Each key is copied only when it is present in the
								// reply, and the amount and count values are copied as strings.
								// For example, result {"total_price":{"total_fee":12.5}} gives
								// {"totalFee":"12.5"} and nothing else.
								JSONObject jsonKeyValue = new JSONObject();

								if(jsonObject.has("result")) {
									// getJSONObject throws when result, total_price or logistics
									// is not an object, which turns a positive status into onError
									// with -1.
									JSONObject resultJson = jsonObject.getJSONObject("result");
									if (resultJson.has("cartList")) {
										jsonKeyValue.put("products", JSON.parseArray(resultJson.optString("cartList"), SPProduct.class));
									}
									if (resultJson.has("total_price")) {
										JSONObject cartJson = resultJson.getJSONObject("total_price");
										if(cartJson!=null&&cartJson.has("total_fee")) {
											jsonKeyValue.put("totalFee", cartJson.getString("total_fee"));
										}
										if(cartJson!=null&&cartJson.has("market_cut_fee")) {
											jsonKeyValue.put("market_cut_fee", cartJson.getString("market_cut_fee"));
										}
										if(cartJson!=null&&cartJson.has("rmb_total_fee")) {
											jsonKeyValue.put("rmb_total_fee", cartJson.getString("rmb_total_fee"));
										}
										if(cartJson!=null&&cartJson.has("num")) {
											jsonKeyValue.put("num", cartJson.getString("num"));
										}
									}
									if (resultJson.has("logistics")) {
										JSONObject cartJson = resultJson.getJSONObject("logistics");
										if(cartJson!=null&&cartJson.has("freight_free")) {
											jsonKeyValue.put("freight_free", cartJson.getString("freight_free"));
										}
										if(cartJson!=null&&cartJson.has("logistics_price")){
											jsonKeyValue.put("logistics_price",cartJson.getString("logistics_price"));
										}
										if(cartJson!=null&&cartJson.has("difference")) {
											jsonKeyValue.put("difference", cartJson.getString("difference"));
										}
									}
								}
								// When the reply has no result, the caller still gets success,
								// with an empty object.
								successCallback.onSuccess(msg, jsonKeyValue);
							} else {
								errorCallback.handleError(msg,status);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}


	/**
	 * 获取用于结算的数据及计算相关优惠
	 *
	 * @param token
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void getCartDetails(final String token, 
			final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		// Loads checkout data for token. The result object is unpacked into consigneeAddress,
		// delivers, products, coupons and userInfo, each only when its source key exists. The
		// success callback's first argument carries the logistics title instead of msg.
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("token", token);
		ShopApi2.post("https://api.shop.example/Api/Cart/cart2", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							// This default title is passed on whenever the result has no
							// logistics_title field, including when there is no result at all.
							String logistics_title="普通快递";
							if (status > 0) {
								JSONObject jsonKeyValue = new JSONObject();
										if(jsonObject.has("result")){
										// The raw result text is written through LogUtil.error
										// under the tag "result" for each positive reply that has
										// a result.
										LogUtil.error("result",jsonObject.getString("result"));
										JSONObject cartJson = jsonObject.getJSONObject("result");
								if(cartJson.has("addressList")){
										// The address is bound only when ValueChecker.isValid
										// accepts the raw value; otherwise consigneeAddress is
										// left out.
										if(ValueChecker.isValid(cartJson.get("addressList"))) {
											jsonKeyValue.put("consigneeAddress", JSON.parseObject(cartJson.getString("addressList"), SPConsigneeAddress.class));
									}
									}
										if(cartJson.has("logistics_title")){
											logistics_title=cartJson.getString("logistics_title");
										}
									if(cartJson.has("shippingList")){
										// Shipping options are kept as the raw JSONArray and not
										// bound to beans; getJSONArray throws when the value is
										// not an array.
										jsonKeyValue.put("delivers", cartJson.getJSONArray("shippingList"));
									}
									if(cartJson.has("cartList")){
										jsonKeyValue.put("products", JSON.parseArray(cartJson.optString("cartList"), SPProduct.class));
									}
									if(cartJson.has("couponList")){
										// Coupons go through JsonListUtil.parse on the array
										// itself, while products are bound by fastjson from the
										// array's text.
										jsonKeyValue.put("coupons", JsonListUtil.parse(cartJson.getJSONArray("couponList"), SPCoupon.class));
									}
									if(cartJson.has("userInfo")){
										jsonKeyValue.put("userInfo", cartJson.getJSONObject("userInfo"));
									}
								}
								successCallback.onSuccess(logistics_title, jsonKeyValue);
							} else {
								errorCallback.handleError(msg, status);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}

	/**
	 * Posts caller-built params plus token to the same endpoint as getOrderPreview, but passes
	 * back the raw result object, or null when the reply has none. A non-positive status goes to
	 * onError(msg, -1), so, unlike getOrderPreview, the server's status is not passed on.
	 */
	public static void getCartInfo(RequestParams params ,final String token,
								   final SuccessCallback successCallback,
								   final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		// params must be non-null. The token is added to the caller's own object, so the caller
		// can see it after the call.
		params.put("token", token);
		ShopApi2.post("https://api.shop.example/Api/Cart/cart3", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
						JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
								if (status > 0) {
									JSONObject resultJson = null;
									if (jsonObject.has("result")) {
										resultJson = jsonObject.getJSONObject("result");
									}
									successCallback.onSuccess(msg, resultJson);
								} else {
									errorCallback.onError(msg,-1);
								}
							} catch(Exception ex){
								errorCallback.onError(ex.getMessage(), -1);

						}
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}


	/**
	 * 获取订单预览数据
	 *
	 * @param token
	 * @param params
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void getOrderPreview(final String token, RequestParams params,
			final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		// Posts caller params plus token to the same endpoint as getCartInfo and binds result to
		// OrderInfoBean. That is the same-package type, not the imported OrderinfoBean that
		// getOrderDetail uses.
		assert successCallback != null;
		assert errorCallback != null;
		// As in getCartInfo, the token is put into the caller's params object itself.
		params.put("token", token);
		ShopApi2.post("https://api.shop.example/Api/Cart/cart3", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");

							if (status > 0) {

								OrderInfoBean orderInfoBean = null;
								if(jsonObject.has("result")) {
									// getString on the result object returns its JSON text, which
									// fastjson then binds.
									orderInfoBean = JSON.parseObject(jsonObject.getString("result"),OrderInfoBean.class);
								}
								// order_amount is read from the top level of the reply, beside
								// result and not inside it, and becomes the success callback's
								// first argument. It is null when absent, just as the bean is null
								// when result is absent.
								String order_amount = null;
								if(jsonObject.has("order_amount")) {
									order_amount = jsonObject.getString("order_amount");
								}
								successCallback.onSuccess(order_amount, orderInfoBean);
							} else {
								errorCallback.handleError(msg, status);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	
	/**
	 * 删除购物车
	 * @param id
	 * @param successCallback
	 * @param errorCallback
	 */
	public static void deleteCart(String id,final SuccessCallback successCallback, final ErrorCallback errorCallback) {
		// Deletes the cart rows listed in id, sent as ids with no token. On success, result is
		// bound to CountMyBean and its cart_count text is parsed to an int, so a result of
		// {"cart_count":"3"} yields onSuccess(msg, 3). A count that is null or not numeric throws
		// and ends in onError with -1, and a non-positive status gives onError(msg, -1) without
		// the server status.
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("ids", id);

		ShopApi2.post("https://api.shop.example/Api/Cart/delCart", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject jsonObject) {
						String result;
						try {
							String msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							result = jsonObject.getString("result");
							if (status > 0) {
								CountMyBean bean = JSON.parseObject(result,CountMyBean.class);
								int count = Integer.parseInt(bean.getCart_count());
								successCallback.onSuccess(msg, count);
							} else {
								errorCallback.onError(msg, -1);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}

	/**
	 * Fetches configuration with the stored token. A positive status with a non-empty result gives
	 * a raw List of SysBean under the fixed message "success". An empty "[]" result is reported
	 * through onError(msg, -1), unlike getCoupons, where an empty list still succeeds.
	 */
	public static void getSysConfig(final Context context, final SuccessCallback successCallback,
									final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("token", PreferenceUtil.getString(context, "token"));
		// This outer try catches only exceptions thrown while the request is being started. Those
		// are printed and no callback fires, so in that case the caller gets no answer.
		try {
			ShopApi2.post("https://api.shop.example//index.php?m=Api&c=Index&a=getConfig", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  JSONObject jsonObject) {
							String result;
							try {
								String msg = jsonObject.getString("msg");
								int status = jsonObject.getInt("status");
								result = jsonObject.getString("result");

								if (status > 0) {
									if (result != null && !result.equals("[]")) {
										List sysList = JSON.parseArray(result, SysBean.class);
										successCallback.onSuccess("success", sysList);
									} else {
										errorCallback.onError(msg, -1);
									}
								} else {
									errorCallback.onError(msg, -1);
								}
							} catch (Exception ex) {
								errorCallback.onError(ex.getMessage(), -1);
								ex.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONArray errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  String responseString, Throwable throwable) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}
					});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 去获取微信支付参数
	 */
	public static void payWithWxpay(String orderSn ,
									final SuccessCallback successCallback,
									final ErrorCallback errorCallback) {
		// Requests payment parameters for orderSn without sending a token. A positive status binds
		// the result object to WxPayInfo through JsonListUtil.parse; a missing or non-object
		// result throws and ends in onError with -1.
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("order_sn", orderSn);

		ShopApi2.post("https://api.shop.example/Api/Wxpay/pay", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = (String) jsonObject.get("msg");
							int status = jsonObject.getInt("status");

							if (status > 0) {
								WxPayInfo wxPayInfo = JsonListUtil.parse(jsonObject.getJSONObject("result"), WxPayInfo.class);
								successCallback.onSuccess(msg, wxPayInfo);
							} else {
								errorCallback.onError(msg, -1);
							}
						} catch (JSONException e) {
							// Both catch branches report -1 through onError; they differ only in
							// whether the stack trace is printed before or after the report.
							errorCallback.onError(e.getMessage(), -1);
							e.printStackTrace();
						}catch (Exception e){
							e.printStackTrace();
							errorCallback.onError(e.getMessage(),-1);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	/**
	 * 品牌下的商品
	 */
	public static void getGoodsByBrand(final Context context,String id,
									   final SuccessCallback successCallback,
									   final ErrorCallback errorCallback){
		// Lists the goods of brand id with the stored token. A positive status with a non-empty
		// result binds it to GoodsBandListBean, and "[]" gives onSuccess("success", ""), so
		// callers must check for the empty string before casting.
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("brand_id", id);
		params.put("token", PreferenceUtil.getString(context, "token"));
		ShopApi2.post("https://api.shop.example//index.php?m=Api&c=Goods&a=goodsList", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							// result is read before status, so a reply without result goes to
							// onError with the exception text, not msg, whatever its status.
							String result = jsonObject.getString("result");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								if (result != null && !result.equals("[]")) {
									GoodsBandListBean brandBandBean =  JSON.parseObject(result, GoodsBandListBean.class);
									successCallback.onSuccess("success", brandBandBean);
								}else if(result.equals("[]")){
									successCallback.onSuccess("success", "");
								} else {
									errorCallback.onError(msg, -1);
								}
							} else {

								errorCallback.onError(msg, -1);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
							ex.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	/**
	 * Follows the same pattern as getGoodsByBrand for a single brand: result is bound to
	 * GoodsBandinfoBean, "[]" gives the empty string, and a refusal gives onError(msg, -1).
	 */
	public static void getBrandInfo(Context context, String id,
									final SuccessCallback successCallback,
									final ErrorCallback errorCallback){
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("token", PreferenceUtil.getString(context, "token"));
		ShopApi2.post("https://api.shop.example//index.php/Api/Brand/getBrand", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							String result = jsonObject.getString("result");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								if (result != null && !result.equals("[]")) {
									GoodsBandinfoBean brandBean =  JSON.parseObject(result, GoodsBandinfoBean.class);
									successCallback.onSuccess("success", brandBean);
								}else if(result.equals("[]")){
									successCallback.onSuccess("success", "");
								} else {
									errorCallback.onError(msg, -1);
								}
							} else {

								errorCallback.onError(msg, -1);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
							ex.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	/**
	 * Cancels a follow of srcId of kind tag for the stored user. On success, the raw result text
	 * is passed on under the fixed message "success".
	 */
	public static void cancelFollow(Context context, String srcId,String tag,
									final SuccessCallback successCallback,
									final ErrorCallback errorCallback){
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("src_id", srcId);
		params.put("type",tag);
		params.put("token", PreferenceUtil.getString(context, "token"));
		ShopApi2.post("https://api.shop.example//index.php/Api/Follow/cancelFollow", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							String result = jsonObject.getString("result");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								successCallback.onSuccess("success", result);
							} else {
								errorCallback.onError(msg, -1);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
							ex.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	/**
	 * Settles orderSn by cash on delivery for the stored user. Both result branches call
	 * onSuccess(msg, ""), so only status decides the outcome; result matters only in that its
	 * absence throws and ends in onError with -1.
	 */
	public static void payByCod(Context context, String orderSn ,
									final SuccessCallback successCallback,
									final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("order_sn", orderSn);
		params.put("token", PreferenceUtil.getString(context, "token"));
		// As in getSysConfig, exceptions raised while starting the request are only printed and
		// reach no callback.
		try {
			ShopApi2.post("https://api.shop.example/Api/Pay/doPayByCod", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  JSONObject jsonObject) {
							String msg;
							try {
								msg = jsonObject.getString("msg");
								String result = jsonObject.getString("result");
								int status = jsonObject.getInt("status");
								if (status > 0) {
									if (result != null && !result.equals("[]")) {
										successCallback.onSuccess(msg, "");
									} else if (result.equals("[]")) {
										successCallback.onSuccess(msg, "");
									} else {
										errorCallback.onError(msg, -1);
									}
								} else {
									errorCallback.onError(msg, -1);
								}
							} catch (Exception ex) {
								errorCallback.onError(ex.getMessage(), -1);
								ex.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONArray errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  String responseString, Throwable throwable) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}
					});
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Pays orderSn with the given payment password for the stored user. The reply is handled
	 * exactly as in payByCod, with onSuccess(msg, "") on any positive status.
	 */
	public static void payByPassword(Context context, String psd,String orderSn ,
								final SuccessCallback successCallback,
								final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("pay_password", psd);
		params.put("order_sn",orderSn);
		params.put("token", PreferenceUtil.getString(context, "token"));
		try {
			ShopApi2.post("https://api.shop.example/Api/Pay/doPay", params,
					new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  JSONObject jsonObject) {
							String msg;
							try {
								msg = jsonObject.getString("msg");
								String result = jsonObject.getString("result");
								int status = jsonObject.getInt("status");
								if (status > 0) {
									if (result != null && !result.equals("[]")) {
										successCallback.onSuccess(msg, "");
									} else if (result.equals("[]")) {
										successCallback.onSuccess(msg, "");
									} else {
										errorCallback.onError(msg, -1);
									}
								} else {
									errorCallback.onError(msg, -1);
								}
							} catch (Exception ex) {
								errorCallback.onError(ex.getMessage(), -1);
								ex.printStackTrace();
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable, JSONArray errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
											  String responseString, Throwable throwable) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}
					});
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Fetches one order's detail for the stored user. A positive status with a non-empty result
	 * binds it to the imported OrderinfoBean, "[]" gives onSuccess("success", ""), and a refusal
	 * gives onError(msg, -1).
	 */
	public static void getOrderDetail(Context context,String id,
									  final SuccessCallback successCallback,
									  final ErrorCallback errorCallback){
		assert successCallback != null;
		assert errorCallback != null;
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("token",PreferenceUtil.getString(context,"token"));
		ShopApi2.post("https://api.shop.example/Api/User/getOrderDetail", params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							// As in getGoodsByBrand, result is read before status, so a reply
							// without it reaches onError with the exception text.
							String result = jsonObject.getString("result");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								if (result != null && !result.equals("[]")) {
									OrderinfoBean orderinfoBean =  JSON.parseObject(result, OrderinfoBean.class);
									successCallback.onSuccess("success", orderinfoBean);
								}else if(result.equals("[]")){
									successCallback.onSuccess("success", "");
								} else {
									errorCallback.onError(msg, -1);
								}
							} else {

								errorCallback.onError(msg, -1);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
							ex.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
}
