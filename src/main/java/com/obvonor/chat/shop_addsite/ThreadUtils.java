/*
 * Two static entry points hand a Runnable either to one shared background thread or to the main
 * looper.
 */
package com.obvonor.chat.shop_addsite;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** 线程相关的工具类 */
public class ThreadUtils
{
   private static Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * One thread runs the background tasks one at a time, in the order they were submitted, so a
    * long task delays every task after it.
    */
   private static Executor backgroundExecutor = Executors.newSingleThreadExecutor();

   /** 在后台线程中执行任务 */
   public static void runInBackground(Runnable runnable)
   {
      backgroundExecutor.execute(runnable);
   }

   /** 在UI线程中执行任务 */
   public static void runOnMain(Runnable runnable)
   {
      mainHandler.post(runnable);
   }
}
