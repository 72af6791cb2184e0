/*
 * Callback receiving a server message and an untyped result payload that each caller casts itself.
 */
package com.obvonor.chat.shop;

public interface SuccessCallback {
    public void onSuccess(String message, Object content);
}
