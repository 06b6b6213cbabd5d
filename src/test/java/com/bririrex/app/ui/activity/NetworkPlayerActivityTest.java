/*
 * Plays a community video in NetworkPlayerActivity. The intent's data is a file URL on
 * DashcamStandIn's HTTP host, and EXTRA_STREAM_URL names the front main stream from
 * DashcamLiveStream. The test first waits for a drawn frame. It then checks, in turn, the seek
 * bar's time text, the hiding and refresh of the controls, pause and play, the file's download
 * with its toast, file list entry and statistic, and finally the back button's result.
 */
package com.bririrex.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.statistic.model.StatisticConstant;
import com.bririrex.app.sdk.media.AbsMediaPlayer.PlayerState;
import com.bririrex.app.sdk.wifi.AppConfig;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.ShadowDeviceSurfaceView;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import dashcam.DashcamStandIn;
import server.DashcamLiveStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkPlayerActivityTest {
    /**
     * The colour expected at the centre of the surface's last frame once the front stream is
     * shown; the NATIVE graphics mode gives the bitmaps real pixels to read.
     */
    private static final int FRONT = 0xFF1E46A0;

    @Test
    public void aCommunityVideoPlaysDownloadsAndTheBackButtonCloses() throws Exception {
        DashcamTestHost.start();
        String name = DashcamStandIn.fileNames().get(0);
        String mediaUrl = "http://" + DashcamStandIn.HOST + ":" + DashcamStandIn.PORT + "/files/" + name;
        Intent it = new Intent(TestHost.app(), NetworkPlayerActivity.class).setData(Uri.parse(mediaUrl))
                .putExtra(NetworkPlayerActivity.EXTRA_STREAM_URL, DashcamLiveStream.url(DashcamStandIn.HOST, "front", "main"));
        ActivityController<NetworkPlayerActivity> controller = buildActivity(NetworkPlayerActivity.class, it).setup();
        NetworkPlayerActivity player = controller.get();
        // Ends only when a frame has been drawn and its centre pixel is FRONT, so a missing frame
        // or one of another colour keeps the wait going.
        TestHost.waitFor(() -> {
            Bitmap frame = ((ShadowDeviceSurfaceView) Shadow.extract(player.mSurfaceView)).lastFrame();
            return frame != null && frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2) == FRONT;
        });
        assertEquals(name, ((TextView) player.findViewById(R.id.player_video_title)).getText().toString());

        // Dragging the bar shows the time dragged to.
        SeekBar bar = player.findViewById(R.id.timeseek_bar);
        bar.setMax(120000);
        // Sent as a user change (fromUser true): 65000 ms is 65 s, one minute and five seconds, so
        // the current time text becomes 01:05 against the bar's max of 120000.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 65000, true);
        TestHost.idle(10);
        assertEquals("01:05", ((TextView) player.findViewById(R.id.time_current)).getText().toString());

        // A tap on the video hides the controls, another shows them and starts their refresh: the
        // bar's length and the time texts follow the time played; the pause button answers.
        View area = player.findViewById(R.id.control_surface_view);
        View pause = player.findViewById(R.id.pause);
        tap(area);
        assertFalse(pause.isShown());
        tap(area);
        assertTrue(pause.isShown());
        // The refresh replaces the 120000 set above with the file's own length, so a max of 1000
        // or more means the refresh has run with a known duration.
        TestHost.waitFor(() -> bar.getMax() >= 1000);
        String total = ((TextView) player.findViewById(R.id.time_total)).getText().toString();
        // The pattern accepts a total of 1 to 9 seconds; the next line expects the time played to
        // have reached that total.
        assertTrue(total.matches("00:0[1-9]"));
        assertEquals(total, ((TextView) player.findViewById(R.id.time_current)).getText().toString());
        pause.performClick();
        assertEquals(PlayerState.PLAYER_PAUSE, player.mLib.getPlayerState());
        // The second press waits until the button is enabled again after the first, so the press
        // reaches the player.
        TestHost.waitFor(pause::isEnabled);
        pause.performClick();
        assertEquals(PlayerState.PLAYER_PLAYING, player.mLib.getPlayerState());

        player.findViewById(R.id.title_download).performClick();
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // No camera is known: the video goes to the common folder.
        File saved = new File(AppConfig.getLocalPath(null, 1));
        File[] files = saved.listFiles();
        // Exactly one file is expected in that folder, holding the same bytes as the camera's
        // file; its name must also appear in the toast.
        assertEquals(1, files.length);
        assertArrayEquals(DashcamStandIn.file(name), Files.readAllBytes(files[0].toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains(files[0].getName()));
        assertTrue(SdkContext.getInstance().localResService.getFiles().contains(files[0]));
        assertEquals(1, SdkContext.getInstance().statisticService.getCount(StatisticConstant.STATISTIC_COUNT_INFO.COMMUNITY_DOWNLOAD_VIDEO));

        player.findViewById(R.id.title_back).performClick();
        assertTrue(player.isFinishing());
        assertEquals(102, shadowOf(player).getResultCode());
    }

    /**
     * A short tap at (10, 10): ACTION_DOWN at time 0 and ACTION_UP 50 ms later, handed straight to
     * the view's onTouchEvent.
     */
    private static void tap(View view) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
