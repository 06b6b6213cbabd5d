/*
 * Runs LivePlayerActivity with native graphics against a connected camera and judges what is shown
 * by the centre pixel of the last frame the surface view's shadow captured. openFromHome follows
 * the user's path: start the host, connect, open MainActivity, tap the first camera row and build
 * the live view that tap started. It keeps that activity's controller in a field so tearDown can
 * finish it. Frames, camera replies and broadcasts arrive asynchronously, so every check polls
 * with waitFor. The tests cover the rear camera, playback and seeking, pause, disconnect, the
 * codec offer, rotation and GPS state.
 */
package com.bririrex.app.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.media.MediaDecoderFactory;
import com.bririrex.app.ui.widget.dialog.ConfirmDialog;
import com.bririrex.app.sdk.bz.statistic.model.StatisticConstant;
import com.bririrex.app.sdk.media.AbsMediaPlayer.PlayerState;
import com.bririrex.app.sdk.bz.playback.model.PlaybackFileInfo;
import com.bririrex.app.ui.player.PlaySwitcherProxy;
import com.bririrex.app.ui.player.PlayerMediaCtrl;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.ShadowDeviceSurfaceView;
import com.quarero.jac.superapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import dashcam.DashcamStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives the captured frame bitmaps real pixels for getPixel to sample.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePlayerActivityTest {
    /** The centre colours of the camera stand-in's front and rear frames. */
    private static final int FRONT = 0xFF1E46A0;
    private static final int REAR = 0xFF1E8C3C;
    /** A recording the camera plays back. */
    private static final int RECORDING = 0xFF6A3D9A;
    /**
     * Set by openFromHome or by a test that builds the activity itself, and left null otherwise.
     */
    private ActivityController<LivePlayerActivity> controller;

    @After
    public void tearDown() {
        // Only a live view still running is finished; tests that end the screen themselves leave
        // nothing to do.
        if (controller != null && !controller.get().isFinishing()) {
            controller.get().finish();
        }
    }

    /** The camera connected, the dash-cam home lists it, and a tap opens its live view. */
    private LivePlayerActivity openFromHome() {
        DashcamTestHost.start();
        DashcamTestHost.connectCamera();
        MainActivity home = buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.dc_dev_device_list);
        // The home list fills asynchronously, so the test waits for a row and idles before tapping
        // the first child.
        TestHost.waitFor(() -> list.getAdapter().getCount() > 0);
        TestHost.idle(10);
        list.performItemClick(list.getChildAt(0), 0, 0);
        TestHost.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The tap starts the live view asynchronously; once the start is recorded, TestHost.next
        // builds that activity from the home screen.
        controller = TestHost.next(home, LivePlayerActivity.class);
        return controller.get();
    }

    private static int centre(LivePlayerActivity live) {
        Bitmap frame = ((ShadowDeviceSurfaceView) Shadow.extract(live.mSurfaceView)).lastFrame();
        // A missing frame gives 0, which matches none of the colour constants, so waitForFrame
        // keeps polling instead of failing on null.
        return frame == null ? 0 : frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    private static void waitForFrame(LivePlayerActivity live, int colour) {
        TestHost.waitFor(() -> centre(live) == colour);
    }

    @Test
    public void theHomesTapOpensTheLiveViewWithTheFramesTheCameraSends() throws Exception {
        LivePlayerActivity live = openFromHome();
        waitForFrame(live, FRONT);
        // Once frames arrive, the waiting view is gone, the player is playing in live mode and the
        // preview statistic has been counted exactly once.
        TestHost.waitFor(() -> live.playerWaitView.getVisibility() == View.GONE);
        assertEquals(PlayerState.PLAYER_PLAYING, live.mLib.getPlayerState());
        assertTrue(((PlayerMediaCtrl) live.mediaCtrl).isLive());
        assertEquals(1, SdkContext.getInstance().statisticMgr.getCount(StatisticConstant.STATISTIC_COUNT_INFO.MAIN_FUNCTION_PREVIEW));
        TestHost.screenshot(new File("target/playerui-live.png"), live.getWindow().getDecorView());

        // The settings menu opens the camera's settings.
        shadowOf(live).clickMenuItem(R.id.setting_menu);
        Intent settings = shadowOf(live).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings intent carries the same uuid and bssid extras that DeviceSettingActivity
        // uses to find its camera.
        assertEquals(live.dev.uuid, settings.getStringExtra("extra_uuid"));
        assertEquals(live.dev.bssid, settings.getStringExtra("extra_bssid"));
    }

    @Test
    public void aCameraThatDoesNotStartItsStreamEndsTheScreenWithAToast() {
        DashcamTestHost.start();
        CameraDevice dev = DashcamTestHost.connectCamera();
        // The camera stops answering its commands (no server on that port).
        dev.port = 1;
        // The intent is built directly, bypassing the home screen, so the screen starts against
        // the camera whose commands now fail.
        Intent it = new Intent(TestHost.app(), LivePlayerActivity.class)
                .putExtra("extra_uuid", dev.uuid).putExtra("extra_bssid", dev.bssid);
        controller = buildActivity(LivePlayerActivity.class, it).setup();
        LivePlayerActivity live = controller.get();
        TestHost.waitFor(live::isFinishing);
        assertEquals(live.getString(R.string.player_playing_err), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSwitchPlaysTheRearCameraTheCameraNamesAndBack() {
        LivePlayerActivity live = openFromHome();
        waitForFrame(live, FRONT);
        CameraDevice front = live.dev;
        // The rear camera is found through the front camera's association and links back to it as
        // its parent. The switch button alternates the front camera's current play device between
        // the two, and the frame colour follows.
        CameraDevice rear = front.getAssociatedDev();
        assertEquals(DashcamStandIn.REAR_UUID, rear.uuid);
        assertEquals(front, rear.getParentDev());

        View switchButton = live.findViewById(R.id.dc_playerui_switch_dev);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        switchButton.performClick();
        waitForFrame(live, REAR);
        assertEquals(rear, front.getCurPlayDev());
        switchButton.performClick();
        waitForFrame(live, FRONT);
        assertEquals(front, front.getCurPlayDev());
    }

    @Test
    public void playbackSeeksIntoARecordedFileGoesToTheNextAndBackToLive() throws Exception {
        LivePlayerActivity live = openFromHome();
        waitForFrame(live, FRONT);
        PlayerMediaCtrl ctrl = (PlayerMediaCtrl) live.mediaCtrl;
        TextView title = live.findViewById(R.id.player_video_title);
        String first = DashcamStandIn.fileNames().get(0);
        String second = DashcamStandIn.fileNames().get(1);

        live.findViewById(R.id.dc_playerui_playback).performClick();
        // The playback button moves playType from 1 to 2 and the connection's playMode from 0 to
        // 1. It titles the screen with the camera's first file and shows the next button.
        TestHost.waitFor(() -> ctrl.playType == 2);
        assertEquals(first, title.getText().toString());
        assertEquals(1, live.dev.getConnection().playMode);
        assertEquals(View.VISIBLE, live.findViewById(R.id.dc_playerui_next).getVisibility());
        waitForFrame(live, RECORDING);

        live.findViewById(R.id.dc_playerui_next).performClick();
        TestHost.waitFor(() -> second.equals(title.getText().toString()));
        // The camera streams the next file from its start; the played time moves, and a pause stops it.
        assertEquals(second + " 0", DashcamStandIn.playback());
        // Growth of getMaxTime is taken as proof that the next file is playing. After the pause,
        // Thread.sleep gives the streaming threads real time while TestHost.idle runs the main
        // looper, and the held value must not move across a further 1.2 s of both.
        long start = ctrl.getMaxTime();
        TestHost.waitFor(() -> ctrl.getMaxTime() > start);
        View pause = live.findViewById(R.id.pause);
        TestHost.waitFor(pause::isEnabled);
        pause.performClick();
        Thread.sleep(200);
        TestHost.idle(300);
        long held = ctrl.getMaxTime();
        Thread.sleep(1200);
        TestHost.idle(1500);
        assertEquals(held, ctrl.getMaxTime());

        // The same button returns to live mode, with playType back at 1, playMode at 0 and front
        // frames again.
        live.findViewById(R.id.dc_playerui_playback).performClick();
        TestHost.waitFor(() -> ctrl.playType == 1);
        assertEquals(0, live.dev.getConnection().playMode);
        waitForFrame(live, FRONT);
        assertFalse(live.isFinishing());
    }

    @Test
    public void aSeekBetweenTwoRecordedFilesGoesToTheStartOfTheNext() {
        DashcamTestHost.start();
        CameraDevice dev = DashcamTestHost.connectCamera();
        List<PlaybackFileInfo> files = SdkContext.getInstance().playbackService.getPlaybackFiles(dev.getConnection());
        // the first recording ends 30 s before the second begins
        long start = files.get(0).startTime;
        // With the first file rewritten to last 30 s from start, a seek to start + 45 falls
        // between the two recordings. The seek target is then the second file at offset 0.
        DashcamStandIn.addFile(files.get(0).fileName, start, start + 30, DashcamStandIn.recording(start, 1000));
        // The proxy gets null as its first argument because only findSeekPoint is used here.
        PlaySwitcherProxy.SeekTarget target = new PlaySwitcherProxy(null, dev).findSeekPoint(start + 45);
        assertEquals(files.get(1).fileName, target.url);
        assertEquals(0, target.offset);
    }

    @Test
    public void playPauseFollowsTheController() {
        LivePlayerActivity live = openFromHome();
        waitForFrame(live, FRONT);
        View pause = live.findViewById(R.id.pause);
        // The button is enabled before each click; the player state switches to paused and then
        // back to playing as the clicks land.
        TestHost.waitFor(pause::isEnabled);
        pause.performClick();
        assertEquals(PlayerState.PLAYER_PAUSE, live.mLib.getPlayerState());
        TestHost.waitFor(pause::isEnabled);
        pause.performClick();
        assertEquals(PlayerState.PLAYER_PLAYING, live.mLib.getPlayerState());
    }

    @Test
    public void aDisconnectClosesTheScreen() {
        LivePlayerActivity live = openFromHome();
        waitForFrame(live, FRONT);
        // A disconnect from the device manager finishes the screen, returns the player to idle and
        // leaves a toast naming the camera's SSID.
        SdkContext.getInstance().devMgr.handleDisconnected(live.dev);
        TestHost.waitFor(live::isFinishing);
        assertEquals(PlayerState.PLAYER_IDLE, live.mLib.getPlayerState());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(DashcamStandIn.SSID));
    }

    @Test
    public void withHardwareDecodingACameraOnH264IsOfferedH265() {
        LivePlayerActivity live = openFromHome();
        // the decoder factory has told that the phone decodes in hardware
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the offer sets the camera's codec to h265, which the device params record as
        // videoCodec 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm).performClick();
        TestHost.waitFor(() -> live.dev.deviceParams.videoCodec == 1);
        assertEquals("h265", DashcamStandIn.param("video_codec"));

        // A decoder-support broadcast saying false sets the static
        // ConnectionMode.supportHardDecode to HARD_DECODE_UNSUPPORT.
        TestHost.app().sendBroadcast(new Intent(MediaDecoderFactory.SUPPORT_STATUS_ACTION)
                .putExtra(MediaDecoderFactory.SUPPORT_STATUS_EXTRA, false));
        TestHost.idle(10);
        assertEquals(ConnectionMode.HARD_DECODE_UNSUPPORT, ConnectionMode.supportHardDecode);
    }

    @Test
    public void turningThePhoneKeepsTheLiveView() {
        LivePlayerActivity live = openFromHome();
        waitForFrame(live, FRONT);
        Configuration land = new Configuration(live.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The controller keeps the same instance across the orientation change, so the activity
        // handles the change itself, goes fullscreen in landscape and keeps receiving front
        // frames.
        controller.configurationChange(land);
        assertSame(live, controller.get());
        assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        waitForFrame(live, FRONT);
    }

    @Test
    public void theLiveFrameFollowsTheCamerasGps() {
        LivePlayerActivity live = openFromHome();
        waitForFrame(live, FRONT);
        // Started services run first so the camera's GPS state can reach the screen. Each GPS
        // change is followed by an idle before polling for the frame border colour.
        DashcamTestHost.runStartedServices();
        DashcamStandIn.gps(1);
        TestHost.idle(3000);
        TestHost.waitFor(() -> frameColour(live) == 0xFF4CAF50);
        DashcamStandIn.gps(0);
        TestHost.idle(3000);
        TestHost.waitFor(() -> frameColour(live) == 0xFF616161);
    }

    /**
     * Reads the colour of the frame layout's background, which must be a ColorDrawable for the
     * cast to succeed.
     */
    private static int frameColour(LivePlayerActivity live) {
        return ((ColorDrawable) live.playerFrameLay.getBackground()).getColor();
    }
}
