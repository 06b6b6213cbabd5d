/*
 * Tests the launch path through JacApp and SplashActivity. It covers what the application sets up
 * (the AutoSize exclusions and the DDPaiService route) and the first-open agreement dialog.
 * Accepting leads to MainActivity after a delay, while refusing ends the app and keeps the
 * first-open flag. It also covers the agreement link and a denied permission. Tests that expect
 * the dialog call TestHost.grantPermissions before TestHost.launch; without it no dialog appears.
 */
package com.quarero.newRetail.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quarero.app.common.route.impl.ddpai.DDPaiService;
import com.quarero.jac.superapp.JacApp;
import com.quarero.jac.superapp.TestHost;
import com.quarero.newRetail.R;
import com.quarero.newRetail.dialog.UserServicesAndPrivacyAgreementsDialog;
import com.quarero.newRetail.utils.SPVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstOpenShowsAgreementAndAcceptingGoesHome() throws Exception {
        assertTrue(TestHost.app() instanceof JacApp);
        // JacApp keeps its 20 third-party screens out of AutoSize's density adaptation.
        Field kept = AutoSizeConfig.getInstance().getExternalAdaptManager().getClass().getDeclaredField("cancelAdaptList");
        kept.setAccessible(true);
        List<?> screens = (List<?>) kept.get(AutoSizeConfig.getInstance().getExternalAdaptManager());
        assertEquals(20, screens.size());
        assertTrue(screens.contains("com.bririrex.app.ui.activity.LivePlayerActivity"));
        assertNotNull(ARouter.getInstance().navigation(DDPaiService.class));
        TestHost.grantPermissions();
        Activity splash = TestHost.launch().get();
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserServicesAndPrivacyAgreementsDialog);
        assertTrue(dialog.isShowing());
        // The fixed spans land on the two linked titles.
        CharSequence text = ((TextView) dialog.findViewById(R.id.message)).getText();
        // The spans sit at fixed offsets, 91-97 and 98-104, so any change to the message text
        // before them has to move these numbers too.
        assertEquals("《用户协议》", text.subSequence(91, 97).toString());
        assertEquals("《隐私政策》", text.subSequence(98, 104).toString());

        dialog.findViewById(R.id.positive).performClick();
        assertFalse(dialog.isShowing());
        // The home screen is started only after 2100 ms of virtual time have passed following
        // acceptance.
        TestHost.idle(2100);
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.quarero.newRetail.activity.MainActivity", home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The next start skips the dialog.
        ShadowDialog.reset();
        TestHost.launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingEndsTheAppAndAsksAgainNextTime() throws Exception {
        TestHost.app();
        TestHost.grantPermissions();
        Activity splash = TestHost.launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(splash.isFinishing());
        // The first-open flag stays set after refusing, which is why the dialog comes back on the
        // next start.
        assertTrue(SPVersion.isFirstOpen());
    }

    @Test
    public void agreementLinkOpensTheBrowser() throws Exception {
        TestHost.app();
        TestHost.grantPermissions();
        SplashActivity splash = (SplashActivity) TestHost.launch().get();
        // The span is taken from the activity and clicked with a null widget; the intent it starts
        // carries the privacy URL in EXTRA_URL.
        splash.clickableSpanPrivacyAgreements().onClick(null);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://app.example/pdf/privacy.html", intent.getStringExtra(WebBrowserActivity.EXTRA_URL));
    }

    @Test
    public void aDeniedPermissionClosesTheSplash() throws Exception {
        TestHost.app();
        SplashActivity splash = (SplashActivity) TestHost.launch().get();
        // No permissions were granted, so no agreement dialog is showing before the permission
        // result arrives.
        assertNull(ShadowDialog.getLatestDialog());
        // A denial for READ_PHONE_STATE is delivered straight to the callback, which must finish
        // the splash.
        splash.onRequestPermissionsResult(262, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }
}
