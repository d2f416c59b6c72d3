/*
 * Wraps android.util.Log so that every level, with or without a Throwable, writes only while the
 * public static DEBUG flag is true. Setting that flag to false at runtime silences every call made
 * through this class.
 */
package com.eric.shopmall.utils;

import android.util.Log;

public class LogUtils {
    private LogUtils() {
    }

    /**
     * Starts as true and can be changed. Because it is not final, the compiler keeps each check
     * instead of folding it away.
     */
    public static boolean DEBUG = true;

    public static void v(String tag, String msg) {
        if (DEBUG){
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (DEBUG){
            Log.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG){
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG){
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (DEBUG){
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DEBUG){
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG){
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG){
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG){
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG){
            Log.e(tag, msg, tr);
        }
    }
}
