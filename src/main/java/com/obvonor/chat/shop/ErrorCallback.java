package com.obvonor.chat.shop;

public interface ErrorCallback {
    public void onError(String message, int code);
}
