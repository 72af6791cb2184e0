package com.obvonor.chat.shop;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    /**
     * Global switch. While it is false, showToast does nothing for any caller.
     */
    public static boolean enabled = true;

    public static void showToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
