package com.obvonor.chat.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obvonor.chat.R;
import com.obvonor.chat.bean.ChatUserInfo;

/**
 * The stored login user and the last location, in the preferences. The location starts from the
 * fixed setting in the resources (default_city, default_latitude, default_longitude).
 */
public class LocationUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("chat_user", Context.MODE_PRIVATE);
    }

    /**
     * The stored login user; an empty one (t_id 0) when none is stored.
     */
    public static ChatUserInfo getUserInfo(Context context) {
        String json = prefs(context).getString("user", null);
        return json == null ? new ChatUserInfo() : new Gson().fromJson(json, ChatUserInfo.class);
    }

    public static void saveUserInfo(Context context, ChatUserInfo userInfo) {
        prefs(context).edit().putString("user", new Gson().toJson(userInfo)).commit();
    }

    public static String getCity(Context context) {
        return prefs(context).getString("city", context.getString(R.string.default_city));
    }

    public static String getLatitude(Context context) {
        return prefs(context).getString("latitude", context.getString(R.string.default_latitude));
    }

    public static String getLongitude(Context context) {
        return prefs(context).getString("longitude", context.getString(R.string.default_longitude));
    }

    /** The location is the fixed setting: stores it again. */
    public static void refreshLocation(Context context) {
        saveLocation(context, context.getString(R.string.default_latitude),
                context.getString(R.string.default_longitude), context.getString(R.string.default_city));
    }

    public static void saveLocation(Context context, String latitude, String longitude, String city) {
        prefs(context).edit().putString("latitude", latitude).putString("longitude", longitude)
                .putString("city", city).commit();
    }
}
