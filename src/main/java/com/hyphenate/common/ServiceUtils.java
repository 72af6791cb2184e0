/*
 * Collects the package name of every service the ActivityManager reports as running, one entry per
 * service, so a package with several running services appears that many times; passing
 * Integer.MAX_VALUE asks for the list without a cap.
 */
package com.hyphenate.common;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ServiceUtils {

    /**
     * Package names of the services running now.
     */
    public static List<String> getRunningServices(Context context) {
        List<String> services = new ArrayList<String>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            services.add(info.service.getPackageName());
        }
        return services;
    }
}
