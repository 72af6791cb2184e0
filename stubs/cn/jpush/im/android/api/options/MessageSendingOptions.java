package cn.jpush.im.android.api.options;

/** Stand-in for the JMessage IM SDK's sending options (not served): there are no notifications here. */
public class MessageSendingOptions {

    private boolean showNotification = true;

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }
}
