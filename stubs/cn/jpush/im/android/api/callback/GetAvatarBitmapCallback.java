package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/** Stand-in for the JMessage IM SDK's callback (not served): an avatar's image, 0 = success. */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
