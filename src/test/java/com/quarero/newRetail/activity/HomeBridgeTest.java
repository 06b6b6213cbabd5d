/*
 * Drives the home screen through the object it registers as "js2android" on its web view, as H5
 * pages would. It checks screen changes, started activities, and the scripts run back in the page.
 * Activity results, scans, photos and the date filter are fed in by hand, and their answers are
 * read from the shadow web view's recorded scripts. Backend stubs set versions, live events and
 * bound cars before start, and every test ends with the shared backend reset.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bririrex.app.sdk.bz.vod.service.RemotePlayCall;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.constant.Config;
import com.quarero.newRetail.dialog.LiveActivityDialog;
import com.quarero.newRetail.dialog.UpgradeDialog;
import com.quarero.newRetail.fragment.LightTruckFragment;
import com.quarero.newRetail.jsinteraction.Android2Js;
import com.quarero.newRetail.network.download.DownloadService;
import com.quarero.newRetail.utils.CacheUtils;
import com.quarero.newRetail.utils.SPUtil;
import com.quarero.newRetail.utils.SPVersion;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static com.quarero.newRetail.activity.MainActivityTest.last;
import static com.quarero.newRetail.activity.MainActivityTest.shadowWeb;
import static com.quarero.newRetail.activity.MainActivityTest.signIn;
import static com.quarero.newRetail.activity.MainActivityTest.start;
import static com.quarero.newRetail.activity.MainActivityTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the H5 pages reach through the js2android bridge, and the backend's answers to the home screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowH5WebView.class)
public class HomeBridgeTest {

    /**
     * The same object the home screen registered with its web view, so calling its methods stands
     * in for a page's JavaScript calls.
     */
    static Android2Js bridge(MainActivity main) {
        return (Android2Js) shadowWeb(main).getJavascriptInterface("js2android");
    }

    @After
    public void reset() throws Exception {
        new MainActivityTest().resetBackend();
    }

    @Test
    public void theBridgeReachesTheHomeScreen() {
        signIn("N50", "t50");
        MainActivity main = start();
        Android2Js js = bridge(main);
        // The user info JSON carries the signed-in user's no, N50.
        assertTrue(js.getUserInfo().contains("\"no\":\"N50\""));

        js.gotoMyIndex();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_my)).isChecked());
        // The my tab becomes checked and the web view loads the H5 myindex route.
        assertEquals(MainActivityTest.H5 + "/#/myindex", shadowWeb(main).getLastLoadedUrl());

        // true shows the native container holding LightTruckFragment and hides the browser, while
        // false shows the browser again.
        js.showFragmentPage(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_container).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_browser).getVisibility());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof LightTruckFragment);
        js.showFragmentPage(false);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_browser).getVisibility());

        js.logout();
        // The default is true, so this only passes if logout actually stored false. The page is
        // then told through isLogin(null).
        assertFalse((Boolean) SPUtil.getObject(Config.APP_LOGIN, true));
        assertEquals("isLogin(null)", last(shadowWeb(main).scripts));
        js.login();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBridgeOpensTheNativeScreens() {
        // No signIn here. Each getNextStartedActivity consumes one start, so every assertion sees
        // the start made by the bridge call just before it.
        MainActivity main = start();
        Android2Js js = bridge(main);
        ShadowActivity screen = shadowOf(main);
        js.openMap();
        assertEquals("com.quarero.newRetail.activity.MapActivity", screen.getNextStartedActivity().getComponent().getClassName());
        js.eFence("2", "LJ5000");
        Intent fence = screen.getNextStartedActivity();
        assertEquals("com.quarero.newRetail.activity.MapElectronicFenceActivity", fence.getComponent().getClassName());
        assertEquals("LJ5000", fence.getStringExtra("vin"));
        js.trackSetting("T1", "1");
        assertEquals("T1", screen.getNextStartedActivity().getStringExtra("truckTypeId"));
        js.selectDate();
        assertTrue(screen.getNextStartedActivity().getExtras().get("Date") instanceof java.util.Date);
        js.onlineService();
        assertEquals("com.quarero.newRetail.activity.OnlineWebActivity", screen.getNextStartedActivity().getComponent().getClassName());
        // The four doubles go into the intent after the type: the type as navi_type and the last
        // value as navi_cLog.
        js.navigation(2, 31.8, 117.2, 31.9, 117.3);
        Intent ride = screen.getNextStartedActivity();
        assertEquals(2, ride.getIntExtra("navi_type", 0));
        assertEquals(117.3, ride.getDoubleExtra("navi_cLog", 0), 0);
        js.routeNavi();
        assertTrue(screen.getNextStartedActivity().getBooleanExtra("gps", false));
    }

    @Test
    public void scanPhotoAndPageResultsGoBackToH5() throws Exception {
        signIn("N60", "t60");
        MainActivity main = start();
        Android2Js js = bridge(main);
        // An OK result carrying the text LJ6000 is passed on to the page as getStatus with that
        // text quoted.
        main.onActivityResult(0xC0DE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "LJ6000").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertEquals("getStatus(\"LJ6000\")", last(shadowWeb(main).scripts));

        js.takePhoto();
        // takePhoto starts its picker for a result with request code 516, which the result below
        // answers.
        assertEquals(516, shadowOf(main).getNextStartedActivityForResult().requestCode);
        File photo = new File(main.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        // The picked path comes back in select_result. The home screen reads the three-byte file
        // and hands its contents, encoded, to UploadNegative with type "0".
        main.onActivityResult(516, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("UploadNegative({\"type\":\"0\",\"img\":\"YWJj\\n\"})", last(shadowWeb(main).scripts));

        js.openWebView("https://page.example/form");
        ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Android2Js.WEBVIEW_CODE, page.requestCode);
        assertEquals("https://page.example/form", page.intent.getStringExtra(WebBrowserActivity.EXTRA_URL));
        // Even a cancelled page result sends getParams back to the page for the signed-in user.
        main.onActivityResult(Android2Js.WEBVIEW_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("getParams(uN60)", last(shadowWeb(main).scripts));

        // A day and a span chosen on the date screen (it answers with RESULT_CANCELED and the choice).
        js.selectDate();
        // Peeked before TestHost.next consumes it, so the date screen's answer can be routed back
        // to main with the same request.
        Intent ask = shadowOf(main).peekNextStartedActivity();
        DateSelectActivity select = TestHost.next(main, DateSelectActivity.class).get();
        // onViewClick directly: butterknife's debounce flag is static, and an earlier test can leave it off.
        select.onViewClick(select.findViewById(R.id.et_start_time));
        // The first pick sets the start time; the second answers the end picker that opens after
        // it.
        DateSelectActivityTest.pick(8, 30);
        DateSelectActivityTest.pick(17, 45);
        select.onViewClick(select.findViewById(R.id.btn_submit));
        // Returns the screen's own result code and intent unchanged, whatever code it set.
        shadowOf(main).receiveResult(ask, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        String script = last(shadowWeb(main).scripts);
        assertTrue(script.startsWith("getSelectDate("));
        // The text between "getSelectDate(" and the closing parenthesis must parse as a JSON
        // object.
        JsonObject choice = new JsonParser().parse(script.substring("getSelectDate(".length(), script.length() - 1)).getAsJsonObject();
        assertEquals(((TextView) select.findViewById(R.id.tv_date)).getText() + " 08:30 - 17:45", choice.get("showDate").getAsString());
        // 9 h 15 min is 555 min, so the dates differ by 555 × 60,000 = 33,300,000 ms.
        assertEquals((9 * 60 + 15) * 60000L, choice.get("endDate").getAsLong() - choice.get("startDate").getAsLong());
    }

    @Test
    public void anIgnoredUpgradeLeadsToTheLiveEventAndAnAcceptedOneDownloads() throws Exception {
        // The stub publishes version 3.4.0 and a live event with id 9 before the home screen
        // starts and asks for them.
        TestHost.backend("/stub/home/publish?version=3.4.0", null);
        TestHost.backend("/stub/home/live?imgUrl=http://img.example/live.png&activityId=9", null);
        MainActivity main = start();
        UpgradeDialog upgrade = waitForDialog(UpgradeDialog.class);
        assertEquals("v3.4.0", ((TextView) upgrade.findViewById(R.id.tv_message)).getText().toString());
        upgrade.findViewById(R.id.btn_negative).performClick();
        // Declining stores 3.4.0 as the ignored version, and only after that does the live event
        // dialog appear.
        assertEquals("3.4.0", SPVersion.getIgnoreVersion());
        LiveActivityDialog live = waitForDialog(LiveActivityDialog.class);
        live.findViewById(R.id.btn_positive).performClick();
        assertEquals("goActivityDetail(9)", last(shadowWeb(main).scripts));

        // A manual check offers the ignored version again.
        bridge(main).checkVersion();
        upgrade = waitForDialog(UpgradeDialog.class);
        upgrade.findViewById(R.id.btn_positive).performClick();
        Intent download = shadowOf(TestHost.app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // Run by hand, created and then given a start command with flags 0 and start id 1, since
        // the Application's shadow only records the service start.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        // The flag is set once the download is written. The stub's file is the text "APK 3.4.0",
        // saved as jac_<version>.apk in the download cache.
        TestHost.waitFor(SPVersion::getDownApkFlag);
        File apk = new File(CacheUtils.getDownloadCache(), "jac_3.4.0.apk");
        assertEquals("APK 3.4.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // After the download, an intent with the APK MIME type is started from the Application.
        TestHost.waitFor(() -> shadowOf(TestHost.app()).peekNextStartedActivity() != null);
        assertEquals("application/vnd.android.package-archive", shadowOf(TestHost.app()).getNextStartedActivity().getType());
    }

    @Test
    public void theNextStartAfterTheUpgradeReportsItAndAManualCheckSaysItIsNewest() throws Exception {
        // Sets stored state as if a previous run had downloaded 3.3.2, and puts that file in the
        // cache.
        SPVersion.putHasUpgradle(true);
        SPVersion.saveDownApkFlag(true);
        SPVersion.putTargetVersionName("3.3.2");
        File old = new File(CacheUtils.getDownloadCache(), "jac_3.3.2.apk");
        Files.write(old.toPath(), new byte[]{1});
        MainActivity main = start();
        // Start clears the upgrade mark and deletes the old file at once. The report of 3.3.2
        // reaches the backend later, so the stub's state is polled for it.
        assertFalse(SPVersion.getHasUpgradle());
        assertFalse(old.exists());
        TestHost.waitFor(() -> {
            try {
                return TestHost.backend("/stub/home/state", null).contains("\"upgrades\":[\"3.3.2\"");
            } catch (Exception e) {
                return false;
            }
        });

        // This test publishes no newer version in the stub, so the manual check answers with the
        // newest-version toast.
        bridge(main).checkVersion();
        TestHost.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theDashCamOpensForABoundCarAndItsPreviewWakesTheCar() throws Exception {
        signIn("N70", "t70");
        TestHost.backend("/stub/vehicle?mobile=" + MainActivityTest.mobile("N70") + "&vin=LJ7000", null);
        MainActivity main = start();
        TestHost.waitFor(() -> "LJ7000".equals(Config.getVin()));
        // The dash-cam service is read from the home screen's field so its car number and wake
        // result can be checked directly.
        DDPaiServiceImpl ddPai = (DDPaiServiceImpl) main.ddPaiService;
        bridge(main).gotoDDP();
        TestHost.waitFor(() -> "LJ7000".equals(ddPai.getCarNumber()));

        // the module's preview event (which clears an earlier test's result) asks the app to wake the car
        RemotePlayCall.getInstance().actionEventCallBack(RemotePlayCall.EVENT_IOV_BIND, null);
        TestHost.waitFor(() -> Boolean.TRUE.equals(RemotePlayCall.getInstance().getAwakeResult()));
        assertEquals(Boolean.TRUE, ddPai.getRemoteAwakeResult());
        // The stub bound only LJ7000 to this user, so the wake for LJ0000 is expected to come back
        // FALSE.
        Config.setVin("LJ0000");
        RemotePlayCall.getInstance().actionEventCallBack(RemotePlayCall.EVENT_IOV_BIND, null);
        TestHost.waitFor(() -> Boolean.FALSE.equals(RemotePlayCall.getInstance().getAwakeResult()));
    }
}
