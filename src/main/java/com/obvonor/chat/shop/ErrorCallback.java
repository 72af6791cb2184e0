package com.obvonor.chat.shop;

import android.content.Context;

/**
 * A failed shop call: its message and code. handleError (a refused call, status <= 0) goes the
 * same way as onError.
 */
public abstract class ErrorCallback {

    public ErrorCallback() {
    }

    /** The screen that made the call (unused here). */
    public ErrorCallback(Context context) {
    }

    public abstract void onError(String message, int code);

    public void handleError(String message, int code) {
        onError(message, code);
    }
}
