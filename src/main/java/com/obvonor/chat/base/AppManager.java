/*
 * Holds process-wide state. On start it installs MultiDex, initializes JPush and JMessage, and
 * restores the saved shop user to set the logged-in flag. It then creates the cart and disk-cache
 * singletons. Other code reaches it through the static getInstance, which is set only in onCreate.
 * Callers read or change the login user, token, socket session and several flags through its
 * accessors. setLoginUser and logout keep the stored user in UserPrefs in step with memory.
 */
package com.obvonor.chat.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.loopj.android.http.AsyncHttpClient;
import com.soubao.common.utils.StringUtils;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.shop.SPCollect;
import com.obvonor.chat.shop.SPUser;
import com.obvonor.chat.shop_gg.ExpiringDiskCache;
import com.obvonor.chat.shop_gg.ShopCartManager;
import com.obvonor.chat.shopdetails.SPServiceConfig;
import com.obvonor.chat.shopdetails.UserPrefs;

import java.util.List;

import org.apache.mina.core.session.IoSession;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用管理器
 *
 */
public class AppManager extends Application {


    public static boolean isDebug = false;
    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static AppManager instance;
    public static int timeout = 2000;
    private boolean isSyncing = false;
    private boolean isPushEnabled = false;
    private boolean isAppInForeground = false;
    private boolean isNetworkAvailable = false;
    private ChatUserInfo chatUserInfo;
    private static AsyncHttpClient httpClient = null;

    private SPUser user;
    private String token;
    private IoSession session;
    public List list;
    public boolean loggedIn;
    public JSONArray jsonArray;
    public List<SPCollect> collects;
    public static boolean isEnabled = true;
    private static ExpiringDiskCache shopGgManager;
    private List<SPServiceConfig> serviceConfigs;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so classes in secondary dex files can load by the time
        // onCreate runs.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the initializers below, so getInstance is usable from this point on.
        instance = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        JMessageClient.init(this, false);
        JPushInterface.resumePush(this);


        user = UserPrefs.getUser(this);
        // A user id that is empty or "-1" counts as not logged in. Any other id marks the restored
        // user as logged in.
        if (StringUtils.isEmpty(user.getUser_id())
                || user.getUser_id().equals("-1")) {
            loggedIn = false;

        } else {
            loggedIn = true;

        }

        ShopCartManager.getInstance(this);
        this.getPackageManager();
        displayMetrics = this.getResources().getDisplayMetrics();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
        }
        // Kept in a static field so the static getShopGgManager can return it.
        shopGgManager = ExpiringDiskCache.getInstance(this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String string) {
        this.token = string;
    }

    public IoSession getSession() {
        return session;
    }

    public void setSession(IoSession session) {
        this.session = session;
    }

    public ChatUserInfo getChatUserInfo() {
        // A user set through setChatUserInfo takes priority. Otherwise LocationUtils supplies one
        // on each call, and the result is not cached here.
        if (this.chatUserInfo != null) {
            return this.chatUserInfo;
        }
        return LocationUtils.getUserInfo(getApplicationContext());
    }

    public void setChatUserInfo(ChatUserInfo chatUserInfo) {
        this.chatUserInfo = chatUserInfo;
    }

    public static AppManager getInstance() {
        return instance;
    }


    public void setSyncing(boolean isSyncing) {
        this.isSyncing = isSyncing;
    }

    public boolean isSyncing() {
        return isSyncing;
    }

    public void setPushEnabled(boolean isEnabled) {
        this.isPushEnabled = isEnabled;
    }

    public boolean isPushEnabled() {
        return isPushEnabled;
    }

    public boolean isAppInForeground() {
        return isAppInForeground;
    }

    public void setAppInForeground(boolean isAppInForeground) {
        this.isAppInForeground = isAppInForeground;
    }

    public SPUser getLoginUser() {
        // Logs the user at error level on every call. The user is null after logout.
        Log.e("getLoginUser", user != null ? user.tostring() : "null");
        return user;
    }

    public static AsyncHttpClient getHttpClient() {
        // Created on the first call and shared afterwards. The timeout is reset to 120000 ms on
        // every call, overwriting any other timeout set on this client.
        if (httpClient == null) {
            httpClient = new AsyncHttpClient();
        }
        httpClient.setTimeout(2 * 60 * 1000);
        return httpClient;
    }

    public void setLoginUser(SPUser user) {
        this.user = user;
        // A non-null user is saved to UserPrefs under "user" and marks the login. Null only clears
        // the flag and leaves the stored user in place.
        if (this.user != null) {
            UserPrefs.saveUser(this, "user", this.user);
            loggedIn = true;
        } else {
            loggedIn = false;
        }
        Log.e("setLoginUser", user != null ? user.tostring() : "null");
    }

    public static ExpiringDiskCache getShopGgManager() {
        return shopGgManager;
    }

    public List<SPServiceConfig> getServiceConfigs() {
        return serviceConfigs;
    }

    public void logout() {
        // Drops the in-memory user and flag and removes the stored copy through UserPrefs. The
        // token and session are left unchanged.
        user = null;
        loggedIn = false;
        UserPrefs.clearUser(this);
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.isNetworkAvailable = networkAvailable;
    }

    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }


    public JSONObject jsonConfig;
    public String sysTag = "";
    public int mode = 1;

    DisplayMetrics displayMetrics;

    private TelephonyManager telephonyManager;

}
