/*
 * Drives MainActivity under Robolectric against the DashcamTestHost camera and backend. The first
 * test stores a bound camera and joins the camera's Wi-Fi. It then checks that the device list
 * shows both cameras and that tapping the first row starts the live player for the Wi-Fi camera
 * and connects it. The second test publishes updates on the backend and opens the screen with the
 * update-check extra. It then checks which update is offered and what text is shown for it.
 */
package com.bririrex.app.ui.activity;

import android.content.Intent;
import android.widget.ListView;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dashcam.DashcamStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheWifiCameraAndABoundOneAndATapOpensItsLiveView() {
        DashcamTestHost.start();
        CameraDevice bound = new CameraDevice();
        bound.uuid = "cam-bound";
        bound.name = "DVR_REAR_02";
        bound.ssid = "DVR_REAR_02";
        bound.bssid = "02:1a:11:00:00:02";
        // The bound camera is stored before the Wi-Fi join, so the list can show it next to the
        // camera found on the Wi-Fi; the wait below expects exactly two rows.
        SdkContext.getInstance().devMgr.deviceDao.update(bound);
        DashcamTestHost.joinCameraWifi();

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(com.cam.jac_app.R.id.dc_dev_device_list);
        TestHost.waitFor(() -> list.getAdapter().getCount() == 2);
        TestHost.idle(10);
        List<String> texts = new ArrayList<>();
        TestHost.texts(list, texts);
        assertTrue(texts.toString(), texts.contains(DashcamStandIn.SSID) && texts.contains("DVR_REAR_02"));

        // Row 0 must be the Wi-Fi camera: the extras checked below carry DashcamStandIn's uuid and
        // bssid, not those of cam-bound.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Peeking, rather than taking, and checking the class means the wait only ends once the
        // live player's start is the next one; getNextStartedActivity then consumes that same
        // intent.
        TestHost.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null
                && MainActivity.LIVE_PLAYER.equals(shadowOf(home).peekNextStartedActivity().getComponent().getClassName()));
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(DashcamStandIn.UUID, live.getStringExtra("extra_uuid"));
        assertEquals(DashcamStandIn.BSSID, live.getStringExtra("extra_bssid"));
        assertTrue(live.getBooleanExtra("is_from_device_search", false));
        CameraDevice dev = SdkContext.getInstance().devMgr.getDevice(DashcamStandIn.UUID, DashcamStandIn.BSSID);
        assertTrue(dev.connected);
        // Only the tapped camera gets connected; the bound one is looked up by its uuid with a
        // null bssid.
        assertFalse(SdkContext.getInstance().devMgr.getDevice("cam-bound", null).connected);
    }

    @Test
    public void aCheckForUpdatesShowsTheNewerFirmwareAndEdogDataOfTheBackend() {
        DashcamTestHost.start();
        TestHost.backend("/stub/dashcam/update/clear", null);
        TestHost.backend("/stub/dashcam/update/publish?type=firmware&model=Example%20Dashcam&version=1.2.0", null);
        TestHost.backend("/stub/dashcam/update/publish?type=edog&version=20251101", null);
        DashcamTestHost.connectCamera();

        Intent intent = new Intent(TestHost.app(), MainActivity.class).putExtra(MainActivity.IS_NEED_CHECK_UPDATE, true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestHost.waitFor(() -> home.findViewById(com.cam.jac_app.R.id.dc_dev_update_info).getVisibility() == android.view.View.VISIBLE);
        // The camera's e-dog data (20251201) is newer than the published one: only the firmware is offered.
        assertEquals(1, SdkContext.getInstance().updateMgr.updateInfos.size());
        assertEquals("1.2.0", SdkContext.getInstance().updateMgr.updateInfos.get(0).version);
        List<String> texts = new ArrayList<>();
        TestHost.texts(home.findViewById(com.cam.jac_app.R.id.dc_dev_update_info), texts);
        assertEquals("固件有新版本：1.2.0", texts.get(0));
        // Removes the published updates again, as the test also did before publishing, so later
        // tests using the backend start with none.
        TestHost.backend("/stub/dashcam/update/clear", null);
    }
}
