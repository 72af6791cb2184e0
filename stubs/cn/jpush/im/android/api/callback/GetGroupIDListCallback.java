package cn.jpush.im.android.api.callback;

import java.util.List;

/** Stand-in for the JMessage IM SDK's callback (not served): the ids of my groups, 0 = success. */
public abstract class GetGroupIDListCallback {

    public abstract void gotResult(int responseCode, String responseMessage, List<Long> groupIDList);
}
