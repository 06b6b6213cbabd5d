/*
 * Drives DeviceSettingActivity under Robolectric against a connected camera. It checks that each
 * control on the settings screen reaches the camera's parameters, as read back through
 * DashcamStandIn.param, and that the screen shows the camera's values again after a reload. Most
 * tests connect and open through SettingsTestHost, act on one view, then poll with waitFor or
 * waitToast, because the camera's replies arrive asynchronously. Tests that change the statics
 * GlobalConfig.appType, RegisterVerManager.allowIovBind or the ObdWifiInfo fields restore them in
 * finally blocks, since those statics outlive a single test. Leaving the screen is observed
 * through the next started activity that the activity's shadow records.
 */
package com.bririrex.app.ui.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.View;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.connect.DeviceManager;
import com.bririrex.app.sdk.bz.register.service.RegisterVerManager;
import com.bririrex.app.sdk.bz.update.model.UpdateInfo;
import com.bririrex.app.sdk.bz.usermgr.model.db.UserDao;
import com.bririrex.app.sdk.bz.vod.model.DevUserAuthorityModel;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.ui.util.obd.ObdWifiInfo;
import com.bririrex.app.ui.widget.VoiceSeekBar;
import com.bririrex.app.ui.widget.dialog.StorageWaitDialog;
import com.bririrex.app.ui.widget.switcher.Switch;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dashcam.DashcamStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    @Test
    public void opensForTheConnectedCameraAndShowsItsParameters() {
        // The asserted values are the connected camera's starting parameters as the screen renders
        // them: its SSID as the name, volume 60 shown as "60%", mic on and parking off.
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
        // These extras name a uuid and bssid that belong to no known device, so the activity
        // cannot find its camera and must hand over to MainActivity instead of showing settings.
        Intent unknown = SettingsTestHost.menuIntent(dev).putExtra("extra_uuid", "cam-none").putExtra("extra_bssid", "02:00:00:00:00:99");
        DeviceSettingActivity a = Robolectric.buildActivity(DeviceSettingActivity.class, unknown).setup().get();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP must be among the flags, so the home screen replaces the stack
        // instead of being pushed on top of it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The camera is known this time but marked disconnected, and it takes the same exit to
        // MainActivity as an unknown uuid.
        dev.connected = false;
        a = Robolectric.buildActivity(DeviceSettingActivity.class, SettingsTestHost.menuIntent(dev)).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSwitchGoesToTheCameraBothWaysAndReadsBackAfterAReload() {
        // ANDROID_ID is set before opening because the default-user switch writes this phone id as
        // its value, which is the "phone-0001" expected in the table below.
        Settings.Secure.putString(TestHost.app().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-0001");
        DeviceSettingActivity a = SettingsTestHost.open();
        // Each row holds the switch's view id name, the camera parameter key, the value expected
        // after the first tap and the value expected after the second. A switch need not map to
        // on/off: event_before_time takes 0 and 5, and default_user goes to the literal "null".
        String[][] switches = {
                {"setting_mic_switch", "mic_switch", "off", "on"},
                {"boot_sound_switch", "start_sound_switch", "off", "on"},
                {"video_osd_switch", "osd_switch", "off", "on"},
                {"setting_img_fetch_video_switch", "event_before_time", "0", "5"},
                {"setting_edog_switch", "edog_switch", "off", "on"},
                {"setting_default_switch", "default_user", "phone-0001", "null"}};
        for (String[] sw : switches) {
            // The id is resolved from its name at run time, so the table can stay all strings.
            int id = a.getResources().getIdentifier(sw[0], "id", a.getPackageName());
            boolean before = SettingsTestHost.switchOf(a, id).isChecked();
            SettingsTestHost.tapUntil(a, id, sw[1], sw[2]);
            SettingsTestHost.switchOf(a, id).setChecked(before); // shown stale until the camera's value is read back
            // The switch was just forced back to its old state, so a flip after reload can only
            // come from the value re-read from the camera, not from the tap.
            SettingsTestHost.reload(a);
            assertEquals(sw[0], !before, SettingsTestHost.switchOf(a, id).isChecked());
            // The second round writes the other value and checks that a reload restores the
            // original state, leaving the camera as it was for the next row.
            SettingsTestHost.tapUntil(a, id, sw[1], sw[3]);
            SettingsTestHost.switchOf(a, id).setChecked(!before);
            SettingsTestHost.reload(a);
            assertEquals(sw[0], before, SettingsTestHost.switchOf(a, id).isChecked());
        }

        // Turning parking on needs a confirmation dialog; turning it off goes straight to the
        // camera with no dialog. The short idle between the two clicks lets the first change
        // settle.
        Switch parking = SettingsTestHost.switchOf(a, R.id.parking_switch);
        parking.performClick();
        SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
        TestHost.waitFor(() -> "on".equals(DashcamStandIn.param("parking_mode_switch")));
        TestHost.idle(50);
        parking.performClick();
        TestHost.waitFor(() -> "off".equals(DashcamStandIn.param("parking_mode_switch")));

        // Auto-download on Wi-Fi is a phone-side setting, so it is checked in the SDK's download
        // config, not on the camera. The first click clearing it shows that it starts set.
        Switch autoDown = SettingsTestHost.switchOf(a, R.id.autodown_onwifi_switch);
        autoDown.performClick();
        assertFalse(SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi);
        autoDown.performClick();
        assertTrue(SdkContext.getInstance().downloadMgr.config.autoDownloadOnWifi);
    }

    @Test
    public void spinnersAndTheVolumeGoToTheCamera() {
        DeviceSettingActivity a = SettingsTestHost.open();
        // Each row holds the spinner id, the camera key, the position to select and the value the
        // camera must then hold. Positions are not always written as numbers: power guard position
        // 0 writes "high" and parking video position 1 writes "on".
        Object[][] spinners = {
                {R.id.gsensor_spinner_model, "gsensor_mode", 3, "3"},
                {R.id.parking_power_spinner_model, "parking_power_mgr", 2, "2"},
                {R.id.power_guard_spinner_model, "power_guard_value", 0, "high"},
                {R.id.parking_video_spinner_model, "parking_mode_switch", 1, "on"}};
        for (Object[] sp : spinners) {
            ((Spinner) a.findViewById((Integer) sp[0])).setSelection((Integer) sp[2]);
            // The lambda captures the loop variable sp, which is effectively final within each
            // pass.
            TestHost.waitFor(() -> sp[3].equals(DashcamStandIn.param((String) sp[1])));
        }
        SettingsTestHost.reload(a);
        // After the reload the selections come from the camera's stored values, not from the
        // earlier setSelection calls.
        assertEquals(3, ((Spinner) a.findViewById(R.id.gsensor_spinner_model)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) a.findViewById(R.id.power_guard_spinner_model)).getSelectedItemPosition());

        VoiceSeekBar voice = a.findViewById(R.id.voice_seekbar);
        long t = SystemClock.uptimeMillis();
        float x = voice.getWidth() * 0.9f;
        // A down and an up at 90% of the bar's width, 5 px from the top, set the volume by touch.
        // getVoice then holds whatever value the bar derived, which must exceed the starting 60
        // and must match the speaker_turn value the camera receives.
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        int expected = voice.getVoice();
        assertTrue(expected > 60);
        TestHost.waitFor(() -> String.valueOf(expected).equals(DashcamStandIn.param("speaker_turn")));
        SettingsTestHost.reload(a);
        assertEquals(expected + "%", SettingsTestHost.text(a, R.id.voice_desc_text));
    }

    @Test
    public void h265ShowsForItsBrandAndATooQuickSecondSwitchIsRefusedOnThePhone() {
        // The H.265 row is shown only for the Custom_ami_app brand, so the brand is swapped for
        // this test and restored in finally.
        CameraDevice dev = SettingsTestHost.connect();
        GlobalConfig.AppType brand = GlobalConfig.appType;
        GlobalConfig.appType = GlobalConfig.AppType.Custom_ami_app;
        try {
            DeviceSettingActivity a = SettingsTestHost.open(SettingsTestHost.menuIntent(dev));
            assertEquals(View.VISIBLE, a.findViewById(R.id.h265_layout).getVisibility());
            // The first switch reaches the camera as "h265". The immediate second click is refused
            // on the phone with a toast, so the switch stays checked and the camera keeps h265.
            SettingsTestHost.tapUntil(a, R.id.h265_switch, "video_codec", "h265");
            a.findViewById(R.id.h265_switch).performClick();
            SettingsTestHost.waitToast("当前设备不支持切换");
            assertTrue(SettingsTestHost.switchOf(a, R.id.h265_switch).isChecked());
            assertEquals("h265", DashcamStandIn.param("video_codec"));
        } finally {
            GlobalConfig.appType = brand;
        }
    }

    @Test
    public void edogWithoutDataAsksForAnUpdateWhenTurnedOn() throws Exception {
        DeviceSettingActivity a = SettingsTestHost.open();
        // cameraSets writes the camera's parameter directly, and the reload is needed for the
        // screen to show the no-data state as an unchecked switch.
        SettingsTestHost.cameraSets("edog_switch", "off_no_data");
        SettingsTestHost.reload(a);
        Switch edog = SettingsTestHost.switchOf(a, R.id.setting_edog_switch);
        assertFalse(edog.isChecked());
        edog.performClick();
        // Cancelling the update prompt still leaves the camera at plain "off", and the switch
        // stays unchecked.
        SettingsTestHost.tapDialog(R.id.confirm_dialog_cancel);
        SettingsTestHost.waitFor(() -> "off".equals(DashcamStandIn.param("edog_switch")));
        assertFalse(edog.isChecked());

        SettingsTestHost.cameraSets("edog_switch", "off_no_data");
        SettingsTestHost.reload(a);
        edog.performClick();
        SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
        // Confirming instead opens MainActivity with is_need_check_update set, and the camera's
        // edog switch ends up "on".
        Intent update = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getBooleanExtra("is_need_check_update", false));
        SettingsTestHost.waitFor(() -> "on".equals(DashcamStandIn.param("edog_switch")));
    }

    @Test
    public void formatsTheCardWithAWaitOrSaysTheCameraIsUploading() {
        DeviceSettingActivity a = SettingsTestHost.open();
        // While the camera reports an upload in progress, a confirmed format is refused with a
        // toast and its file list stays non-empty.
        DashcamStandIn.uploading = true;
        a.findViewById(R.id.setting_storage_layout).performClick();
        SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
        SettingsTestHost.waitToast("正在上传文件到云端,请稍后再试！");
        assertFalse(DashcamStandIn.fileNames().isEmpty());

        // With no upload the format empties the camera's files and shows a StorageWaitDialog. The
        // later reload closes that dialog.
        DashcamStandIn.uploading = false;
        a.findViewById(R.id.setting_storage_layout).performClick();
        SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
        SettingsTestHost.waitToast("正在格式化…");
        assertTrue(DashcamStandIn.fileNames().isEmpty());
        assertTrue(SettingsTestHost.dialog() instanceof StorageWaitDialog && SettingsTestHost.dialog().isShowing());
        SettingsTestHost.reload(a);
        assertFalse(SettingsTestHost.dialog().isShowing());
    }

    @Test
    public void deviceInformationOpensForTheCamera() {
        DeviceSettingActivity a = SettingsTestHost.open();
        a.findViewById(R.id.setting_info_layout).performClick();
        DeviceInfoActivity info = TestHost.next(a, DeviceInfoActivity.class).get();
        List<String> texts = new ArrayList<>();
        // Every text under the info screen's decor view is collected, so the serial line can be
        // matched exactly and the whole list printed if the assertion fails.
        TestHost.texts(info.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("序列号：" + DashcamStandIn.UUID));
    }

    @Test
    public void deletingTheCameraRemovesItsWifiRowAndServerBindingButKeepsTheOtherCamera() {
        // The setup is a signed-in user row in UserDao, a server binding between dev and user-7,
        // and a second bound camera stored in both deviceDao and the device list. After the
        // delete, only the second camera may remain.
        CameraDevice dev = SettingsTestHost.connect();
        ContentValues user = new ContentValues();
        user.put(UserDao.SERVER_USER_ID, "user-7");
        user.put(UserDao.NICK_NAME, "Li");
        user.put(UserDao.IS_LOGON, 1);
        TestHost.app().getContentResolver().insert(UserDao.CONTENT_URI, user);
        // The bind request ties dev to user-7 on the backend, so the later state query can show
        // that binding disappearing.
        TestHost.backend("/stub/dashcam/bind?uuid=" + dev.uuid + "&userId=user-7", null);
        CameraDevice other = new CameraDevice("192.0.2.8");
        other.uuid = "cam-other";
        other.ssid = "DVR_OTHER_02";
        other.bssid = "02:1a:11:00:00:09";
        other.binded = true;
        DeviceManager devMgr = SdkContext.getInstance().devMgr;
        devMgr.addDevice(other);
        // Both cameras are written to deviceDao, so the query after the delete has two rows and
        // must return just the other one.
        devMgr.deviceDao.update(other);
        devMgr.deviceDao.update(dev);

        DeviceSettingActivity a = SettingsTestHost.open(SettingsTestHost.menuIntent(dev));
        a.findViewById(R.id.tv_setting_btn_device_delete).performClick();
        SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Server unbinding happens after the screen has already gone home, so the test polls the
        // backend state until dev's uuid is no longer listed.
        SettingsTestHost.waitFor(() -> !TestHost.backend("/stub/dashcam/state", null).contains(dev.uuid));
        List<String> stored = new ArrayList<>();
        for (CameraDevice d : devMgr.deviceDao.queryAll())
            stored.add(d.uuid);
        assertEquals(Collections.singletonList("cam-other"), stored);
        assertTrue(devMgr.getDeviceList().contains(other));
        assertFalse(devMgr.getDeviceList().contains(dev));
    }

    @Test
    public void theRearCameraIsShownAndTheAssociationReleased() {
        // The connected camera comes with one associated rear camera, which the settings row
        // reports as the count "1".
        CameraDevice dev = SettingsTestHost.connect();
        CameraDevice rear = dev.getAssociatedDev();

        DeviceSettingActivity a = SettingsTestHost.open(SettingsTestHost.menuIntent(dev));
        assertEquals("1", SettingsTestHost.text(a, R.id.Association_carmera));
        // Tapping the association row re-targets the same activity at the rear camera. Its own 40%
        // volume appears, getDevice returns the rear camera and the action bar title changes. Back
        // returns the screen to the front camera.
        a.findViewById(R.id.setting_Association_carmera_layout).performClick();
        // the rear camera's own values, read through the front one
        SettingsTestHost.waitFor(() -> "40%".equals(SettingsTestHost.text(a, R.id.voice_desc_text)));
        assertEquals(rear, a.getDevice());
        assertEquals("后置摄像头设置", ((TextView) a.getSupportActionBar().getCustomView()).getText().toString());
        SettingsTestHost.back(a);
        assertEquals(dev, a.getDevice());

        // Releasing the association clears it on the camera and clears the rear camera's parent
        // link, then hides the release row.
        a.findViewById(R.id.setting_release_association_layout).performClick();
        SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
        SettingsTestHost.waitToast("已解除关联");
        assertFalse(DashcamStandIn.isAssociated());
        assertNull(rear.getParentDev());
        assertEquals(View.GONE, a.findViewById(R.id.setting_release_association_layout).getVisibility());

        // the next connect and live view have no rear camera
        assertEquals(dev, DashcamTestHost.connectCamera());
        assertTrue(dev.associatedDevices.isEmpty());
        // The live view is started with the settings intent's extras, and with no rear camera it
        // hides the switch-camera button.
        LivePlayerActivity live = Robolectric.buildActivity(LivePlayerActivity.class, SettingsTestHost.menuIntent(dev)
                .setClass(a, LivePlayerActivity.class)).setup().get();
        assertEquals(View.GONE, live.findViewById(R.id.dc_playerui_switch_dev).getVisibility());
        live.finish();
    }

    @Test
    public void a4gCameraIsAuthorisedToTheSignedInUser() {
        CameraDevice dev = SettingsTestHost.connect();
        // Adding the 4g capability is what makes the authority row visible. An authority record
        // for another user already exists, so the row first names that user.
        dev.capabilities.add("4g");
        ContentValues user = new ContentValues();
        user.put(UserDao.SERVER_USER_ID, "user-7");
        user.put(UserDao.NICK_NAME, "Li");
        user.put(UserDao.IS_LOGON, 1);
        TestHost.app().getContentResolver().insert(UserDao.CONTENT_URI, user);
        SdkContext.getInstance().dbManager.authorityDao.save(new DevUserAuthorityModel(dev.uuid, "user-9", "Wang"));

        DeviceSettingActivity a = SettingsTestHost.open(SettingsTestHost.menuIntent(dev));
        assertEquals(View.VISIBLE, a.findViewById(R.id.g4_dev_authority_layout).getVisibility());
        assertEquals("当前专属用户：Wang", SettingsTestHost.text(a, R.id.other_user_authority));
        // Tapping the status button authorises the signed-in user. The stored authority record for
        // dev then carries user-7's server id.
        a.findViewById(R.id.authority_status_btn).performClick();
        assertEquals("已授权", SettingsTestHost.text(a, R.id.authority_status_btn));
        assertEquals("user-7", SdkContext.getInstance().dbManager.authorityDao.query(dev.uuid).serverUserId);
    }

    @Test
    public void theRouterSettingGoesToTheCameraForItsBrand() {
        CameraDevice dev = SettingsTestHost.connect();
        GlobalConfig.AppType brand = GlobalConfig.appType;
        // The router row is shown only for the Custom_eroad brand. The brand is restored in
        // finally.
        GlobalConfig.appType = GlobalConfig.AppType.Custom_eroad;
        try {
            DeviceSettingActivity a = SettingsTestHost.open(SettingsTestHost.menuIntent(dev));
            assertEquals(View.VISIBLE, a.findViewById(R.id.setting_router_layout).getVisibility());
            a.findViewById(R.id.setting_router_layout).performClick();
            AlertDialog router = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog's form is read by position: child 0 takes the router SSID and child 1 its
            // password. The positive button sends both to the camera.
            ViewGroup form = (ViewGroup) shadowOf(router).getView();
            ((EditText) form.getChildAt(0)).setText("HOME_WIFI");
            ((EditText) form.getChildAt(1)).setText("homepass1");
            router.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            SettingsTestHost.waitFor(() -> "HOME_WIFI".equals(DashcamStandIn.param("router_ssid")));
            assertEquals("homepass1", DashcamStandIn.param("router_password"));
        } finally {
            GlobalConfig.appType = brand;
        }
    }

    @Test
    public void theFirmwareRowHandsOverToTheLiveViewAndBackClosesFragmentThenScreen() {
        CameraDevice dev = SettingsTestHost.connect();
        // A non-empty updateInfos list hides the firmware version text. The list is shared SDK
        // state, so it is cleared at the end of the test.
        SdkContext.getInstance().updateMgr.updateInfos.add(new UpdateInfo());
        List<Integer> heard = new ArrayList<>();
        // The listener records each message id it hears and returns true, because ArrayList.add
        // returns true and the list is non-empty once the add has run.
        SdkContext.getInstance().devMgr.register(327683, (id, obj) -> heard.add(id) != heard.isEmpty());
        DeviceSettingActivity a = SettingsTestHost.open(SettingsTestHost.menuIntent(dev));
        assertEquals(View.GONE, a.findViewById(R.id.tv_device_version).getVisibility());

        // The advanced row opens a fragment in place of the scroll list. Home in the options menu
        // closes only that fragment, so the list returns and the activity keeps running.
        a.findViewById(R.id.setting_advanced_layout).performClick();
        TestHost.idle(50);
        assertEquals(View.GONE, a.findViewById(R.id.table_list_scorll).getVisibility());
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.VISIBLE, a.findViewById(R.id.table_list_scorll).getVisibility());
        assertFalse(a.isFinishing());

        // The version button sends exactly one message with the registered id, then finishes the
        // settings screen.
        a.findViewById(R.id.up_device_version).performClick();
        TestHost.idle(10);
        assertEquals(Collections.singletonList(327683), heard);
        assertTrue(a.isFinishing());
        SdkContext.getInstance().updateMgr.updateInfos.clear();
    }

    @Test
    public void cameraEventsReloadTheScreenOrCloseIt() throws Exception {
        DeviceSettingActivity a = SettingsTestHost.open();
        // The camera's volume changes behind the screen's back, and posting this message through
        // the device manager makes the screen re-read it, shown by the text becoming "35%".
        SettingsTestHost.cameraSets("speaker_turn", 35);
        SdkContext.getInstance().devMgr.notifyMessage(263171, null);
        SettingsTestHost.waitFor(() -> "35%".equals(SettingsTestHost.text(a, R.id.voice_desc_text)));

        // The slide handler declines the gesture. The disconnect that follows shows a toast naming
        // the camera's SSID and sends the screen home.
        assertTrue(a.onHorizentalSlide(false, 200) == false);
        SdkContext.getInstance().devMgr.handleDisconnected(a.getDevice());
        TestHost.idle(10);
        SettingsTestHost.waitToast(DashcamStandIn.SSID + " 已断开连接");
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects every text in the current dialog's decor view and returns true only when one of
     * them equals the given text exactly.
     */
    private static boolean dialogSays(String text) {
        List<String> texts = new ArrayList<>();
        TestHost.texts(SettingsTestHost.dialog().getWindow().getDecorView(), texts);
        return texts.contains(text);
    }

    @Test
    public void bindsTheRecorderToTheObdBoxWifiAndBackWhereAllowed() {
        CameraDevice dev = SettingsTestHost.connect();
        WifiManager wifi = (WifiManager) TestHost.app().getSystemService(Context.WIFI_SERVICE);
        GlobalConfig.AppType brand = GlobalConfig.appType;
        GlobalConfig.appType = GlobalConfig.AppType.Custom_ami_app;
        try {
            DeviceSettingActivity a = SettingsTestHost.open(SettingsTestHost.menuIntent(dev));
            // The OBD box binding row is shown for Custom_ami_app. While
            // RegisterVerManager.allowIovBind is false, a click is refused with a toast and the
            // switch stays off.
            assertEquals(View.VISIBLE, a.findViewById(R.id.rl_setting_iov_bind).getVisibility());
            Switch iov = SettingsTestHost.switchOf(a, R.id.switch_setting_iov_bind);
            assertFalse(iov.isChecked());
            iov.performClick();
            SettingsTestHost.waitToast("暂不允许设置");
            assertFalse(iov.isChecked());

            // Allowing the bind and giving ObdWifiInfo a box SSID and password lets a confirmed
            // click move the camera onto the box's Wi-Fi. The phone then joins that network and
            // the camera is no longer direct-connected.
            RegisterVerManager.allowIovBind = true;
            ObdWifiInfo.obdWifiSsid = DashcamStandIn.IOV_SSID;
            ObdWifiInfo.obdWifiPassword = DashcamStandIn.IOV_PASSWORD;
            iov.performClick();
            SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
            SettingsTestHost.waitFor(20, () -> dialogSays("已连接智能盒WiFi"));
            assertEquals(DashcamStandIn.IOV_SSID, DashcamStandIn.iovSsid());
            // WifiInfo.getSSID returns the network name wrapped in double quotes, hence the quoted
            // expectations.
            assertEquals("\"" + DashcamStandIn.IOV_SSID + "\"", wifi.getConnectionInfo().getSSID());
            assertFalse(dev.isDirectConnect());

            // A fresh screen for the same camera reads the bound state back and still names the
            // camera by its own SSID. Unbinding then returns both the camera and the phone to the
            // camera's network.
            DeviceSettingActivity again = SettingsTestHost.open(SettingsTestHost.menuIntent(dev));
            Switch bound = SettingsTestHost.switchOf(again, R.id.switch_setting_iov_bind);
            assertTrue(bound.isChecked());
            assertEquals(DashcamStandIn.SSID, SettingsTestHost.text(again, R.id.device_name_text));
            bound.performClick();
            SettingsTestHost.tapDialog(R.id.confirm_dialog_confirm);
            SettingsTestHost.waitFor(20, () -> dialogSays("已断开智能盒WiFi"));
            assertNull(DashcamStandIn.iovSsid());
            assertEquals("\"" + DashcamStandIn.SSID + "\"", wifi.getConnectionInfo().getSSID());
            assertTrue(dev.isDirectConnect());
        } finally {
            GlobalConfig.appType = brand;
            RegisterVerManager.allowIovBind = false;
            ObdWifiInfo.obdWifiSsid = null;
            ObdWifiInfo.obdWifiPassword = null;
        }
    }
}
