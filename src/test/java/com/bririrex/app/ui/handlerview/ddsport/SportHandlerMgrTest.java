/*
 * Tests SportHandlerMgr, which loads a video's GPS track and moves a SportHandlerView overlay with
 * a player's position. Each test lays the overlay and a watermark view in a plain activity and
 * builds the manager on them with PlayedVideo, whose position the test sets. The test calls
 * loadData, waits for dataReady, and only then moves the position. The track is a generated GPX
 * with one point a second. It is fetched as a zip from the DashcamStandIn camera, read from the
 * phone's sport cache, or found by NetworkPlayerActivity from its sport extras. The tests also
 * record and save a crop's track and collect the watermarks that an export hands to a
 * VideoProcessor.
 */
package com.bririrex.app.ui.handlerview.ddsport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.bririrex.app.DashcamTestHost;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.media.AbsMediaPlayer;
import com.bririrex.app.sdk.video.VideoProcessor;
import com.bririrex.app.sdk.wifi.AppConfig;
import com.bririrex.app.ui.activity.NetworkPlayerActivity;
import com.bririrex.app.ui.widget.WidgetShots;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import dashcam.DashcamStandIn;
import server.DashcamLiveStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The camera test runs in the default graphics mode: the sandbox of the other camera tests, whose
 * camera stand-in serves the files.
 */
@RunWith(RobolectricTestRunner.class)
public class SportHandlerMgrTest {
    /**
     * The video the tracks belong to; its name carries the same start time as the sport file names
     * used below.
     */
    private static final String VIDEO = "20240315083000_0060.mp4";

    /** A video being played: its position is what the test sets. */
    static class PlayedVideo extends AbsMediaPlayer {
        /**
         * Set by the test thread; volatile, so a reader on another thread sees the latest value.
         */
        volatile long position;

        PlayedVideo(Context context) {
            super(null, context);
        }

        @Override public boolean setDataSource(String path) { return true; }
        @Override public void refresh() { }
        @Override public long getCurrentPosition() { return position; }
        @Override public void play() { }
        @Override public void pause() { }
        @Override public void release() { }
        @Override public void destroy() { }
        /**
         * Always reported as playing and never paused, with a fixed 60000 ms length, so only the
         * position and the manager's own pause decide what the overlay shows.
         */
        @Override public boolean isPlaying() { return true; }
        @Override public boolean isPaused() { return false; }
        @Override public long getDuration() { return 60000; }
        @Override public int setMedia(String url, int option) { return option; }
        /**
         * Seeking only moves the reported position.
         */
        @Override public void seekTo(long msecTime) { position = msecTime; }
    }

    /** The video's GPX track: a fix a second, speed 2 km/h per second, altitude 10 m + 1 m a second. */
    private static String gpx(long start) {
        // Times are formatted in UTC from the same milliseconds the test parsed, so point i always
        // has the time start + i seconds, whatever the default zone.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\"?>\n<gpx version=\"1.1\"><trk><trkseg>\n");
        for (int i = 0; i <= 60; i++) {
            // Point i has a latitude rising by 0.0001 a point and a longitude repeating every 20
            // points. Its altitude is 10 + i m and its speed is i * 2 / 3.6 m/s, which is i * 2
            // km/h. At i = 12 the speed is about 6.6667 m/s, which the overlay reads back as 24.
            gpx.append(String.format(Locale.US, "<trkpt lat=\"%.6f\" lon=\"%.6f\"><ele>%d</ele><time>%s</time><speed>%.4f</speed></trkpt>\n",
                    31.2 + i * 0.0001, 121.4 + (i % 20) * 0.0001, 10 + i, iso.format(start + i * 1000L), i * 2 / 3.6));
        }
        gpx.append("</trkseg></trk>\n<!-- frameRate=1 -->\n</gpx>\n");
        return gpx.toString();
    }

    /** The camera's sport file of the video: a zip holding its GPX track. */
    private static byte[] sportZip(long start) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The entry is named like the cache file that the first test later parses from
            // SPORT_CACHE_DIR: normal_ plus the video name's stem.
            zip.putNextEntry(new ZipEntry("normal_20240315083000_0060"));
            zip.write(gpx(start).getBytes("UTF-8"));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The player's overlay and the watermark view, laid over a 640 x 360 video; the watermark view. */
    private static SportHandlerView overlays(Activity activity, SportHandlerView main) {
        RelativeLayout frame = new RelativeLayout(activity);
        SportHandlerView water = new SportHandlerView(activity);
        // The watermark view goes in first and main is laid over it, both at 640 x 360; the
        // manager receives both.
        frame.addView(water, new RelativeLayout.LayoutParams(640, 360));
        frame.addView(main, new RelativeLayout.LayoutParams(640, 360));
        activity.setContentView(frame);
        return water;
    }

