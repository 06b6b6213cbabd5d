/*
 * Thin wrapper over android.util.Log. String.valueOf turns a null message into the text "null"
 * before it reaches Log.
 */
package com.bririrex.app.sdk.utils;

import android.util.Log;

/**
 * The module's log: every line goes to Android's log under its tag.
 */
public class VLog {

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e) {
        // The throwable's own string becomes the message, and its stack trace follows it.
        Log.e(tag, String.valueOf(e), e);
    }

    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
