/*
 * Joins the given values with spaces and passes them to android.util.Log, only when
 * BuildConfig.DEBUG is true.
 */
package com.quarero.app.common.utils;

import android.util.Log;

import com.quarero.jac.superapp.BuildConfig;

import java.util.Arrays;

/** Logs any number of values under a tag, in debug builds only. */
public class LogUtils {

    private static String join(Object... contents) {
        StringBuilder text = new StringBuilder();
        for (Object content : contents) {
            // Object arrays print element by element instead of as a type and hash; null prints as
            // null.
            text.append(content instanceof Object[] ? Arrays.toString((Object[]) content) : String.valueOf(content)).append(' ');
        }
        return text.toString().trim();
    }

    public static void dTag(String tag, Object... contents) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, join(contents));
        }
    }

    public static void aTag(String tag, Object... contents) {
        if (BuildConfig.DEBUG) {
            // Log.println with ASSERT writes at the highest priority, for which Log has no short
            // method.
            Log.println(Log.ASSERT, tag, join(contents));
        }
    }

    public static void e(Object... contents) {
        if (BuildConfig.DEBUG) {
            // Always logs under the fixed tag LogUtils.
            Log.e("LogUtils", join(contents));
        }
    }
}