    @Test
    public void overlayFollowsThePlayedVideoAndTheRecordedTrackIsSaved() throws Exception {
        DashcamTestHost.start();
        DashcamTestHost.connectCamera();
        // Parsed in the default zone; the GPX and addFile get these same milliseconds, with
        // addFile's times divided into seconds and the end set 60 s after the start.
        long start = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse("20240315083000").getTime();
        DashcamStandIn.addFile("20240315083000_0060.zip", start / 1000, start / 1000 + 60, sportZip(start));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SportHandlerView main = new SportHandlerView(activity);
        PlayedVideo player = new PlayedVideo(activity);
        final SportHandlerMgr mgr = new SportHandlerMgr(main, overlays(activity, main), player);

        // Not in the phone's cache: fetched from the camera, unpacked, loaded.
        final Object[] found = new Object[1];
        // The callback stores what it receives and returns true; once dataReady is set, it is
        // expected to have received Boolean.TRUE.
        mgr.loadData(VIDEO, "20240315083000_0060.zip", 60000, obj -> {
            found[0] = obj;
            return true;
        });
        TestHost.waitFor(() -> mgr.dataReady);
        assertEquals(Boolean.TRUE, found[0]);

        // 12500 ms falls in second 12, so the overlay is at point 12, with time start + 12000 and
        // speed 12 * 2 = 24 km/h.
        player.position = 12500;
        TestHost.idle(100);
        assertEquals(12, main.index);
        assertEquals(start + 12000, main.currentInfo().time);
        assertEquals(24f, main.currentInfo().getSpeed(), 0.01f);
        // 30000 ms gives point 30, with altitude 10 + 30 = 40 m.
        player.position = 30000;
        TestHost.idle(100);
        assertEquals(30, main.index);
        assertEquals(40.0, main.currentInfo().altitude, 0.01);

        // Paused, the overlay stays; the switch hides it.
        mgr.pause();
        // Followed, 40000 ms would give point 40; the index staying at 30 shows the paused manager
        // ignored the move.
        player.position = 40000;
        TestHost.idle(100);
        assertEquals(30, main.index);
        // The overlay was shown, so the switch returns false and main becomes GONE.
        assertFalse(mgr.toggleVisibility());
        assertEquals(View.GONE, main.getVisibility());

        // A crop's track recorded point by point and saved as the crop's GPX.
        List<GpsRmcInfo> fixes = SportFileNames.parseNormalData(AppConfig.SPORT_CACHE_DIR + "normal_20240315083000_0060", null);
        // Records points 10 to 12, three seconds from second 10, which matches the crop name
        // 20240315083010_0003.
        for (int i = 10; i < 13; i++) {
            mgr.updateCropVideo(fixes.get(i), true);
        }
        // The track is saved in SPORT_EXPORT_DIR as normal_ plus the crop's name stem. It holds
        // three points: the first at start + 10000, and the second at latitude 31.2 + 11 * 0.0001
        // = 31.2011. The temporary GPX in the cache is gone afterwards.
        mgr.saveTrack("/sdcard/crop/20240315083010_0003.mp4");
        List<GpsRmcInfo> saved = SportFileNames.parseNormalData(AppConfig.SPORT_EXPORT_DIR + "normal_20240315083010_0003", null);
        assertEquals(3, saved.size());
        assertEquals(start + 10000, saved.get(0).time);
        assertEquals(31.2011, saved.get(1).lat, 1e-6);
        assertFalse(new File(AppConfig.SPORT_CACHE_DIR + "tempSportFileUrl.gpx").exists());
        mgr.release();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGpsTrackOnThePhoneGivesTheOverlayAndTheExportsWatermarks() throws Exception {
        long start = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse("20240315083000").getTime();
        // No camera here: the GPX text is written unzipped straight into the cache, under the name
        // the manager derives from the video name.
        new File(AppConfig.SPORT_CACHE_DIR).mkdirs();
        try (FileWriter out = new FileWriter(AppConfig.SPORT_CACHE_DIR + "normal_20240315083000_0060")) {
            out.write(gpx(start));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SportHandlerView main = new SportHandlerView(activity);
        PlayedVideo player = new PlayedVideo(activity);
        final SportHandlerMgr mgr = new SportHandlerMgr(main, overlays(activity, main), player);
        // With a null sport file name, the track is found in the cache from the video name alone.
        mgr.loadData(VIDEO, null, 60000, obj -> true);
        TestHost.waitFor(() -> mgr.dataReady);
        player.position = 30000;
        TestHost.idle(100);
        // At 30000 ms the speed is 30 * 2 = 60 km/h.
        assertEquals(60f, main.currentInfo().getSpeed(), 0.01f);
        WidgetShots.shot(main, 640, 360, "sport_overlay_30s");

        // Watermarks for export, one a second of video, handed over as the export reaches them.
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        final List<Bitmap> handed = new ArrayList<>();
        // Overriding setOverlayBitmap collects each watermark the manager hands over, instead of
        // drawing it on a video.
        mgr.setRecycler(new VideoProcessor(activity) {
            @Override
            public void setOverlayBitmap(Bitmap bitmap) {
                handed.add(bitmap);
            }
        });
        final Object[] joined = new Object[1];
        // The callback stores Boolean.TRUE once the watermarks are joined; the wait polls the
        // array for it.
        mgr.joinWaterBitmap(obj -> joined[0] = obj);
        TestHost.waitFor(() -> joined[0] != null);
        assertEquals(Boolean.TRUE, joined[0]);
        // Calls at 0 ms and at 3000 ms of a 60000 ms export each hand over one watermark. That
        // makes two in all: the second is 1280 wide and differs from the first, because they draw
        // different seconds of the track.
        mgr.removeStaleBitmaps(0, 60000);
        mgr.removeStaleBitmaps(3000, 60000);
        assertEquals(2, handed.size());
        assertEquals(1280, handed.get(1).getWidth());
        assertFalse(handed.get(0).sameAs(handed.get(1)));
        // The first manager is stopped and released before a second one is built on the same
        // player.
        mgr.stop();

        mgr.release();

        // Three seconds of video (four fixes, fewer than the five watermarks the join waits for).
        SportHandlerView shortMain = new SportHandlerView(activity);
        // Same activity and player, but the loadData below gives a duration of 3000 ms.
        final SportHandlerMgr shortMgr = new SportHandlerMgr(shortMain, overlays(activity, shortMain), player);
        shortMgr.loadData(VIDEO, null, 3000, obj -> true);
        TestHost.waitFor(() -> shortMgr.dataReady);
        final Object[] shortJoined = new Object[1];
        // The join must still report, even though the short video has fewer points than the
        // watermarks it waits for.
        shortMgr.joinWaterBitmap(obj -> shortJoined[0] = obj);
        TestHost.waitFor(() -> shortJoined[0] != null);
        // A video with no sport data and no sport name: refused, the cached sport data stays.
        final Object[] none = new Object[1];
        // This video has neither a sport file name nor a cached track named for it. The callback
        // receives Boolean.FALSE before loadData returns, as the next line checks at once.
        shortMgr.loadData("20240101000000_0060.mp4", null, 60000, obj -> none[0] = obj);
        assertEquals(Boolean.FALSE, none[0]);
        assertTrue(new File(AppConfig.SPORT_CACHE_DIR + "normal_20240315083000_0060").isFile());
        shortMgr.release();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommunityVideosSportDataIsShownOverItAndExportedWithItsDownload() throws Exception {
        DashcamTestHost.start();
        long start = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse("20240316090000").getTime();
        String name = "20240316090000_0060.mp4";
        // DashcamStandIn serves the video as a recording built from the start time in seconds; its
        // track goes into the cache as in the previous test.
        DashcamStandIn.addFile(name, start / 1000, start / 1000 + 60, DashcamStandIn.recording(start / 1000, 4096));
        new File(AppConfig.SPORT_CACHE_DIR).mkdirs();
        try (FileWriter out = new FileWriter(AppConfig.SPORT_CACHE_DIR + "normal_20240316090000_0060")) {
            out.write(gpx(start));
        }
        // The sport extras give the player the video name and the start time; the name's stem
        // matches the cached track normal_20240316090000_0060.
        Intent it = new Intent(TestHost.app(), NetworkPlayerActivity.class)
                .setData(Uri.parse("http://" + DashcamStandIn.HOST + ":" + DashcamStandIn.PORT + "/files/" + name))
                .putExtra(NetworkPlayerActivity.EXTRA_STREAM_URL, DashcamLiveStream.url(DashcamStandIn.HOST, "front", "main"))
                .putExtra(NetworkPlayerActivity.EXTRA_SPORT_NAME, name)
                .putExtra(NetworkPlayerActivity.EXTRA_SPORT_START_TIME, start);
        NetworkPlayerActivity player = Robolectric.buildActivity(NetworkPlayerActivity.class, it).setup().get();
        View sportSwitch = player.findViewById(R.id.sport_data_switch);
        SportHandlerView overlay = player.findViewById(R.id.dc_playerui_sport);
        // The switch becomes visible only after the player has loaded the sport data; the first
        // click shows the overlay and the second hides it.
        TestHost.waitFor(() -> sportSwitch.getVisibility() == View.VISIBLE);
        sportSwitch.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // The overlay follows the video's time played, a fix a second.
        TestHost.waitFor(() -> overlay.index >= 2);
        // With one point a second at time start + i seconds, the overlay's point must carry the
        // time start + index * 1000.
        assertEquals(start + overlay.index * 1000L, overlay.currentInfo().time);
        sportSwitch.performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        player.findViewById(R.id.title_download).performClick();
        // The track is already in SPORT_EXPORT_DIR under the same name before the toast wait, so
        // the copy happens during the click.
        assertTrue(new File(AppConfig.SPORT_EXPORT_DIR + "normal_20240316090000_0060").isFile());
        TestHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        player.finish();
    }
}
