/*
 * Checks that the service implementation's init fills GlobalConfig's static fields with the
 * brand's settings, and that isChineseLocale depends on both the locale and the default time zone.
 * Both tests change process-wide statics (GlobalConfig fields and the default TimeZone). That is
 * why the second test restores what it changed in a finally block.
 */
package com.bririrex.app.sdk;

import android.app.Application;

import com.bririrex.app.sdk.prefs.PreferenceStore;
import com.bririrex.app.sdk.provider.ProviderAuthority;
import com.quarero.jac.ddpai.service.DDPaiServiceImpl;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {

    /** The app's provider sets the module up from assets/custom_make_cfg (mfg=jac_app) and the function config. */
    @Test
    public void theProviderConfiguresTheJacApp() {
        Application app = TestHost.app();
        // PreferenceStore is set up and the length unit stored before init runs, so that init can
        // read the stored value.
        PreferenceStore.init(app);
        PreferenceStore.put("length_unit_tagint", 1);

        new DDPaiServiceImpl().init(app);

        assertEquals(GlobalConfig.AppType.Custom_jac_app, GlobalConfig.appType);
        assertEquals("camera_app_android_jac_app", GlobalConfig.appType.getAppId());
        assertTrue(GlobalConfig.isJacApp);
        assertEquals("com.quarero.jac.superapp", GlobalConfig.appPackage);
        assertTrue(GlobalConfig.isPlatformMode1());
        assertFalse(GlobalConfig.isDebugModeFlag);
        assertEquals("com.quarero.jac.superapp.fileProvider", ProviderAuthority.getFileProviderAuthority());
        // The function config and the stored length unit are read after the brand's settings.
        assertTrue(GlobalConfig.supportsUpdate());
        assertFalse(GlobalConfig.supportsShareWechat());
        assertTrue(GlobalConfig.supportsScanAlbum());
        // Follows from the length_unit_tagint value of 1 stored before init.
        assertTrue(GlobalConfig.isImperialUnit());
    }

    /** In China's time zone, with Simplified Chinese, the module speaks Chinese (the stray ';' made it never). */
    @Test
    public void chineseLocaleInChinasTimeZone() {
        // Saved so the finally block can put them back, because these statics outlive the test and
        // other tests in the process see them.
        TimeZone zone = TimeZone.getDefault();
        Locale locale = GlobalConfig.locale;
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            GlobalConfig.locale = Locale.SIMPLIFIED_CHINESE;
            // init runs again after each zone change, because the test expects the result to
            // follow the zone in effect when init ran.
            GlobalConfig.init(TestHost.app());
            assertTrue(GlobalConfig.isChineseLocale());
            // Same Simplified Chinese locale but a different zone, so the check must now be false
            // and the zone alone decides it.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            GlobalConfig.init(TestHost.app());
            assertFalse(GlobalConfig.isChineseLocale());
        } finally {
            TimeZone.setDefault(zone);
            GlobalConfig.locale = locale;
        }
    }
}
