/*
 * A Robolectric shadow for WebView that records the URL of every loadUrl call and every
 * evaluateJavascript script, in call order, in public lists that tests read. Each call is recorded
 * first and then delegated to ShadowWebView, so the usual shadow behaviour is kept.
 */
package com.quarero.newRetail.activity;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A WebView that keeps every page load and every script sent to the H5 pages, in order. */
@Implements(WebView.class)
public class ShadowH5WebView extends ShadowWebView {
    public final List<String> loads = new ArrayList<>();
    public final List<String> scripts = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        loads.add(url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        // A leading "javascript:" is stripped so that scripts read the same whether or not they
        // were sent with that scheme.
        scripts.add(script.replaceFirst("^javascript:", ""));
        super.evaluateJavascript(script, callback);
    }
}
