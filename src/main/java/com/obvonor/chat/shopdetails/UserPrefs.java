/*
 * Keeps the logged-in user's fields in the private preference file "lnshop" and rebuilds an SPUser
 * from them. saveUser writes the fields, getUser reads them back with defaults, and clearUser
 * overwrites them with logged-out values. All three share one SharedPreferences instance cached on
 * first use.
 */
package com.obvonor.chat.shopdetails;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvonor.chat.shop.SPUser;

public class UserPrefs {

	/**
	 * Cached from the first Context passed in; later calls reuse it whatever Context they pass.
	 */
	static SharedPreferences prefs = null;

	private static SharedPreferences getPrefs(Context ctx) {
		if (prefs == null)
			prefs = ctx.getSharedPreferences("lnshop", Context.MODE_PRIVATE);
		return prefs;
	}

	public static SPUser getUser(Context ctx) {
		SPUser user = new SPUser();
		// Defaults apply only to keys never written. A fresh install reads userId "-1" and token
		// "0", but after clearUser the token reads back as "".
		String userId = getPrefs(ctx).getString("userId", "-1");
		user.setUser_id(userId);
		String nickname = getPrefs(ctx).getString("nickName", user.getNickname());
		user.setNickname(nickname);
		String couponCount = getPrefs(ctx).getString("couponCount", "0");
		String userMoney = getPrefs(ctx).getString("userMoney", "0");
		String payPoints = getPrefs(ctx).getString("payPoints", "0");
		String level = getPrefs(ctx).getString("level", "0");
		String levelName = getPrefs(ctx).getString("levelName", "0");
		String token = getPrefs(ctx).getString("token", "0");

		user.setUser_money(userMoney);
		user.setPay_points(payPoints);// 用户积分
		user.setLevel(level);
		user.setLevel_name(levelName);
		user.setToken(token);
		return user;
	}


	public static void clearUser(Context ctx) {
		SharedPreferences.Editor editor = getPrefs(ctx).edit();
		editor.putString("userId", "-1");
		editor.putString("nickName", "-1");
		editor.putString("couponCount", "0");
		editor.putString("userMoney", "0");
		editor.putString("payPoints", "0");
		editor.putString("level", "0");
		editor.putString("levelName", "");
		editor.putString("token", "");
		// commit writes the values to disk before returning.
		editor.commit();
	}

	/**
	 * 存放用户的一些信息
	 *
	 */
	public static void saveUser(Context ctx, String username, SPUser user) {
		// couponCount is not written here, so it keeps whatever value it had before.
		SharedPreferences.Editor editor = getPrefs(ctx).edit();
		editor.putString("userId", user.getUser_id());
		editor.putString("nickName", user.getNickname());
		editor.putString("userMoney", String.valueOf(user.getUser_money()));
		editor.putString("payPoints", String.valueOf(user.getPay_points()));
		editor.putString("level", String.valueOf(user.getLevel()));
		editor.putString("levelName", String.valueOf(user.getLevel_name()));
		editor.putString("token", user.getToken());
		editor.commit();
	}

}
