/*
 * Places the WebView folder inside the app's cache directory, which the system may clear when
 * storage runs low.
 */
package com.quarero.app.common.utils.webview;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    private static final String CACHE_DIR = "agentweb-cache";

    /** The folder for the WebView's app cache, databases and geolocation data. */
    public static String getCachePath(Context context) {
        return new File(context.getCacheDir(), CACHE_DIR).getAbsolutePath();
    }
}
