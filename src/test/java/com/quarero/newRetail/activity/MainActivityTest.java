/*
 * Exercises MainActivity, the home screen, with ShadowH5WebView recording every URL its WebView
 * loads and every script it evaluates. signIn writes a user into SPUtil. start clears
 * FileProvider's static folder cache, sets the screen up and keeps its controller in STARTED. web
 * and shadowWeb reach the WebView inside fl_browser. After each test, closeAll destroys every kept
 * controller and three home backend paths are called with no options. The tests then cover the
 * tabs, back navigation, link handling, loss of network, image saving, the file chooser, push,
 * location, adverts, sticky events and session expiry.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarero.app.common.event.LoginEvent;
import com.quarero.app.common.event.OrderPayEvent;
import com.quarero.app.common.utils.EncryptUtils;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.blue.tima_dialog.TipDialog;
import com.quarero.newRetail.constant.ConstantHttp;
import com.quarero.newRetail.dialog.AdvertisingDialog;
import com.quarero.newRetail.event.CommonEvent;
import com.quarero.newRetail.icbcPay.MultiPayModeActivity;
import com.quarero.newRetail.utils.SPUtil;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's jobs, started the way the splash starts it, with the backend stand-in answering. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowH5WebView.class)
public class MainActivityTest {
    /**
     * Base of every H5 URL the tests expect: the current global host plus /JACH5, to which routes
     * such as /#/wit are appended.
     */
    static final String H5 = ConstantHttp.getHttpHostCurrentGlobal() + "/JACH5";

    /** A signed-in user, as the login screen leaves it. */
    static void signIn(String no, String token) {
        // Writes the same keys as a real sign-in. The mobile is derived from no and the 3A uid is
        // u plus no, so N10 gives uid uN10, and the user name is always Li.
        SPUtil.putObject(com.quarero.newRetail.constant.Config.APP_LOGIN, true);
        SPUtil.putString(com.quarero.newRetail.constant.Config.APP_NO, no);
        SPUtil.putString(com.quarero.newRetail.constant.Config.APP_TOKEN, token);
        SPUtil.putString(com.quarero.newRetail.constant.Config.APP_MOBILE, mobile(no));
        SPUtil.putString(com.quarero.newRetail.constant.Config.APP_UID_3A, "u" + no);
        SPUtil.putString(com.quarero.newRetail.constant.Config.APP_USER_NAME, "Li");
    }

    /**
     * Drops the first character of no: N10 gives 138000000 + 10 = 13800000010. An empty no gives
     * just 138000000.
     */
    static String mobile(String no) {
        return "138000000" + no.substring(1);
    }

    static MainActivity start() {
        // A plain intent with no extras, so no push content reaches the screen.
        return start(new Intent(TestHost.app(), MainActivity.class));
    }

    /**
     * Controllers of every home screen started in the current test, in start order. STARTED.get(0)
     * is the first one, which the push test drives through pause and newIntent.
     */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<MainActivity>> STARTED = new java.util.ArrayList<>();

    static MainActivity start(Intent intent) {
        TestHost.app();
        // Permissions are granted before setup, so the screen starts with them already held.
        TestHost.grantPermissions();
        try {
            // FileProvider keeps the folders of the first app that asked; each test's app has its own.
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing sCache field fails the test at once.
            throw new AssertionError(e);
        }
        // setup runs the screen through create, start and resume. The controller is kept for
        // closeAll, and its activity is returned.
        STARTED.add(Robolectric.buildActivity(MainActivity.class, intent).setup());
        return STARTED.get(STARTED.size() - 1).get();
    }

    /** Closes the screens a test started, so that none of them stays subscribed to the next test's events. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<MainActivity> controller : STARTED) {
            controller.destroy();
        }
        STARTED.clear();
    }

    static WebView web(MainActivity main) {
        // Expects the WebView to be the first child of fl_browser; the cast fails if anything else
        // sits there.
        return (WebView) ((FrameLayout) main.findViewById(R.id.fl_browser)).getChildAt(0);
    }

    static ShadowH5WebView shadowWeb(MainActivity main) {
        // Extraction yields a ShadowH5WebView because the class-level Config installs that shadow.
        return org.robolectric.shadow.api.Shadow.extract(web(main));
    }

    static <T extends Dialog> T waitForDialog(Class<T> type) {
        // Both conditions are needed: an older dialog of another type, or one already closed, may
        // still be the latest when the wait begins.
        TestHost.waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static String last(java.util.List<String> list) {
        // Throws on an empty list.
        return list.get(list.size() - 1);
    }

    @After
    public void resetBackend() throws Exception {
        closeAll();
        // Clears the advert, publish and live answers after every test, so an advert URL set by
        // one test does not shape the next screen.
        TestHost.backend("/stub/home/advert", null);
        TestHost.backend("/stub/home/publish?version=3.3.2", null);
        TestHost.backend("/stub/home/live", null);
    }

    @Test
    public void theTabsLoadTheirPagesAndCountThem() throws Exception {
        signIn("N10", "t10");
        MainActivity main = start();
        // With N10 signed in, the first load is the H5 root with a query. The dashcam service is
        // the DDPaiServiceImpl with logging on.
        assertTrue(shadowWeb(main).getLastLoadedUrl().startsWith(H5 + "/?"));
        assertTrue(main.ddPaiService instanceof DDPaiServiceImpl);
        assertTrue(((DDPaiServiceImpl) main.ddPaiService).isLogEnable());
        // the bridge's page loads no http script into an https page
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(main).getSettings().getMixedContentMode());

        // Every tab loads its own route into the one WebView; each is checked through the last URL
        // the shadow recorded.
        main.findViewById(R.id.rb_friend).performClick();
        assertEquals(H5 + "/#/wit", shadowWeb(main).getLastLoadedUrl());
        main.findViewById(R.id.rb_favorite_car).performClick();
        assertEquals(H5 + "/#/lovecarIndex/#/lovecar", shadowWeb(main).getLastLoadedUrl());
        main.findViewById(R.id.rb_my).performClick();
        assertEquals(H5 + "/#/myindex", shadowWeb(main).getLastLoadedUrl());
        main.findViewById(R.id.rb_surprise).performClick();
        // The mall token is the lower-case MD5 of JAC + uN10 + 13800000010 + Li + APP, all taken
        // from what signIn stored. The URL carries the same uid, mobile and name.
        String token = EncryptUtils.encryptMD5ToString("JACuN1013800000010LiAPP").toLowerCase();
        assertEquals("http://mall-gift.example/app/authLogin?uid=uN10&mobile=13800000010&userName=Li&token=" + token + "#/mall",
                shadowWeb(main).getLastLoadedUrl());
        // Only the mall tab shows my_status_bar and also opens a dialog; returning to discover
        // hides the bar again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_status_bar).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.rb_discover).performClick();
        assertEquals(H5 + "/#/recommend", shadowWeb(main).getLastLoadedUrl());
        assertEquals(View.GONE, main.findViewById(R.id.my_status_bar).getVisibility());

        // Polls the backend's home state until all four page keys have been counted; a failed read
        // counts as not yet.
        TestHost.waitFor(() -> {
            try {
                String state = TestHost.backend("/stub/home/state", null);
                return state.contains("home-smart") && state.contains("home-icar") && state.contains("home-mine") && state.contains("home-mall");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void backGoesBackInTheH5PagesAndLeavesOnTheHome() {
        MainActivity main = start();
        ShadowH5WebView web = shadowWeb(main);
        // The shadow is told the WebView can go back, and canGoBack stays true for the rest of the
        // test.
        web.setCanGoBack(true);
        web(main).loadUrl(H5 + "/#/news/1");
        // On a non-tab page such as /#/news/1, back calls goBack once and keeps the screen open.
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(main.isFinishing());
        web(main).loadUrl(H5 + "/#/wit");
        // On a tab route such as /#/wit, back skips goBack, so the count stays 1, and finishes the
        // activity even though canGoBack is true.
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(main.isFinishing());
    }

    @Test
    public void linksLoadOnceWithTheRefererAndPayLinksGoToTheirApps() {
        MainActivity main = start();
        WebViewClient client = shadowWeb(main).getWebViewClient();
        // Counting loads before the call proves the link is loaded exactly once.
        int before = shadowWeb(main).loads.size();
        // Returning true means the client loaded the URL itself, sending the mall host as Referer.
        assertTrue(client.shouldOverrideUrlLoading(web(main), "https://shop.example/item/1"));
        assertEquals(before + 1, shadowWeb(main).loads.size());
        assertEquals("https://shop.example/item/1", shadowWeb(main).getLastLoadedUrl());
        assertEquals("http://mall-gift.example", shadowWeb(main).getLastAdditionalHttpHeaders().get("Referer"));

        client.shouldOverrideUrlLoading(web(main), "weixin://wap/pay?prepayid=1");
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());

        // The tab bar shows on the H5 tab pages only.
        client.onPageStarted(web(main), H5 + "/#/news/1", null);
        // onPageStarted on a non-tab route hides lly_navi, and onPageFinished on a tab route shows
        // it again.
        assertEquals(View.GONE, main.findViewById(R.id.lly_navi).getVisibility());
        client.onPageFinished(web(main), H5 + "/#/myindex");
        assertEquals(View.VISIBLE, main.findViewById(R.id.lly_navi).getVisibility());
    }

    @Test
    public void withoutNetworkTheEmptyPageShowsAndTheKeyIsOffered() {
        // A stored vin plus no active network is what makes the screen offer the digital key as
        // soon as it starts.
        SPUtil.putString(com.quarero.newRetail.constant.Config.CONTROL_APP_VIN, "LJ0001");
        ConnectivityManager cm = (ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = start();
        TipDialog offer = (TipDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("是否跳转数字钥匙？", ((TextView) offer.findViewById(R.id.tv_tip_message)).getText().toString());
        offer.findViewById(R.id.btn_positive).performClick();
        // Confirming starts BluetoothDigitalKeyActivity from the application context, with the
        // stored vin as extra vin.
        Intent key = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals("com.quarero.newRetail.blue.digital_key.BluetoothDigitalKeyActivity", key.getComponent().getClassName());
        assertEquals("LJ0001", key.getStringExtra("vin"));

        // A finished page load while offline shows empty_layout, whose only text is the no-network
        // message.
        shadowWeb(main).getWebViewClient().onPageFinished(web(main), H5 + "/?1");
        View empty = main.findViewById(R.id.empty_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        java.util.List<String> texts = new java.util.ArrayList<>();
        TestHost.texts(empty, texts);
        assertEquals(Collections.singletonList("网络不可用，请检查网络设置"), texts);
    }

    @Test
    public void aLongPressOnAnImageSavesIt() {
        MainActivity main = start();
        // The hit test reports an image on the current host, which is what the long press acts on.
        shadowWeb(main).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                ConstantHttp.getHttpHostCurrentGlobal() + "/api/jac-app/home/download?v=img"));
        shadowOf(web(main)).getOnLongClickListener().onLongClick(web(main));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the question dialog starts the save.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(10);
        // The success toast is waited for rather than read at once, after a short idle.
        TestHost.waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFileChooserPicksCropsAndHandsBackTheImage() throws Exception {
        MainActivity main = start();
        // Holds the callback's value in a one-element array so the lambda can write to it. It
        // starts as an empty array, not null, so the later null check proves the cancel path wrote
        // null.
        final Uri[][] got = {new Uri[0]};
        main.showFileChooserCallBack(value -> got[0] = value);
        // Request code 19 is the picker; its result carries paths under select_result.
        assertEquals(19, shadowOf(main).getNextStartedActivityForResult().requestCode);
        File picked = new File(main.getCacheDir(), "picked.jpg");
        // A real 4x4 JPEG is written to the cache so the picked path points at an existing image.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(picked));
        main.onActivityResult(19, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new java.util.ArrayList<>(Collections.singletonList(picked.getPath()))));
        // A picked image leads to a CROP request with code 18. The bitmap returned under data is
        // written to a file named avatar_ and handed to the callback.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(18, crop.requestCode);
        main.onActivityResult(18, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        File cropped = new File(got[0][0].getPath());
        assertTrue(cropped.getName().startsWith("avatar_") && cropped.length() > 0);

        // Cancelling the picker hands back nothing.
        main.showFileChooserCallBack(value -> got[0] = value);
        // A cancelled picker with null data calls back with null.
        main.onActivityResult(19, Activity.RESULT_CANCELED, null);
        assertNull(got[0]);
    }

    @Test
    public void pushRegistersTheAccountAndAClickOpensTheMessage() {
        // Only APP_NO is set; push registration uses it as the account.
        SPUtil.putString(com.quarero.newRetail.constant.Config.APP_NO, "N20");
        Intent click = new Intent(TestHost.app(), MainActivity.class)
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, "{\"msgId\":\"7\",\"msgType\":\"2\",\"readId\":\"r9\"}");
        MainActivity main = start(click);
        assertEquals("N20", XGPushManager.getAccount());
        assertTrue(shadowWeb(main).scripts.contains("go2Message('7','2','','r9')"));

        // A click while the home screen runs comes to the one (singleTask) screen as a new intent.
        STARTED.get(0).pause().newIntent(new Intent(TestHost.app(), MainActivity.class)
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, "{\"msgId\":\"8\",\"msgType\":\"3\"}")).resume();
        // Without readId the fourth argument is empty too, giving go2Message('8','3','','').
        assertEquals("go2Message('8','3','','')", last(shadowWeb(main).scripts));
    }

    @Test
    public void theLocationFixIsKeptForThePages() {
        LocationManager lm = (LocationManager) TestHost.app().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.82);
        fix.setLongitude(117.22);
        // The GPS fix is set as last known before start, and 100 ms of idle time lets the screen
        // read it.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        start();
        TestHost.idle(100);
        // The coordinates are stored as strings, and also as quoted values inside the JSON of
        // APP_CURRENT_LOCATION.
        assertEquals("31.82", SPUtil.getString("MAP_ADDRESS_LATITUDE", ""));
        assertEquals("117.22", SPUtil.getString("MAP_ADDRESS_LONGITUDE", ""));
        assertTrue(SPUtil.getString("APP_CURRENT_LOCATION", "").contains("\"latitude\":\"31.82\""));
    }

    @Test
    public void theAdvertShowsCountsDownAndCanBeSkipped() throws Exception {
        // The advert answer carries a ping URL on the current host.
        TestHost.backend("/stub/home/advert?url=" + ConstantHttp.getHttpHostCurrentGlobal() + "/stub/ping", null);
        start();
        AdvertisingDialog ad = waitForDialog(AdvertisingDialog.class);
        TestHost.idle(1000);
        // One second in, the countdown label reads skip, and tapping it closes the dialog at once.
        assertEquals("跳过", ((TextView) ad.findViewById(R.id.tv_2main)).getText().toString());
        ad.findViewById(R.id.tv_2main).performClick();
        assertFalse(ad.isShowing());

        // Resetting ShadowDialog drops the first dialog, so waitForDialog finds the second
        // screen's own advert.
        ShadowDialog.reset();
        start();
        ad = waitForDialog(AdvertisingDialog.class);
        // Left alone for 4.1 seconds, the advert closes by itself.
        TestHost.idle(4100);
        assertFalse(ad.isShowing());
    }

    @Test
    public void stickyEventsReachTheHomeScreen() throws Exception {
        signIn("N30", "t30");
        // The backend knows vehicle LJ3000 for N30's mobile, 13800000030.
        TestHost.backend("/stub/vehicle?mobile=" + mobile("N30") + "&vin=LJ3000", null);
        // A payment screen is already open, so the pay event can be seen finishing it.
        Activity pay = Robolectric.buildActivity(MultiPayModeActivity.class).setup().get();
        // The sticky CommonEvent 1000 is posted before start and still reaches the screen once it
        // subscribes. It checks the favourite-car tab and loads the vin.
        EventBus.getDefault().postSticky(new CommonEvent(1000));
        MainActivity main = start();
        TestHost.waitFor(() -> ((android.widget.RadioButton) main.findViewById(R.id.rb_favorite_car)).isChecked());
        assertEquals("LJ3000", com.quarero.newRetail.constant.Config.getVin());

        // OrderPayEvent(true) finishes the payment screen and makes the page run goflowlist().
        EventBus.getDefault().postSticky(new OrderPayEvent(true));
        assertTrue(pay.isFinishing());
        assertEquals("goflowlist()", last(shadowWeb(main).scripts));

        // LoginEvent(false) clears the login flag and tells the page isLogin(null). It also
        // removes the sticky event, so no later subscriber receives it.
        EventBus.getDefault().postSticky(new LoginEvent(false));
        assertFalse((Boolean) SPUtil.getObject(com.quarero.newRetail.constant.Config.APP_LOGIN, true));
        assertEquals("isLogin(null)", last(shadowWeb(main).scripts));
        assertNull(EventBus.getDefault().getStickyEvent(LoginEvent.class));
    }

    @Test
    public void anExpiredSessionAsksToSignInAgain() {
        // An empty token makes the session count as expired when the screen starts.
        signIn("N40", "");
        MainActivity main = start();
        AlertDialog dialog = waitForDialog(AlertDialog.class);
        // Confirming clears the login flag and the push account, then opens LoginActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(10);
        assertFalse((Boolean) SPUtil.getObject(com.quarero.newRetail.constant.Config.APP_LOGIN, true));
        assertNull(XGPushManager.getAccount());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
