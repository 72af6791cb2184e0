package cn.jpush.im.android.api.callback;

/** Stand-in for the JMessage IM SDK's callback (not served): a result of type T, 0 = success. */
public abstract class RequestCallback<T> {

    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
