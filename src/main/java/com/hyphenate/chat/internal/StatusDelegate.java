/*
 * Declares five boolean status queries that an implementing class answers on request.
 */
package com.hyphenate.chat.internal;

public interface StatusDelegate {
    boolean isLoggedIn();

    boolean isConnected();

    boolean isRegistered();

    boolean isMuted();

    boolean isHidden();
}
