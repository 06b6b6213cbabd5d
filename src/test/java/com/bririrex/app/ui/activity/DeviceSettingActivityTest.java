package com.bririrex.app.ui.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.view.View;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.ui.widget.VoiceSeekBar;
import com.bririrex.app.ui.widget.switcher.Switch;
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

    @Test
    public void eachSwitchGoesToTheCameraBothWaysAndReadsBackAfterAReload() {
        Settings.Secure.putString(TestHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-0001");
        DeviceSettingActivity a = SettingsTestHost.open();
        String[][] switches = {
                {"setting_mic_switch", "mic_switch", "off", "on"},
                {"boot_sound_switch", "start_sound_switch", "off", "on"},
                {"video_osd_switch", "osd_switch", "off", "on"},
                {"setting_img_fetch_video_switch", "event_before_time", "0", "5"},
                {"setting_edog_switch", "edog_switch", "off", "on"},
                {"setting_default_switch", "default_user", "phone-0001", "null"}};
        for (String[] sw : switches) {
            int id = a.getResources().getIdentifier(sw[0], "id", a.getPackageName());
            boolean before = SettingsTestHost.switchOf(a, id).isChecked();
            SettingsTestHost.tapUntil(a, id, sw[1], sw[2]);
            SettingsTestHost.reload(a);
            assertEquals(sw[0], !before, SettingsTestHost.switchOf(a, id).isChecked());
            SettingsTestHost.tapUntil(a, id, sw[1], sw[3]);
            SettingsTestHost.reload(a);
            assertEquals(sw[0], before, SettingsTestHost.switchOf(a, id).isChecked());
        }

        Switch parking = SettingsTestHost.switchOf(a, R.id.parking_switch);
        parking.performClick();
        SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
        TestHost.waitFor(() -> "on".equals(DashcamStandIn.param("parking_mode_switch")));
        TestHost.idle(50);
        parking.performClick();
        TestHost.waitFor(() -> "off".equals(DashcamStandIn.param("parking_mode_switch")));

        Switch autoDown = SettingsTestHost.switchOf(a, R.id.autodown_onwifi_switch);
        autoDown.performClick();
        assertFalse(SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi);
        autoDown.performClick();
        assertTrue(SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi);
    }

    @Test
    public void spinnersAndTheVolumeGoToTheCamera() {
        DeviceSettingActivity a = SettingsTestHost.open();
        Object[][] spinners = {
                {R.id.gsensor_spinner_model, "gsensor_mode", 3, "3"},
                {R.id.parking_power_spinner_model, "parking_power_mgr", 2, "2"},
                {R.id.power_guard_spinner_model, "power_guard_value", 0, "high"},
                {R.id.parking_video_spinner_model, "parking_mode_switch", 1, "on"}};
        for (Object[] sp : spinners) {
            ((Spinner) a.findViewById((Integer) sp[0])).setSelection((Integer) sp[2]);
            TestHost.waitFor(() -> sp[3].equals(DashcamStandIn.param((String) sp[1])));
        }
        SettingsTestHost.reload(a);
        assertEquals(3, ((Spinner) a.findViewById(R.id.gsensor_spinner_model)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) a.findViewById(R.id.power_guard_spinner_model)).getSelectedItemPosition());

        VoiceSeekBar voice = a.findViewById(R.id.voice_seekbar);
        long t = SystemClock.uptimeMillis();
        float x = voice.getWidth() * 0.9f;
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        int expected = voice.getVoice();
        assertTrue(expected > 60);
        TestHost.waitFor(() -> String.valueOf(expected).equals(DashcamStandIn.param("speaker_turn")));
        SettingsTestHost.reload(a);
        assertEquals(expected + "%", SettingsTestHost.text(a, R.id.voice_desc_text));
    }
}
