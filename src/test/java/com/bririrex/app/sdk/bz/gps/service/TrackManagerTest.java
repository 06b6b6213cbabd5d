/*
 * Writes a GPS track file into TrackManager.TRACK_DIR and looks up times within it. The file holds
 * six fixes, ten seconds apart. Each fix is an NMEA RMC sentence with time, position, speed and
 * date, followed by a GGA sentence that carries the altitude. Because the speed is i knots at
 * second i, each assertion can tell which fix it got back.
 */
package com.bririrex.app.sdk.bz.gps.service;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.gps.model.GpsTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TrackManagerTest {

    @Test
    public void aPlayedTimeFindsItsTrackAndTheFixOfThatSecond() throws Exception {
        // Parsed in the default zone, while the sentences are written in UTC; a fix.time of start
        // + 30000 shows the two agree once the file is read.
        long start = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse("20240315083000").getTime();
        SimpleDateFormat utc = new SimpleDateFormat("HHmmss.00,'A',", Locale.US);
        SimpleDateFormat day = new SimpleDateFormat("ddMMyy", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        new File(TrackManager.TRACK_DIR).mkdirs();
        // The name carries the start time and 60, and the test expects a 60000 ms duration,
        // although the last fix is at 50 s.
        try (FileWriter out = new FileWriter(TrackManager.TRACK_DIR + "GPS_20240315083000_60.txt")) {
            for (int i = 0; i < 60; i += 10) {
                long t = start + i * 1000L;
                // i knots, heading east; GGA gives the altitude.
                out.write("$GPRMC," + utc.format(t) + "3112.0000,N,12124.0000,E," + i + ".0,90.0," + day.format(t) + ",,,A*00\n");
                // The first nine characters of the RMC time field are the HHmmss.00 time alone,
                // which is the form GGA uses.
                out.write("$GPGGA," + utc.format(t).substring(0, 9) + ",3112.0000,N,12124.0000,E,1,08,1.0," + (100 + i) + ".0,M,0.0,M,,*00\n");
            }
        }
        TrackManager tracks = SdkContext.getInstance().trackMgr;
        // 30.5 s into the 60 s track, so this file is the one found.
        GpsTrack track = tracks.getTrack(start + 30500);
        assertEquals("GPS_20240315083000_60.txt", track.fileName);
        assertEquals(60000, track.duration);
        GpsRmcInfo fix = tracks.getRmcInfo(start + 30500);
        assertEquals(start + 30000, fix.time);
        // This is the fix at 30 s: 30 knots × 1.852 gives 55.56 km/h, and the GGA altitude is 100
        // + 30 = 130.
        assertEquals(30 * 1.852, fix.getSpeed(), 0.01);
        assertEquals(130.0, fix.altitude, 0.01);
        // 3112.0000 means 31 degrees 12 minutes, which is 31.2 degrees north.
        assertEquals("N31.200000", fix.latitude);
        // Fixes are 10 s apart: 5 s after one there is none; after the track, no track.
        assertNull(tracks.getRmcInfo(start + 35000));
        assertNull(tracks.getTrack(start + 61000));
        // A time far beyond any track file gives a track whose startTime is LIVE_TIME, not null.
        assertEquals(TrackManager.LIVE_TIME, tracks.getTrack(2147483647000L).startTime);
    }
}
