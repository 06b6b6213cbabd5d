/*
 * Wipes WebView data in two steps: first the live view's state, then the databases and files on
 * disk.
 */
package com.quarero.app.common.utils.webview;

import android.content.Context;
import android.webkit.WebView;

import com.quarero.app.common.utils.FileUtils;

import java.io.File;

public class AgentWebUtils {

    /** Clears the WebView's own cache, history and form data, then the files it keeps. */
    public static void clearWebViewAllCache(Context context, WebView webView) {
        // true also removes the disk cache, not only memory.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        clearWebViewAllCache(context);
    }

    public static void clearWebViewAllCache(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // Uses AgentWebConfig's path, so this removes the same folder the WebView was configured
        // with.
        FileUtils.deleteDir(new File(AgentWebConfig.getCachePath(context)));
    }
}
