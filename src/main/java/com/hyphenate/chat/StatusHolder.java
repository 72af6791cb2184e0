package com.hyphenate.chat;

import com.hyphenate.chat.internal.StatusDelegate;

/**
 * Each getter prefers the delegate when one is set and otherwise falls back to its own field,
 * which defaults to false.
 */
public class StatusHolder {
    private StatusDelegate delegate;
    
    private boolean loggedIn;
    private boolean connected;
    private boolean registered;
    private boolean muted;
    private boolean hidden;

    /**
     * Indicate that the current user has already logged in the system
     */
    public boolean isLoggedIn(){
        return delegate == null ? loggedIn : delegate.isLoggedIn();
    }
    
    /**
     * Indicate that the service is connected to the remote server
     */
    public boolean isConnected() {
        return delegate == null ? connected : delegate.isConnected();
    }
    
    public boolean isRegistered(){
        return delegate == null ? registered : delegate.isRegistered();
    }

    public boolean isMuted(){
        return delegate == null ? muted : delegate.isMuted();
    }

    public boolean isHidden(){
        return delegate == null ? hidden : delegate.isHidden();
    }
}
