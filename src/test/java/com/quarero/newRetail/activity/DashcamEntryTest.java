package com.quarero.newRetail.activity;

import android.content.Intent;
import android.widget.ListView;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.bz.vod.service.RemotePlayCall;
import com.quarero.jac.superapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dashcam.DashcamStandIn;

import static com.quarero.newRetail.activity.HomeBridgeTest.bridge;
import static com.quarero.newRetail.activity.MainActivityTest.signIn;
import static com.quarero.newRetail.activity.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's way into the dash-cam module. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = ShadowH5WebView.class)
public class DashcamEntryTest {

    /**
     * Shares MainActivityTest's backend reset, run after every test here as in HomeBridgeTest.
     */
    @After
    public void reset() throws Exception {
        new MainActivityTest().resetBackend();
    }

    @Test
    public void gotoDDPOpensTheDashCamHomeWithTheCameraOnThePhonesWifi() {
        signIn("N71", "t71");
        // Binds VIN LJ7100 to N71's mobile in the stub. The home screen picks it up after start,
        // and the wait on Config.getVin confirms that before gotoDDP is called.
        TestHost.backend("/stub/vehicle?mobile=" + MainActivityTest.mobile("N71") + "&vin=LJ7100", null);
        DashcamTestHost.start();
        DashcamTestHost.joinCameraWifi();
        MainActivity main = start();
        TestHost.waitFor(() -> "LJ7100".equals(com.quarero.newRetail.constant.Config.getVin()));

        bridge(main).gotoDDP();
        // The start is recorded on the Application's shadow rather than the activity's and may
        // only arrive after background work, so it is polled.
        TestHost.waitFor(() -> shadowOf(TestHost.app()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(TestHost.app()).getNextStartedActivity();
        assertEquals(com.bririrex.app.ui.activity.MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("LJ7100", RemotePlayCall.getInstance().getCarNumber());
        // The module's event that needs the car's box awake reaches the app, whose wake result comes back.
        RemotePlayCall.getInstance().actionEventCallBack(RemotePlayCall.EVENT_IOV_BIND, null);
        TestHost.waitFor(() -> Boolean.TRUE.equals(RemotePlayCall.getInstance().getAwakeResult()));

        com.bririrex.app.ui.activity.MainActivity home =
                Robolectric.buildActivity(com.bririrex.app.ui.activity.MainActivity.class, intent).setup().get();
        ListView list = home.findViewById(com.cam.jac_app.R.id.dc_dev_device_list);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(DashcamStandIn.SSID, ((com.bririrex.app.sdk.bz.device.model.CameraDevice) list.getAdapter().getItem(0)).getShowName());
    }
}
