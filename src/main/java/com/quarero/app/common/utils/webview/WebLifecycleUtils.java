/*
 * Tears a WebView down in a fixed order: stop, blank the page, detach from the parent and destroy
 * last, since the view is unusable afterwards.
 */
package com.quarero.app.common.utils.webview;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebLifecycleUtils {

    /** Stops the WebView and frees it: the page goes, the view leaves its parent and is destroyed. */
    public static void clearWebView(WebView webView) {
        webView.stopLoading();
        // A blank page replaces the current content and its scripts before destroy.
        webView.loadUrl("about:blank");
        webView.clearHistory();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
