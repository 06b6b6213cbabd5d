/*
 * Drives the live-view player against DashcamLiveStream on localhost and checks its states, drawn
 * frames, play time and layout. setUp starts the stream server and registers a Handler with the
 * EventHandler singleton so player events collect in events. It then builds an Activity whose
 * LinearLayout holds a 320x180 SurfaceView. Drawn frames are read back through
 * ShadowDeviceSurfaceView and judged by their centre pixel. tearDown unregisters the handler and
 * destroys any player, so neither a listener nor a drawing thread outlives a test.
 */
package com.bririrex.app.sdk.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.bririrex.app.sdk.media.AbsMediaPlayer.PlayerState;
import com.bririrex.app.sdk.utils.decoder.VMediaVideoFormater;
import com.quarero.jac.superapp.ShadowDeviceSurfaceView;
import com.quarero.jac.superapp.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.EventHandler;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.DashcamLiveStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RtspDirectMediaPlayerTest {
    /**
     * Expected centre colour of a front-channel frame; REAR is the rear channel's, so one pixel
     * tells the two streams apart.
     */
    private static final int FRONT = 0xFF1E46A0;
    private static final int REAR = 0xFF1E8C3C;
    /**
     * Every message the player's EventHandler delivered, in arrival order; the tests read the
     * first one.
     */
    private final List<Message> events = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) keeps a copy, because the looper recycles the original once
            // handleMessage returns.
            events.add(Message.obtain(msg));
        }
    };
    private Activity activity;
    private SurfaceView view;
    private AbsMediaPlayer player;

    @Before
    public void setUp() throws Exception {
        DashcamLiveStream.start();
        // Registered before any player exists, so the player's first event cannot be missed.
        EventHandler.getInstance().addHandler(handler);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        view = new SurfaceView(activity);
        // Fixed layout params give the view a known size for the layout and screenshot checks.
        parent.addView(view, new LinearLayout.LayoutParams(320, 180));
        activity.setContentView(parent);
    }

    @After
    public void tearDown() {
        EventHandler.getInstance().removeHandler(handler);
        if (player != null) {
            player.destroy();
        }
    }

    @Test
    public void theLiveViewShowsTheFramesOfTheChannelItOpens() throws Exception {
        player = PlayerLibFactory.create(view, activity, 7, true);
        player.refresh();
        player.setMedia(DashcamLiveStream.url("127.0.0.1", "front", "main"), 0);
        // setMedia returns before any frame is decoded, so the player is still preparing here.
        assertEquals(PlayerState.PLAYER_PREPARING, player.getPlayerState());
        // centre gives 0 while no frame exists, so waitFor keeps polling until a front-coloured
        // frame has been drawn.
        TestHost.waitFor(() -> centre(lastFrame()) == FRONT);
        assertEquals(PlayerState.PLAYER_PLAYING, player.getPlayerState());
        assertEquals(0, events.get(0).what);
        // The visible width follows the stream's picture: 640 for front/main here, and 320 for
        // rear/sub below.
        assertEquals(640, player.getVisibleWidth());

        Bitmap screen = screenshot("target/media-live-front.png");
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // getLocationInWindow gives the view's offset in the decor view, so adding half its size
        // finds its centre in the screenshot; this proves the frame reached the window, not only
        // the shadow.
        assertEquals(FRONT, screen.getPixel(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));

        // The time played follows the pictures drawn; a new URL starts it again.
        TestHost.waitFor(() -> player.getDuration() >= 1000);
        // Position and duration advance together once a second of pictures has been drawn.
        assertTrue(player.getCurrentPosition() >= 1000);

        // Another channel on the playing player, without a release in between.
        player.setMedia(DashcamLiveStream.url("127.0.0.1", "rear", "sub"), 0);
        TestHost.waitFor(() -> centre(lastFrame()) == REAR);
        // A duration under 1000 ms right after the new URL shows the play time was reset.
        assertTrue(player.getDuration() < 1000);
        assertEquals(320, player.getVisibleWidth());
        screenshot("target/media-live-rear.png");

        player.pause();
        assertEquals(PlayerState.PLAYER_PAUSE, player.getPlayerState());
        // The first sleep lets a frame already in flight land before the duration is sampled; it
        // must then stay fixed through 500 ms of pause.
        Thread.sleep(200);
        long held = player.getDuration();
        Thread.sleep(500);
        assertEquals(held, player.getDuration());
        player.play();
        assertEquals(PlayerState.PLAYER_PLAYING, player.getPlayerState());
        TestHost.waitFor(() -> player.getDuration() > held);
        // Played again while it plays: after the release no refresh thread draws on.
        Thread drawing = ReflectionHelpers.getField(player, "refreshThread");
        // The refresh thread is captured before this second play() and release(), so the test can
        // watch that very thread end; if release left it drawing, waitFor would time out.
        player.play();
        player.release();
        TestHost.waitFor(() -> !drawing.isAlive());
        // After release the player is back to idle.
        assertEquals(PlayerState.PLAYER_IDLE, player.getPlayerState());
    }

    @Test
    public void aCameraThatCannotBeReachedEndsInTheErrorEvent() {
        player = new SoftPlayerLib(view, activity, true);
        // Nothing listens on port 1 of localhost, so connecting fails.
        player.setMedia("rtsp://127.0.0.1:1/live/front/main", 0);
        TestHost.waitFor(() -> !events.isEmpty());
        // The failure arrives as event 266 whose Bundle has isOutFromVlc set, and the player falls
        // back to idle.
        assertEquals(266, events.get(0).what);
        assertTrue(((Bundle) events.get(0).obj).getBoolean("isOutFromVlc"));
        assertEquals(PlayerState.PLAYER_IDLE, player.getPlayerState());
    }

    @Test
    public void theSurfaceIsLaidOutByScaleMode() {
        // Built directly rather than through the factory, so setParentWidth, setParentHeight and
        // formatChanged can be called.
        RtspDirectMediaPlayer player = new RtspDirectMediaPlayer(view, activity);
        this.player = player;
        player.setParentWidth(300);
        player.setParentHeight(600);
        // What the decoder tells the player when the stream's picture is 400x200.
        player.formatChanged(new VMediaVideoFormater(400, 200));
        // Lets the layout posted by formatChanged run before the params are read.
        TestHost.idle(10);
        // 2 (the default) fills the width.
        assertLayout(300, 150, 0, 0);
        // 1 fits: centred across the 320 px screen and in the 470 px screen height.
        layout(1);
        // Worked: the fit gives 300x150; left = (320 - 300) / 2 = 10, top = (470 - 150) / 2 = 160.
        assertLayout(300, 150, 10, 160);
        // 3 fills the height.
        layout(3);
        // Filling the 600 px height at the picture's 2:1 ratio needs 1200 px of width.
        assertLayout(1200, 600, 0, 0);
        // 9 is 16:9 and 7 dp wider.
        layout(9);
        // Worked: 300 × 9 / 16 = 168.75 rounds to 169, and 300 + 7 = 307, with 7 dp coming out as
        // 7 px here.
        assertLayout(307, 169, 0, 0);
    }

    /**
     * The scale mode takes effect only when a layout is requested; idling lets that layout finish.
     */
    private void layout(int mode) {
        player.setScaleMode(mode);
        player.requestLayout();
        TestHost.idle(10);
    }

    private void assertLayout(int width, int height, int left, int top) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        // One string holds all four values, so a failure shows the whole layout at once.
        assertEquals(width + "x" + height + " " + left + "," + top, lp.width + "x" + lp.height + " " + lp.leftMargin + "," + lp.topMargin);
    }

    private Bitmap lastFrame() {
        return ((ShadowDeviceSurfaceView) Shadow.extract(view)).lastFrame();
    }

    private static int centre(Bitmap frame) {
        // A missing frame yields 0, which matches neither channel colour.
        return frame == null ? 0 : frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    private Bitmap screenshot(String png) throws Exception {
        // The decor view is written to a PNG and decoded back, so the pixel check sees exactly
        // what was saved.
        TestHost.screenshot(new File(png), activity.getWindow().getDecorView());
        byte[] bytes = Files.readAllBytes(new File(png).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
