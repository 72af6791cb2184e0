package cn.jpush.im.android.api.callback;

import cn.jpush.im.android.api.model.GroupInfo;

/** Stand-in for the JMessage IM SDK's callback (not served): a group's info, 0 = success. */
public abstract class GetGroupInfoCallback {

    public abstract void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo);
}
