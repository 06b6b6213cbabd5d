/*
 * Reads and writes preferences in the single FILE_NAME file through SPUtils; the String helpers
 * are built on the Object ones.
 */
package com.quarero.newRetail.utils;

import com.quarero.app.common.BaseApp;
import com.quarero.app.common.utils.SPUtils;

/**
 * The app's own preferences, in one file.
 */
public class SPUtil {
    public static final String FILE_NAME = "newRetail";

    public static Object getObject(String key, Object defaultValue) {
        return SPUtils.get(BaseApp.getInstance(), FILE_NAME, key, defaultValue);
    }

    public static void putObject(String key, Object value) {
        SPUtils.put(BaseApp.getInstance(), FILE_NAME, key, value);
    }

    public static String getString(String key, String defaultValue) {
        // The cast throws ClassCastException if the key holds a value that is not a String.
        return (String) getObject(key, defaultValue);
    }

    public static void putString(String key, String value) {
        putObject(key, value);
    }
}
