package cn.jpush.im.api;

/**
 * Stand-in for the JMessage IM SDK's BasicCallback (not served): the result of a call, 0 for
 * success.
 */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
