/*
 * Holds the push type, NORMAL by default, and the latest token in a lazily created instance.
 * setToken stores the token, then wakes one thread waiting on the shared lock object.
 */
package com.hyphenate.chat;

class PushManager {

    public static final String TAG = PushManager.class.getSimpleName();
    private static PushManager instance;

    public enum PushType{
        GCM,
        FCM,
        MIPUSH,
        HUAWEIPUSH,
        NORMAL
    }

    private PushType pushType;
    private String token;
    private Thread thread = null;
    private Object lock = new Object();
    private boolean waiting = false;

    private final String appIdKey = "huawei_app_id";

    PushManager(){
        pushType = PushType.NORMAL;
    }

    public static PushManager getInstance(){
        if(instance == null){
            instance = new PushManager();
        }
        return instance;
    }

    void setToken(String token){
        // Assigned before notify so a thread woken on the lock reads the new token.
        this.token = token;
        synchronized (lock){
            try{
                // notify must run while holding the lock's monitor, hence the synchronized block.
                lock.notify();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public PushType getPushType(){
        return pushType;
    }
}
