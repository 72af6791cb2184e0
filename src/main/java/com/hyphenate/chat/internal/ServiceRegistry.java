package com.hyphenate.chat.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Package names whose EMChatService ProcessGuard keeps registered.
 */
public class ServiceRegistry {
    private final List<String> services = new ArrayList<String>();

    public List<String> getServices() {
        return services;
    }
}
