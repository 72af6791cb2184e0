package com.bribetix.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * The engine's log. Each method writes under its own tag so the areas can be filtered apart.
 */
public class PviewLog {

    private static final String TAG = "WSTECH";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    /** Network watch. */
    public static void fd(String tag, String msg) {
        Log.d("NET_WATCH|" + tag, msg);
    }

    /** Local preview. */
    public static void lp(String tag, String msg) {
        Log.d("PREVIEW|" + tag, msg);
    }

    public static void lpe(String tag, String msg) {
        Log.e("PREVIEW|" + tag, msg);
    }

    /** Device watch. */
    public static void pdw(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void pdwe(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void pdww(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** User watch. */
    public static void puwd(String tag, String msg) {
        Log.d("USER_WATCH|" + tag, msg);
    }

    /** A callback to the caller's handler. */
    public static void tttCall(String callName, String msg) {
        Log.i("TTT_CALL", callName + " -> " + msg);
    }

    public static void printFunInvoked(String funName, Object... args) {
        Log.d("API_CALL", funName + " invoked, args : " + Arrays.toString(args));
    }
}
