/*
 * Drives the fragments of DeviceSettingActivity, which SettingsTestHost opens. These are the form
 * for the camera's name and Wi-Fi password, the radio-group fragments behind the list rows, and
 * the advanced switches that the h265 extra opens. Each change is checked in DashcamStandIn's
 * parameters and in the activity's device model. After back, each change is also checked in the
 * list's texts.
 */
package com.bririrex.app.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.device.model.DeviceParams;
import com.bririrex.app.ui.activity.DeviceSettingActivity;
import com.bririrex.app.ui.activity.SettingsTestHost;
import com.bririrex.app.ui.widget.switcher.Switch;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.IntSupplier;

import dashcam.DashcamStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SettingDeviceFragmentsTest {

    private static ViewGroup fragmentArea(DeviceSettingActivity a) {
        // The idle lets the fragment transaction started by the tap run before the fragment in
        // fragment_area_layout is looked up.
        TestHost.idle(50);
        return (ViewGroup) a.getSupportFragmentManager().findFragmentById(R.id.fragment_area_layout).getView();
    }

    private static void save(DeviceSettingActivity a, String value) {
        // The form's child 0 is the text field and child 1 the save button.
        ViewGroup form = fragmentArea(a);
        ((EditText) form.getChildAt(0)).setText(value);
        form.getChildAt(1).performClick();
    }

    @Test
    public void renamesTheCameraAndChangesItsWifiPasswordRefusingWhatWifiCannotTake() {
        DeviceSettingActivity a = SettingsTestHost.open();
        a.findViewById(R.id.setting_name_layout).performClick();
        save(a, "MY_CAR_CAM");
        SettingsTestHost.waitFor(() -> "MY_CAR_CAM".equals(DashcamStandIn.param("wifi_ssid")));
        SettingsTestHost.waitFor(() -> "MY_CAR_CAM".equals(a.getDevice().ssid));
        // This name is 40 bytes, over the 32 bytes a Wi-Fi SSID can take; the save fails with a
        // toast and the camera keeps the earlier name.
        save(a, "A_WIFI_NAME_LONGER_THAN_THIRTY_TWO_BYTES");
        SettingsTestHost.waitToast("保存失败");
        assertEquals("MY_CAR_CAM", DashcamStandIn.param("wifi_ssid"));
        SettingsTestHost.back(a);
        assertEquals("MY_CAR_CAM", SettingsTestHost.text(a, R.id.device_name_text));
        assertEquals(View.VISIBLE, a.findViewById(R.id.table_list_scorll).getVisibility());

        a.findViewById(R.id.setting_password_layout).performClick();
        // Five characters is refused with a toast; newpass88, nine characters, is saved on the
        // camera and in the device model.
        save(a, "short");
        SettingsTestHost.waitToast("密码至少8位");
        save(a, "newpass88");
        SettingsTestHost.waitFor(() -> "newpass88".equals(DashcamStandIn.param("wifi_password")));
        SettingsTestHost.waitFor(() -> "newpass88".equals(a.getDevice().password));
    }

    @Test
    public void choicesOfTheParamsFragmentsReachTheCameraAndTheList() {
        DeviceSettingActivity a = SettingsTestHost.open();
        DeviceParams p = a.getDevice().deviceParams;
        // Each row holds the list row to tap, the camera key, the choice index, the value the
        // camera should get, the text view, the text it should then show, and a reader that turns
        // DeviceParams back into the choice index.
        Object[][] rows = {
                {R.id.setting_video_mode_layout, "display_mode", 2, "2", R.id.video_mode_des_text, "画中画", (IntSupplier) () -> p.displayMode},
                {R.id.setting_graphic_layout, "image_quality", 2, "low", R.id.graphic_des_text, "720P", (IntSupplier) () -> p.imageQuality},
                {R.id.setting_img_fetch_video_layout_2, "event_before_time", 2, "10", R.id.fetch_video_text, "前后各10秒", (IntSupplier) () -> p.eventBeforeTime / 5},
                {R.id.setting_voice_layout, "speaker_turn", 4, "100", R.id.voice_desc_text, "100%", (IntSupplier) () -> p.voiceVolume / 25}};
        for (Object[] row : rows) {
            a.findViewById((Integer) row[0]).performClick();
            RadioGroup choices = (RadioGroup) fragmentArea(a);
            // Radio ids are taken as index + 1: display_mode's index 2 checks id 3, and the camera
            // should then hold "2".
            choices.check((Integer) row[2] + 1);
            SettingsTestHost.waitFor(() -> row[3].equals(DashcamStandIn.param((String) row[1])));
            // The model keeps some choices in their own units: an eventBeforeTime of 10 divided by
            // 5 gives index 2, and a voiceVolume of 100 divided by 25 gives 4.
            SettingsTestHost.waitFor(() -> ((IntSupplier) row[6]).getAsInt() == (Integer) row[2]);
            SettingsTestHost.back(a);
            assertEquals(row[5], SettingsTestHost.text(a, (Integer) row[4]));
        }
        // Choosing the event time also set the time after the event, to the same 10.
        assertEquals("10", DashcamStandIn.param("event_after_time"));
        SettingsTestHost.reload(a);
        assertEquals("画中画", SettingsTestHost.text(a, R.id.video_mode_des_text));
    }

    @Test
    public void theAdvancedSettingsOpenByThemselvesForH265AndTheirSwitchesReachTheCamera() {
        CameraDevice dev = SettingsTestHost.connect();
        // With key_setting_h265 the screen opens the advanced fragment by itself and hides the
        // list.
        DeviceSettingActivity a = SettingsTestHost.open(SettingsTestHost.menuIntent(dev).putExtra("key_setting_h265", true));
        ViewGroup advanced = fragmentArea(a);
        assertEquals(View.GONE, a.findViewById(R.id.table_list_scorll).getVisibility());
        // In the advanced fragment, child 0 is the H.265 switch and child 1 the WDR switch.
        Switch h265 = (Switch) advanced.getChildAt(0);
        h265.performClick();
        SettingsTestHost.waitFor(() -> "h265".equals(DashcamStandIn.param("video_codec")));
        Switch wdr = (Switch) advanced.getChildAt(1);
        for (int i = 0; i < 2; i++) {
            // The expected value is read from the switch before each click, so the loop works
            // whether WDR starts on or off; two clicks bring it back to where it started.
            String next = wdr.isChecked() ? "off" : "on";
            wdr.performClick();
            SettingsTestHost.waitFor(() -> next.equals(DashcamStandIn.param("wdr_enable")));
        }
        TestHost.idle(50);
        // After both toggles, the switch and the camera must still agree.
        assertEquals(wdr.isChecked(), "on".equals(DashcamStandIn.param("wdr_enable")));
        SettingsTestHost.back(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.table_list_scorll).getVisibility());
    }
}
