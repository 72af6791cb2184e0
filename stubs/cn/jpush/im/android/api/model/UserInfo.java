package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.ImServer;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import com.alibaba.fastjson.JSONObject;

/** Stand-in for the JMessage IM SDK's UserInfo (not served): an IM user as the IM server holds it. */
public class UserInfo {

    private final String userName;
    private final String nickname;
    private final String avatar;

    public UserInfo(JSONObject json) {
        userName = json.getString("userName");
        nickname = json.getString("nickname");
        avatar = json.getString("avatar");
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void getAvatarBitmap(GetAvatarBitmapCallback callback) {
        ImServer.avatarBitmap(avatar, callback);
    }
}
