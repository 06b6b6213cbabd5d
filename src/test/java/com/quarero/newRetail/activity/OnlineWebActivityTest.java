/*
 * Robolectric tests for OnlineWebActivity's embedded web view. They cover the page it loads, the
 * wait dialog, the back button and the file chooser that sends the page's upload through
 * MultiImageSelectorActivity. The wait dialog stays up until either a page with the service title
 * or a load error arrives. No real engine runs, so each test drives the WebViewClient and
 * WebChromeClient callbacks directly through the Robolectric shadow. The @Before method builds a
 * fresh activity for every test.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineWebActivityTest {
    private OnlineWebActivity activity;
    private WebView webView;

    @Before
    public void start() {
        TestHost.app();
        activity = Robolectric.buildActivity(OnlineWebActivity.class).setup().get();
        // The WebView is not in the layout itself but is the first child of the fl_browser frame,
        // so this cast depends on the activity adding it at index 0.
        webView = (WebView) ((FrameLayout) activity.findViewById(R.id.fl_browser)).getChildAt(0);
    }

    /** A WebView as the engine hands it to the client: on a page with this title. */
    private WebView page(String title) {
        // Only the title and URL are overridden, and the URL is always the service page, so the
        // tests vary nothing but the title.
        return new WebView(activity) {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getUrl() {
                return "http://127.0.0.1:8888/webchat/jsp/common/visitorMobileEnter4.html";
            }
        };
    }

    @Test
    public void servicePageLoadsFromThisMachineAndBackCloses() {
        assertEquals("http://127.0.0.1:8888/webchat/jsp/common/visitorMobileEnter4.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("示例车企", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Mixed content is expected to be refused even though the page is plain http on the local
        // machine.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // the title bar makes room for the status bar
        assertTrue(activity.findViewById(R.id.tbar).getPaddingTop() > 0);
        // At this point the latest dialog is the wait dialog shown while the page loads.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // an intermediate page keeps the wait, the service page ends it
        shadowOf(webView).getWebViewClient().onPageFinished(page("正在连接"), null);
        assertTrue(dialog.isShowing());
        shadowOf(webView).getWebViewClient().onPageFinished(page("在线客服"), null);
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.rl_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedPageEndsTheWait() {
        WebView failed = page("网页无法打开");
        // WebResourceRequest is an interface, so a dynamic proxy implements it: isForMainFrame
        // answers true and every other method, such as getUrl, returns the failed page's URI.
        WebResourceRequest request = (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? (Object) true : Uri.parse(failed.getUrl()));
        shadowOf(webView).getWebViewClient().onReceivedError(failed, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        // The finished page's title is not the service title, so only the earlier main-frame error
        // can have ended the wait here.
        shadowOf(webView).getWebViewClient().onPageFinished(failed, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedImageGoesToThePageAndCancelGivesNothing() throws Exception {
        // One file is written into the pictures directory so that the picker has exactly one image
        // to list after its camera entry.
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "car.jpg"))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        }
        // A one-element array lets the lambda store the value, and it shows both whether and with
        // what the callback was called.
        Uri[][] got = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> got[0] = value;

        // the page's <input type="file">
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is built from the very intent the activity started for a result, so its
        // extras are the ones the activity chose.
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        ListView list = (ListView) ((FrameLayout) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("拍照", list.getAdapter().getItem(0));
        assertEquals("car.jpg", list.getAdapter().getItem(1));
        // Position 1 is car.jpg, since position 0 is the "拍照" entry.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        // The picker's result code and data are fed back to the web activity, which must turn the
        // file into a content URI under the fileProvider authority.
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertArrayEquals(new Uri[]{Uri.parse("content://com.quarero.jac.superapp.fileProvider/external/Pictures/car.jpg")}, got[0]);

        // The same callback is reused, so got[0] still holds the first array; assertNull therefore
        // proves that cancelling answered the callback with null rather than leaving it
        // unanswered.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, null);
        request = shadowOf(activity).getNextStartedActivityForResult();
        picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        picker.onBackPressed();
        shadowOf(activity).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertNull(got[0]);
    }
}
