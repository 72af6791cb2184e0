/*
 * Keeps one lazily created instance whose two methods delegate to the Hyphenate EMClient
 * singleton: one reports whether the client is connected, the other sends a product description as
 * a text message. The constructor also creates a cached thread pool.
 */
package com.obvonor.chat.shop_gg;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatManager {
    private static ChatManager instance = null;
    protected com.hyphenate.EMCallBack easeManager = null;
    private com.obvonor.chat.shop_time.TimeLimitPlaceholder timeManager =null;
    private boolean initialized = false;
    private boolean running = false;
    private boolean paused = false;
    private boolean messageListening = false;
    private boolean callListening = false;
    private boolean groupListening = false;
    Queue<String> pendingMessages = new ConcurrentLinkedQueue<String>();
    private ExecutorService executor;

    private ChatManager() {
        executor = Executors.newCachedThreadPool();
    }

    /**
     * Synchronized so that two threads making the first call cannot each build an instance; every
     * later call returns the same object.
     */
    public static synchronized ChatManager getInstance() {
        if (instance == null) {
            instance = new ChatManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return com.hyphenate.chat.EMClient.getInstance().isConnected();
    }

    /** Sends the goods a customer asks about (its name and price) to the customer-service IM account. */
    public void sendProduct(String serviceName, com.hyphenate.easeui.model.ProductMessage product) {
        // The body is the title and price joined by one space, e.g. title Tea and price 12.50 give
        // "Tea 12.50"; serviceName is the recipient id.
        com.hyphenate.chat.EMClient.getInstance().chatManager().sendMessage(
                com.hyphenate.chat.EMMessage.createTxtSendMessage(product.getTitle() + " " + product.getPrice(), serviceName));
    }
}
