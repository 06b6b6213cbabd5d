/*
 * Builds each dash-cam widget, feeds it data, renders it through WidgetShots at a fixed size and
 * checks sampled pixels, child view state or text. Native graphics mode makes the drawn colours
 * real. GPS tracks come from track, playback segments from segment and one-colour bitmaps from
 * solid. Widgets that animate need the main looper advanced or TestHost.waitFor before they are
 * drawn. The global length unit that one test changes is reset after every test by metric.
 */
package com.bririrex.app.ui.widget;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririrex.app.sdk.GlobalConfig;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.playback.model.TimeSegment;
import com.cam.jac_app.R;
import com.quarero.jac.superapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.bririrex.app.ui.widget.WidgetShots.GROUND;
import static com.bririrex.app.ui.widget.WidgetShots.at;
import static com.bririrex.app.ui.widget.WidgetShots.near;
import static com.bririrex.app.ui.widget.WidgetShots.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each widget made as a layout makes it (with an AttributeSet), given two inputs, drawn into
 * target/widgets/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Colour of the unfilled ring, compared with near in the arc test.
     */
    private final int gray = Color.parseColor("#dfe3e7");

    private AttributeSet attrs() {
        // An empty attribute set, so the widgets go through their two-argument constructors as
        // they would when a layout inflates them.
        return Robolectric.buildAttributeSet().build();
    }

    @After
    public void metric() {
        // Resets the length unit to 0, so a later test is not left with the unit 1 that the drive
        // dial test sets.
        GlobalConfig.setLengthUnit(0);
    }

    @Test
    public void arcProgressFillsTheRingByProgressAndTurnsOrangeForABadCard() throws Exception {
        ArcProgressView view = new ArcProgressView(app, attrs());
        view.setProgress(45);
        Bitmap half = shot(view, 200, 200, "arc_progress_45");
        // The ring (radius 82 about the centre) runs from 120° for 300°: 45% reaches 255°.
        int filled = at(half, 100, 100, 82, 200);
        // 200° lies inside 120°..255°, so the pixel is filled and its green beats its red by more
        // than 60.
        assertTrue(Color.green(filled) > Color.red(filled) + 60);
        // 330° lies past 255° but before the ring's end at 420° (60°), so the track there is still
        // gray.
        assertTrue(near(gray, at(half, 100, 100, 82, 330)));

        // At 90% the fill reaches 120 + 270 = 390°, which covers 330°; with a bad card that pixel
        // must be red-heavy rather than gray.
        view.setSdcardBad(true);
        view.setProgress(90);
        Bitmap bad = shot(view, 200, 200, "arc_progress_90_bad");
        int orange = at(bad, 100, 100, 82, 330);
        assertFalse(near(gray, orange));
        assertTrue(Color.red(orange) > Color.green(orange) + 60);
    }

    @Test
    public void circleChartDrawsBothArcsFromTwelveOClock() throws Exception {
        CircleChartView view = new CircleChartView(app, attrs());
        view.setProgress(90, 180);
        Bitmap a = shot(view, 300, 200, "circle_chart_90_180");
        view.setProgress(180, 90);
        Bitmap b = shot(view, 300, 200, "circle_chart_180_90");
        // On the ring's midline (radius 43): the first arc is the lighter white, the second darker.
        int first = Color.red(at(a, 150, 100, 43, -90 + 45));
        int second = Color.red(at(a, 150, 100, 43, -90 + 200));
        assertTrue(first > second + 10 && second > Color.red(GROUND) + 30);
        // In b the first arc spans 0..180 and the second 180..270, so 150 and 250 must match a's
        // two colours within 6.
        assertEquals(first, Color.red(at(b, 150, 100, 43, -90 + 150)), 6);
        assertEquals(second, Color.red(at(b, 150, 100, 43, -90 + 250)), 6);
        // Both arcs together end at 270°, so at 300° the ring shows the ground in both bitmaps.
        assertEquals(Color.red(GROUND), Color.red(at(a, 150, 100, 43, -90 + 300)), 6);
        assertEquals(Color.red(GROUND), Color.red(at(b, 150, 100, 43, -90 + 300)), 6);
    }

    @Test
    public void circleChartPutsEachDotOnItsArcsEnd() throws Exception {
        CircleChartView view = new CircleChartView(app, attrs());
        int[][] cases = {{60, 100}, {225, 90}};
        for (int[] c : cases) {
            view.setProgress(c[0], c[1]);
            Bitmap b = shot(view, 300, 200, "circle_chart_" + c[0] + "_" + c[1]);
            // The dot (radius 4, white stroke) is centred on the midline (radius 43) at the arc's end.
            for (int end : new int[]{c[0], c[0] + c[1]}) {
                // The arc's end on the midline, clockwise from 12 o'clock, with the int cast
                // truncating: end 90 gives (193, 100), end 160 gives (164, 140).
                int x = (int) (150 + 43 * Math.sin(Math.toRadians(end)));
                int y = (int) (100 - 43 * Math.cos(Math.toRadians(end)));
                // Four pixels above and below the dot's centre lie on its white stroke, so their
                // red is over 220.
                assertTrue(Color.red(b.getPixel(x, y - 4)) > 220 && Color.red(b.getPixel(x, y + 4)) > 220);
            }
        }
    }

    @Test
    public void circleCompletedGrowsTheRingToItsValue() throws Exception {
        // A 40dp radius and 8dp stroke; the pixel checks sample at radius 40 px.
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tasksCompletedRadius, "40dp")
                .addAttribute(R.attr.tasksCompletedstrokeWidth, "8dp")
                .addAttribute(R.attr.tasksCompletedCircleColor, "#444444")
                .addAttribute(R.attr.tasksCompletedringColor, "#16e09b").build();
        int ring = Color.parseColor("#16e09b");
        CircleCompletedView view = new CircleCompletedView(app, set);
        view.setText(4);
        view.setMaxProgress(50);
        // Advances the main looper 1.1 s so the ring has finished growing before it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Bitmap half = shot(view, 120, 120, "circle_completed_50");
        // At 50 the bottom (90°) shows the ring colour while the top (270°) still shows the circle
        // colour; at 100 the top is filled too.
        assertTrue(near(ring, at(half, 60, 60, 40, 90)));
        assertTrue(near(Color.parseColor("#444444"), at(half, 60, 60, 40, 270)));

        view.setText(8);
        view.setMaxProgress(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Bitmap full = shot(view, 120, 120, "circle_completed_100");
        assertTrue(near(ring, at(full, 60, 60, 40, 270)));
    }

    /** Four fixes 10 s apart with these speeds (km/h) and altitudes (m). */
    private List<GpsRmcInfo> track(int[] speeds, int[] altitudes) {
        List<GpsRmcInfo> points = new ArrayList<>();
        for (int i = 0; i < speeds.length; i++) {
            GpsRmcInfo p = new GpsRmcInfo();
            p.valid = true;
            // A fixed base time in 10 000 ms steps, so four points span 30 s; the indicator tests
            // map this span onto x.
            p.time = 1700000000000L + i * 10000L;
            p.setSpeed(speeds[i]);
            p.altitude = altitudes[i];
            points.add(p);
        }
        return points;
    }

    @Test
    public void lineChartPlotsSpeedInBlueAndAltitudeInGreen() throws Exception {
        List<GpsRmcInfo> points = track(new int[]{20, 100, 60, 40}, new int[]{100, 500, 300, 200});
        SimpleLineChartView speed = new SimpleLineChartView(app, attrs());
        // Type 0 plots speed and type 1 altitude, from the same points.
        speed.setType(0);
        speed.setValue(points, null);
        Bitmap s = shot(speed, 300, 150, "line_chart_speed");
        SimpleLineChartView alt = new SimpleLineChartView(app, attrs());
        alt.setType(1);
        alt.setValue(points, null);
        Bitmap a = shot(alt, 300, 150, "line_chart_altitude");
        // The peak (2nd point, x = 30 + 260/3) touches the top line (y 15): filled below it.
        int sFill = s.getPixel(116, 30);
        int aFill = a.getPixel(116, 30);
        assertTrue(Color.blue(sFill) > Color.green(sFill) && Color.blue(sFill) > Color.red(sFill) + 40);
        assertTrue(Color.green(aFill) > Color.blue(aFill) && Color.green(aFill) > Color.red(aFill) + 40);
        // The last point (40 of 100, x 290) lies at y 15 + 54: nothing above it.
        assertEquals(GROUND, s.getPixel(288, 40));
    }

    @Test
    public void lineChartMadeInCodePlotsEachValueAtItsOwnFixAndAStandstillAtTheBottom() throws Exception {
        List<GpsRmcInfo> points = track(new int[]{20, 100, 60, 40}, new int[]{100, 500, 300, 200});
        // The invalid 2nd fix is left out, so 60 at the 3rd point becomes the peak.
        points.get(1).valid = false;
        // The one-argument constructor, as a view made in code rather than by a layout would use.
        SimpleLineChartView speed = new SimpleLineChartView(app);
        speed.setType(0);
        speed.setValue(points, null);
        Bitmap s = shot(speed, 300, 150, "line_chart_speed_skipped_fix");
        // The peak of the valid fixes (60, the 3rd point, x 203) touches the top line (y 15).
        assertTrue(GROUND != s.getPixel(203, 20));
        // The 1st point (20 of 60) sits at y 75 and the 3rd at y 15, so at x 116 the line is near
        // y 45 and y 20 above it is ground.
        assertEquals(GROUND, s.getPixel(116, 20));
        for (int type = 0; type < 2; type++) {
            speed.setType(type);
            // The same view is reused for each type with an all-zero track.
            speed.setValue(track(new int[]{0, 0, 0, 0}, new int[]{0, 0, 0, 0}), null);
            // All zero: the line lies on the bottom line (y 105), nothing above it.
            assertEquals(GROUND, shot(speed, 300, 150, "line_chart_zero_" + type).getPixel(160, 60));
        }
    }

    @Test
    public void playIndicatorStandsOnTheCurrentPointsTime() throws Exception {
        List<GpsRmcInfo> points = track(new int[]{20, 100, 60, 40}, new int[]{100, 500, 300, 200});
        TrackPlayIndicatorView view = new TrackPlayIndicatorView(app, attrs());
        // The second argument picks the series; 0 here, and 1 (altitude) in the next test.
        view.setValue(points, 0);
        view.setCurrentIndex(1);
        Bitmap one = shot(view, 300, 150, "play_indicator_1");
        view.setCurrentIndex(2);
        Bitmap two = shot(view, 300, 150, "play_indicator_2");
        int blue = Color.parseColor("#0bd5fe");
        // x = 30 + t / 30 s * 260: 116 for the 2nd point, 203 for the 3rd.
        assertTrue(near(blue, one.getPixel(116, 2)));
        assertEquals(GROUND, one.getPixel(203, 2));
        assertTrue(near(blue, two.getPixel(203, 2)));
        assertEquals(GROUND, two.getPixel(116, 2));
    }

    @Test
    public void playIndicatorStandsOnTheTimeOfItsValuesPoint() throws Exception {
        List<GpsRmcInfo> points = track(new int[]{20, 100, 60, 40}, new int[]{100, 10000, 300, 200});
        TrackPlayIndicatorView view = new TrackPlayIndicatorView(app, attrs());
        view.setValue(points, 1);
        view.setCurrentIndex(1);
        Bitmap b = shot(view, 300, 150, "play_indicator_altitude_1");
        // The 2nd point has no altitude, so the 2nd value (300 m) is the 3rd point's, at x 203.
        assertTrue(GROUND != b.getPixel(203, 2));
        assertEquals(GROUND, b.getPixel(116, 2));
    }

    private Bitmap solid(int w, int h, int color) {
        // One opaque colour, so any pixel inside a stacked row compares exactly.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void snapshotStacksTheGivenBitmaps() throws Exception {
        TrackSnapshotView view = new TrackSnapshotView(app, attrs());
        view.setMapBmp(solid(200, 80, Color.RED));
        view.setDriScoreBmp(solid(200, 40, Color.BLUE));
        view.setDriSpeedBmp(solid(200, 40, Color.GREEN));
        view.setDriEleBmp(solid(200, 40, Color.YELLOW));
        view.setDriEleRlVisible(false);
        view.setDriProperBmp(solid(200, 30, Color.MAGENTA));
        Bitmap b = shot(view, 200, 260, "track_snapshot");
        // The map keeps its bitmap's 80 px height, so the rows start at y 0, 80, 120 and 160, and
        // y 100, 140 and 175 fall in score, speed and property.
        assertEquals(80, view.getRootViewForBmp().findViewById(R.id.iv_track_map_bmp).getHeight());
        assertEquals(Color.RED, b.getPixel(100, 40));
        assertEquals(Color.BLUE, b.getPixel(100, 100));
        assertEquals(Color.GREEN, b.getPixel(100, 140));
        // The elevation row is hidden, so the property row follows the speed row.
        assertEquals(Color.MAGENTA, b.getPixel(100, 175));
    }

    @Test
    public void compassGlidesToEachHeadingAndNamesIt() throws Exception {
        final VCompassView view = new VCompassView(app, attrs());
        // Both children are part of the view itself, looked up before any heading is set.
        final TextView desc = (TextView) view.findViewById(R.id.desc_text);
        view.setDirection(90);
        // The text shows the heading's name and degrees once the glide ends; the dial is then
        // turned by minus the heading.
        TestHost.waitFor(() -> "东90°".equals(desc.getText().toString()));
        assertEquals(-90f, view.findViewById(R.id.dial_img).getRotation(), 0.01f);
        shot(view, 120, 130, "compass_90");
        view.setDirection(200);
        TestHost.waitFor(() -> "西南200°".equals(desc.getText().toString()));
        assertEquals(-200f, view.findViewById(R.id.dial_img).getRotation(), 0.01f);
        shot(view, 120, 130, "compass_200");
    }

    @Test
    public void driveDialShowsSpeedTotalsAndTheUnitsSkin() throws Exception {
        VDriveDialView view = new VDriveDialView(app, attrs());
        // Speed 10 shows as 36 (10 × 3.6), and the pointer turns 36°.
        view.setDriveSpeed(10f, false);
        // 12345 shows as 12.3 km, so the total distance is taken in metres and shown to one
        // decimal.
        view.setDriveTotalInfo(3725, 12345);
        Bitmap metric = shot(view, 160, 180, "drive_dial_metric");
        assertEquals(36f, view.findViewById(R.id.pointer_img).getRotation(), 0.01f);
        assertEquals("36", ((TextView) view.findViewById(R.id.speed_text)).getText().toString());
        assertEquals("12.3 km", view.totalOdographText.getText().toString());
        // Pixel (3, 60) samples the dial's skin: blue for metric, green once the unit is 1.
        assertTrue(near(Color.parseColor("#0bd5fe"), metric.getPixel(3, 60)));

        GlobalConfig.setLengthUnit(1);
        view.setDriveSpeed(25f, false);
        Bitmap imperial = shot(view, 160, 180, "drive_dial_imperial");
        // 25 × 3.6 = 90 km/h, and 90 × 0.621371 ≈ 55.92, which turns the pointer; the text
        // truncates it to 55.
        assertEquals(55.92f, view.findViewById(R.id.pointer_img).getRotation(), 0.01f);
        assertEquals("55", ((TextView) view.findViewById(R.id.speed_text)).getText().toString());
        assertTrue(near(Color.parseColor("#16e09b"), imperial.getPixel(3, 60)));
    }

    private TimeSegment segment(long start, long seconds) {
        // endTime is start plus seconds, so the segment times here are in seconds.
        TimeSegment seg = new TimeSegment();
        seg.startTime = start;
        seg.duration = seconds;
        seg.endTime = start + seconds;
        return seg;
    }

    @Test
    public void timelineMapsTimeAndProgressOverItsSegments() throws Exception {
        long t1 = 1700000000L;
        long t2 = t1 + 3600;
        TimeSeekbar bar = new TimeSeekbar(app, attrs());
        // The segments are given in reverse order; the later one still maps after the earlier one.
        bar.setDataSource(Arrays.asList(segment(t2, 5400), segment(t1, 1800)));
        // One step a second, gaps left out: 0..1799 is the first half hour, 1800..7199 the second.
        assertEquals(7199, bar.getMax());
        // 2400 is 600 steps into the second block, so it maps to t2 + 600 and back.
        assertEquals(t2 + 600, bar.timeAt(2400));
        assertEquals(2400, bar.progressAt(t2 + 600));
        // t1 + 2700 falls in the gap between blocks: progressAt gives -1, while progressNear gives
        // 1800, where the next block starts.
        assertEquals(-1, bar.progressAt(t1 + 2700));
        assertEquals(1800, bar.progressNear(t1 + 2700));
        // Setting a date moves progress to 900, and getCurDate maps that back to the same date.
        bar.setProgressByDate(t1 + 900);
        assertEquals(900, bar.getProgress());
        assertEquals(t1 + 900, bar.getCurDate());

        Bitmap b = shot(bar, 760, 60, "time_seekbar");
        // The second block starts a quarter of the way along (30 of 120 minutes).
        int x = bar.getPaddingLeft() + (760 - bar.getPaddingLeft() - bar.getPaddingRight()) / 4;
        int dial = Color.parseColor("#9ca8b6");
        // The dial colour is at that x or one pixel left of it to allow for rounding; 40 px
        // earlier, row 1 is ground.
        assertTrue(near(dial, b.getPixel(x, 1)) || near(dial, b.getPixel(x - 1, 1)));
        assertEquals(GROUND, b.getPixel(x - 40, 1));

        // A red thumb at progress 0 is drawn once, at the left padding, not shifted by it again.
        GradientDrawable thumb = new GradientDrawable();
        thumb.setColor(Color.RED);
        thumb.setSize(10, 10);
        bar.setThumb(thumb);
        // With offset 5 the 10 px thumb spans x 35..45 and covers 40; if the padding were added a
        // second time it would span 75..85 and cover 80.
        bar.setThumbOffset(5);
        bar.setPadding(40, 0, 40, 0);
        bar.setProgress(0);
        b = shot(bar, 760, 60, "time_seekbar_thumb");
        int y = 30;
        assertEquals(Color.RED, b.getPixel(40, y));
        assertFalse(near(Color.RED, b.getPixel(80, y)));
    }
}
