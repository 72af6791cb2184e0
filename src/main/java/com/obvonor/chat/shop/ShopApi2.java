/*
 * Sends shop API requests through AsyncHttpClient. get and post add user_id and token for a
 * logged-in user, then addSignature adds sign and time computed over the parameters so far, and
 * only then is the request sent. An exception before sending is reported to the same handler with
 * status -1, so callers have one error path. buildUrl composes the endpoint URL for a controller
 * and action.
 */
package com.obvonor.chat.shop;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.soubao.common.utils.SignUtils;
import com.soubao.common.utils.StringUtils;
import com.obvonor.chat.base.AppManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

public class ShopApi2 {

	private static String TAG = "SouLeopardHttptRequest";


	public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
		if (params == null) {
			params = new RequestParams();
		}
		// user_id and token go into params before signing; anything added after addSignature would
		// not be covered by the sign value.
		if (AppManager.getInstance().loggedIn) {
			SPUser user = AppManager.getInstance().getLoginUser();
			params.put("user_id", user.getUser_id());
			if (!StringUtils.isEmpty(user.getToken())) {
				params.put("token", user.getToken());
			}
		}

		try {
			addSignature(params,url);
			new AsyncHttpClient().get(url, params, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
			// Status -1 with no headers and an empty JSON object marks a local failure rather than
			// a server reply.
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
			params.put("user_id", user.getUser_id());
			// Unlike get, post also leaves out a token equal to "-1".
			if (!StringUtils.isEmpty(user.getToken()) && !user.getToken().equals("-1")) {
				params.put("token", user.getToken());
			}
		}

		try {
			addSignature(params,url);

			client.post(url, params, responseHandler);
		} catch (Exception e) {
			e.printStackTrace();
			responseHandler.onFailure(-1, new Header[0], new Throwable(e.getMessage()), new JSONObject());
		}
	}


	public static String buildUrl(String Controller, String Action) {

		String url = "https://shop.example//index.php?m=Api&c=" + Controller + "&a=" + Action;
		LogUtil.debug("", url);
		return url;
	}



	/**
	 * 为参数添加签名信息
	 *
	 * @param params
	 */
	public static void addSignature(RequestParams params,String url) {
		// The timestamp is read once, so sign and time carry the same value. sign is computed
		// before time is put in, so time is not part of the signed map.
		String timestamp = String.valueOf(SignUtils.getTimestamp());
		params.put("sign", SignUtils.sign(toParamMap(params), timestamp, "",url));
		params.put("time", timestamp);
	}

	/**
	 * 将参数列表转换为Map
	 *
	 * @param params
	 * @return
	 */
	public static Map<String, String> toParamMap(RequestParams params) {
		// Parses RequestParams.toString() by splitting on & and then on =. Pieces without exactly
		// one =, such as "a=" or "a=b=c", are dropped. Values stay as toString renders them.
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
