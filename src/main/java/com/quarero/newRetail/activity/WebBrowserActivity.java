/*
 * Shows one web page. actionStart packs the url and title into the intent, and onCreate reads them
 * back to set the title bar and load the page in a WebView with JavaScript on.
 */
package com.quarero.newRetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarero.newRetail.R;

/**
 * The in-app browser: shows a page under a title bar.
 */
public class WebBrowserActivity extends BaseActivity {
    /**
     * actionStart writes these extra keys and onCreate reads them; any caller that builds its own
     * intent must use the same keys.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static void actionStart(Context context, String url, String title, boolean flag) {
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleName(getIntent().getStringExtra(EXTRA_TITLE));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
