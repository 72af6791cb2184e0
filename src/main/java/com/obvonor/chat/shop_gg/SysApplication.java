/*
 * Keeps a list of activities inside a process-wide instance returned by getInstance. Each
 * addActivity first prunes entries that are finishing or destroyed, then appends the new one.
 */
package com.obvonor.chat.shop_gg;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SysApplication extends Application {

  /**
   * Pruning goes through the iterator, so removal during the scan does not break the loop.
   */
  private List<Activity> activities = new LinkedList<Activity>();
  private static SysApplication instance;

  private SysApplication() {}

  /**
   * 单例模式中获取唯一的SysApplication实例
   */
  public static synchronized SysApplication getInstance() {
    // getInstance is synchronized, so concurrent first calls create a single instance.
    if (null == instance) {
      instance = new SysApplication();
    }
    return instance;

  }

  /**
   * 向Activity列表中添加Activity对象
   */
  public void addActivity(Activity act) {
    // Finished or destroyed activities are dropped here so they are not kept referenced.
    for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
      Activity a = it.next();
      // isDestroyed exists only from API 17, so on older devices only finishing activities are
      // pruned.
      if (a.isFinishing() || (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 && a.isDestroyed())) {
        it.remove();
      }
    }
    activities.add(act);
  }

  @Override public void onLowMemory() {
    super.onLowMemory();
    // System.gc only requests a collection; the runtime may ignore it.
    System.gc();
  }
}
