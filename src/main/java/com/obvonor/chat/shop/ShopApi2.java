package com.obvonor.chat.shop;

import com.f.a.a.AsyncHttpClient;
import com.f.a.a.JsonHttpResponseHandler;
import com.f.a.a.RequestParams;
import com.soubao.a.a.SignUtils;
import com.soubao.a.a.StringUtils;
import com.obvonor.chat.base.AppManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import b.a.a.a.Header;

public class ShopApi2 {

	private static String TAG = "SouLeopardHttptRequest";


	public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
		if (params == null) {
			params = new RequestParams();
		}
		if (AppManager.getInstance().loggedIn) {
			SPUser user = AppManager.getInstance().getLoginUser();
			params.a("user_id", user.getUser_id());
			if (!StringUtils.isEmpty(user.getToken())) {
				params.a("token", user.getToken());
			}
		}

		try {
			addSignature(params,url);
			new AsyncHttpClient().a(url, params, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
			responseHandler.onFailure(-1, new Header[0], new Throwable(e.getMessage()), new JSONObject());
		}
	}

	public static void post(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {

		AsyncHttpClient client = new AsyncHttpClient();

		if (params == null) {
			params = new RequestParams();
		}

		if (AppManager.getInstance().loggedIn) {
			SPUser user = AppManager.getInstance().getLoginUser();
			params.a("user_id", user.getUser_id());
			if (!StringUtils.isEmpty(user.getToken()) && !user.getToken().equals("-1")) {
				params.a("token", user.getToken());
			}
		}

		try {
			addSignature(params,url);

			client.b(url, params, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
			responseHandler.onFailure(-1, new Header[0], new Throwable(e.getMessage()), new JSONObject());
		}
	}


	public static String buildUrl(String Controller, String Action) {

		String url = "http://shop.example//index.php/Api&c=" + Controller + "" + Action;
		LogUtil.debug("", url);
		return url;
	}



	/**
	 * 为参数添加签名信息
	 *
	 * @param params
	 */
	public static void addSignature(RequestParams params,String url) {
		String timestamp = String.valueOf(SignUtils.getTimestamp());
		params.a("sign", SignUtils.sign(toParamMap(params), timestamp, "",url));
		params.a("time", timestamp);
	}

	/**
	 * 将参数列表转换为Map
	 *
	 * @param params
	 * @return
	 */
	public static Map<String, String> toParamMap(RequestParams params) {
		Map<String, String> paramMap = new HashMap<String, String>();
		if (params != null) {
			try {
				String[] sparams = params.toString().split("&");
				if (sparams != null) {
					for (String sparam : sparams) {
						String[] ps = sparam.split("=");
						if (ps != null && ps.length == 2) {
							paramMap.put(ps[0], ps[1]);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return paramMap;
	}
}
