/*
 * Forwards verbose, debug and info messages to android.util.Log only when BuildConfig.DEBUG is
 * true, so release builds write none of them.
 */
package com.quarero.newRetail.utils;

import android.util.Log;

import com.quarero.jac.superapp.BuildConfig;

/** Logs in debug builds only. */
public class LogUtil {

    public static void v(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }
}
