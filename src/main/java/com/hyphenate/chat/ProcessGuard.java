/*
 * Keeps one lazily created, synchronized-access instance that starts a native routine once per
 * instance and, on the first registration outside the "wakeup" process, passes native code each
 * registry service that is not currently running. isReady turns true only after both start and
 * registerServices have set their flags.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.chat.internal.ServiceRegistry;
import com.hyphenate.common.ServiceUtils;

import java.util.ArrayList;
import java.util.List;

class ProcessGuard{
    private static ProcessGuard instance = null;
    private ServiceRegistry serviceRegistry;

    private boolean started = false;
    private boolean registered;

    private static String PID_KEY = "pid";

    private ProcessGuard() {
        serviceRegistry = new ServiceRegistry();
    }

    static synchronized ProcessGuard getInstance(){
        if(instance == null){
            instance = new ProcessGuard();
        }
        return instance;
    }

    void start(Context context, String processName){
        if(!started){
            // Only the process name reaches native code; the context argument is not used here.
            a(processName);
            started = true;
        }
    }

    void registerServices(Context context, String processName){
        if(registered || "wakeup".equals(processName)){
            return;
        }

        // Set before the running-service check, so later calls return early even when nothing
        // needed registering.
        registered = true;

        List<String> toRegisterServiceList = new ArrayList<String>();


        List<String> registeredServiceList = serviceRegistry.getServices();
        List<String> currentRunningServiceList = ServiceUtils.getRunningServices(context);
        for (String service : registeredServiceList){
            if(!currentRunningServiceList.contains(service)){
                // For example, service "x" becomes "x/" followed by EMChatService's fully
                // qualified class name.
                toRegisterServiceList.add(service + "/" + EMChatService.class.getName());
            }
        }
        // Native code is called only when at least one service is missing.
        if(toRegisterServiceList.size() != 0){
            a(toRegisterServiceList.toArray(new String[toRegisterServiceList.size()]));
        }
    }

    boolean isReady(){
        return started && registered;
    }

    ServiceRegistry getRegistry() {
        return this.serviceRegistry;
    }

    private native void a(String pid_key);
    private native void a(String[] service_names);
}
