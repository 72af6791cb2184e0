/*
 * Shows short toasts, all of which can be silenced through the static enabled flag. The resource
 * overloads resolve their text before that check.
 */
package com.obvonor.chat.shop;

import android.content.Context;
import android.widget.Toast;

import com.obvonor.chat.R;

public class ToastUtil {
    public static boolean enabled = true;

    public static void showToast(Context context, CharSequence text) {
        if (enabled) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getText(resId));
    }

    /**
     * The failure toast for a chat API status other than 1.
     */
    public static void showCodeToast(Context context, int status) {
        // Formats the status number into the request_fail_code string resource.
        showToast(context, context.getString(R.string.request_fail_code, status));
    }
}
