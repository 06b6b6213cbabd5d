package com.bririrex.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dashcam.DashcamStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    @Test
    public void opensForTheConnectedCameraAndShowsItsParameters() {
        DeviceSettingActivity a = SettingsTestHost.open();
        assertEquals(DashcamStandIn.SSID, SettingsTestHost.text(a, R.id.device_name_text));
        assertEquals("60%", SettingsTestHost.text(a, R.id.voice_desc_text));
        assertTrue(SettingsTestHost.switchOf(a, R.id.setting_mic_switch).isChecked());
        assertFalse(SettingsTestHost.switchOf(a, R.id.parking_switch).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.device_connect_layout).getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void anUnknownOrDisconnectedCameraGoesBackToTheDashcamHome() {
        CameraDevice dev = SettingsTestHost.connect();
        Intent unknown = SettingsTestHost.menuIntent(dev).putExtra("extra_uuid", "cam-none").putExtra("extra_bssid", "02:00:00:00:00:99");
        DeviceSettingActivity a = Robolectric.buildActivity(DeviceSettingActivity.class, unknown).setup().get();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        dev.connected = false;
        a = Robolectric.buildActivity(DeviceSettingActivity.class, SettingsTestHost.menuIntent(dev)).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
