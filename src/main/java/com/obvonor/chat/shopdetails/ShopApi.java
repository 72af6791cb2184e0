package com.obvonor.chat.shopdetails;

import android.content.Context;

import com.a.a.a_2;
import com.f.a.a.i_2;
import com.f.a.a.q;
import com.soubao.a.a.c_2;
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

import b.a.a.a.e_2;

public class ShopApi {
	private static String TAG = "SPShopRequest";
	static List<SPGoodsComment> goodsComments = null;

	public static void searchGoods(int page, String id, String sort,String sortAsc,
			String specName,String brandId,String token, final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		q params = new q();
		params.a("p", page);
		params.a("id", id);
		params.a("token", token);
		if(!sort.equals("-1")){
			params.a("sort", sort);
		}
		if(!sortAsc.equals("-1")){
			params.a("sort_asc", sortAsc);
		}
		if(!specName.equals("-1")){
			params.a("spec_name", specName);
		}
		if(!brandId.equals("-1")){
			params.a("brand_id", brandId);
		}
		ShopApi2.post("http://api.shop.example//Api/Goods/goodsList" , params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
										  JSONObject jsonObject) {
						try {
							String msg = (String) jsonObject.get("msg");
							JSONObject jsonKeyValue = jsonObject.getJSONObject("result");
							if (jsonKeyValue!=null){
								SearchGoodBean bean=a_2.a(jsonKeyValue.toString(), SearchGoodBean.class);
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

					@Override
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}

	public static void batchAddToCart(Context context,
			String goodsSpec, String goodsId,String goodsCount,
			final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		String token = PreferenceUtil.getString2(context, "token");
		q params = new q();
		params.a("goods_count",goodsCount);
		params.a("token", token);
		params.a("goods_id",goodsId);
		params.a("goods_spec[]", goodsSpec);
		params.a("unique_id", PreferenceUtil.getString2(context, "unique_id"));
		params.a("user_id", PreferenceUtil.getString2(context, "user_id"));
		ShopApi2.post("http://api.shop.example/Api/Cart/batchAddCart",
				params, new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
							JSONObject jsonObject) {
						String msg;
						try {
							JSONObject jsonKeyValue = new JSONObject();
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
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
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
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
		assert successCallback != null;
		assert errorCallback != null;
		String token = PreferenceUtil.getString2(context, "token");
		q params = new q();
		params.a("goods_num",goodsNum);
		params.a("token", token);
		params.a("goods_id",goodsId);
		params.a("unique_id", PreferenceUtil.getString2(context, "unique_id"));
		params.a("user_id", PreferenceUtil.getString2(context, "user_id"));
		ShopApi2.post("http://api.shop.example/Api/Cart/addCart",
				params, new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							JSONObject jsonKeyValue = new JSONObject();
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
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
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}



	public static void getCoupons(String token, String id, final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("id", id);
		params.a("token", token);
		params.a("type", 1);
		ShopApi2.post("http://api.shop.example/index.php/Api/Coupon/getCoupons" ,
				params, new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							JSONObject jsonKeyValue = new JSONObject();
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							String result = jsonObject.getString("result");
							if (status > 0&&!result.equals("[]")) {
								List shopList = a_2.b(result , ShopCouponBean.class);
								successCallback.onSuccess(msg, shopList);
							}else if(result.equals("[]")){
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
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	public static void receiveCoupon(String token, String couponId, final SuccessCallback successCallback,
							 final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("coupon_id", couponId);
		params.a("token", token);
		ShopApi2.post("http://api.shop.example/index.php/Api/Coupon/receiveCoupon" ,
				params, new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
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
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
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
		q params = new q();
		if (null != cartFormData && cartFormData.length() > 0) {
			params.a("cart_form_data", cartFormData.toString());
		}


		ShopApi2.post("http://api.shop.example/Api/Cart/cartList", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
							JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								JSONObject jsonKeyValue = new JSONObject();

								if(jsonObject.has("result")) {
									JSONObject resultJson = jsonObject.getJSONObject("result");
									if (resultJson.has("cartList")) {
										jsonKeyValue.put("products", a_2.b(resultJson.optString("cartList"), SPProduct.class));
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
								successCallback.onSuccess(msg, jsonKeyValue);
							} else {
								errorCallback.handleError(msg,status);
							}
						} catch (Exception ex) {
							errorCallback.onError(ex.getMessage(), -1);
						}
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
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
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("token", token);
		ShopApi2.post("http://api.shop.example/Api/Cart/cart2", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
							JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							String logistics_title="普通快递";
							if (status > 0) {
								JSONObject jsonKeyValue = new JSONObject();
										if(jsonObject.has("result")){
										LogUtil.error("result",jsonObject.getString("result"));
										JSONObject cartJson = jsonObject.getJSONObject("result");
								if(cartJson.has("addressList")){
										if(ValueChecker.isValid(cartJson.get("addressList"))) {
											jsonKeyValue.put("consigneeAddress", (SPConsigneeAddress) a_2.a(cartJson.getString("addressList"), SPConsigneeAddress.class));
									}
									}
										if(cartJson.has("logistics_title")){
											logistics_title=cartJson.getString("logistics_title");
										}
									if(cartJson.has("shippingList")){
										jsonKeyValue.put("delivers", cartJson.getJSONArray("shippingList"));
									}
									if(cartJson.has("cartList")){
										jsonKeyValue.put("products", a_2.b(cartJson.optString("cartList"), SPProduct.class));
									}
									if(cartJson.has("couponList")){
										jsonKeyValue.put("coupons", c_2.a(cartJson.getJSONArray("couponList"), SPCoupon.class));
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
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}

	public static void getCartInfo(q params ,final String token,
								   final SuccessCallback successCallback,
								   final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		params.a("token", token);
		ShopApi2.post("http://api.shop.example/Api/Cart/cart3", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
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
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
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
	public static void getOrderPreview(final String token, q params,
			final SuccessCallback successCallback,
			final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		params.a("token", token);
		ShopApi2.post("http://api.shop.example/Api/Cart/cart3", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
							JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");

							if (status > 0) {

								OrderInfoBean orderInfoBean = null;
								if(jsonObject.has("result")) {
									orderInfoBean = a_2.a(jsonObject.getString("result"),OrderInfoBean.class);
								}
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
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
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
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("ids", id);

		ShopApi2.post("http://api.shop.example/Api/Cart/delCart", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
							JSONObject jsonObject) {
						String result;
						try {
							String msg = jsonObject.getString("msg");
							int status = jsonObject.getInt("status");
							result = jsonObject.getString("result");
							if (status > 0) {
								CountMyBean bean = a_2.a(result,CountMyBean.class);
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
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
							String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}

	public static void getSysConfig(final Context context, final SuccessCallback successCallback,
									final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("token", PreferenceUtil.getString2(context, "token"));
		try {
			ShopApi2.post("http://api.shop.example//index.php?m=Api&c=Index&a=getConfig", params,
					new i_2() {
						@Override
						public void a(int statusCode, e_2[] headers,
											  JSONObject jsonObject) {
							String result;
							try {
								String msg = jsonObject.getString("msg");
								int status = jsonObject.getInt("status");
								result = jsonObject.getString("result");

								if (status > 0) {
									if (result != null && !result.equals("[]")) {
										List sysList = a_2.b(result, SysBean.class);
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
						public void a(int statusCode, e_2[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void a(int statusCode, e_2[] headers,
											  Throwable throwable, JSONArray errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void a(int statusCode, e_2[] headers,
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
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("order_sn", orderSn);

		ShopApi2.post("http://api.shop.example/Api/Wxpay/pay", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = (String) jsonObject.get("msg");
							int status = jsonObject.getInt("status");

							if (status > 0) {
								WxPayInfo wxPayInfo = c_2.a(jsonObject.getJSONObject("result"), WxPayInfo.class);
								successCallback.onSuccess(msg, wxPayInfo);
							} else {
								errorCallback.onError(msg, -1);
							}
						} catch (JSONException e) {
							errorCallback.onError(e.getMessage(), -1);
							e.printStackTrace();
						}catch (Exception e){
							e.printStackTrace();
							errorCallback.onError(e.getMessage(),-1);
						}
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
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
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("brand_id", id);
		params.a("token", PreferenceUtil.getString2(context, "token"));
		ShopApi2.post("http://api.shop.example//index.php?m=Api&c=Goods&a=goodsList", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							String result = jsonObject.getString("result");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								if (result != null && !result.equals("[]")) {
									GoodsBandListBean brandBandBean =  a_2.a(result, GoodsBandListBean.class);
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
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	public static void getBrandInfo(Context context, String id,
									final SuccessCallback successCallback,
									final ErrorCallback errorCallback){
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("id", id);
		params.a("token", PreferenceUtil.getString2(context, "token"));
		ShopApi2.post("http://api.shop.example//index.php/Api/Brand/getBrand", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							String result = jsonObject.getString("result");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								if (result != null && !result.equals("[]")) {
									GoodsBandinfoBean brandBean =  a_2.a(result, GoodsBandinfoBean.class);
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
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	public static void cancelFollow(Context context, String srcId,String tag,
									final SuccessCallback successCallback,
									final ErrorCallback errorCallback){
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("src_id", srcId);
		params.a("type",tag);
		params.a("token", PreferenceUtil.getString2(context, "token"));
		ShopApi2.post("http://api.shop.example//index.php/Api/Follow/cancelFollow", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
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
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
	public static void payByCod(Context context, String orderSn ,
									final SuccessCallback successCallback,
									final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("order_sn", orderSn);
		params.a("token", PreferenceUtil.getString2(context, "token"));
		try {
			ShopApi2.post("http://api.shop.example/Api/Pay/doPayByCod", params,
					new i_2() {
						@Override
						public void a(int statusCode, e_2[] headers,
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
									successCallback.onSuccess(msg, result);
								} else {
									errorCallback.onError(msg, -1);
								}
							} catch (Exception ex) {
								errorCallback.onError(ex.getMessage(), -1);
								ex.printStackTrace();
							}
						}

						@Override
						public void a(int statusCode, e_2[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void a(int statusCode, e_2[] headers,
											  Throwable throwable, JSONArray errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void a(int statusCode, e_2[] headers,
											  String responseString, Throwable throwable) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}
					});
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	public static void payByPassword(Context context, String psd,String orderSn ,
								final SuccessCallback successCallback,
								final ErrorCallback errorCallback) {
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("pay_password", psd);
		params.a("order_sn",orderSn);
		params.a("token", PreferenceUtil.getString2(context, "token"));
		try {
			ShopApi2.post("http://api.shop.example/Api/Pay/doPay", params,
					new i_2() {
						@Override
						public void a(int statusCode, e_2[] headers,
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
									successCallback.onSuccess(msg, result);
								} else {
									errorCallback.onError(msg, -1);
								}
							} catch (Exception ex) {
								errorCallback.onError(ex.getMessage(), -1);
								ex.printStackTrace();
							}
						}

						@Override
						public void a(int statusCode, e_2[] headers,
											  Throwable throwable, JSONObject errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void a(int statusCode, e_2[] headers,
											  Throwable throwable, JSONArray errorResponse) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}

						@Override
						public void a(int statusCode, e_2[] headers,
											  String responseString, Throwable throwable) {
							errorCallback.onError(throwable.getMessage(), statusCode);
						}
					});
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	public static void getOrderDetail(Context context,String id,
									  final SuccessCallback successCallback,
									  final ErrorCallback errorCallback){
		assert successCallback != null;
		assert errorCallback != null;
		q params = new q();
		params.a("id", id);
		params.a("token",PreferenceUtil.getString2(context,"token"));
		ShopApi2.post("http://api.shop.example/Api/User/getOrderDetail", params,
				new i_2() {
					@Override
					public void a(int statusCode, e_2[] headers,
										  JSONObject jsonObject) {
						String msg;
						try {
							msg = jsonObject.getString("msg");
							String result = jsonObject.getString("result");
							int status = jsonObject.getInt("status");
							if (status > 0) {
								if (result != null && !result.equals("[]")) {
									OrderinfoBean orderinfoBean =  a_2.a(result, OrderinfoBean.class);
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
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  Throwable throwable, JSONArray errorResponse) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}

					@Override
					public void a(int statusCode, e_2[] headers,
										  String responseString, Throwable throwable) {
						errorCallback.onError(throwable.getMessage(), statusCode);
					}
				});
	}
}
