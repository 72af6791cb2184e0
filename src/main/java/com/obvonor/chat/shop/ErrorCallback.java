package com.obvonor.chat.shop;

/**
 * A failed shop call: its message and code. handleError (a refused call, status <= 0) goes the
 * same way as onError.
 */
public abstract class ErrorCallback {
    public abstract void onError(String message, int code);

    public void handleError(String message, int code) {
        onError(message, code);
    }
}
