/*
 * Finds GPS fixes by time: getLocalTracks parses the track files under TRACK_DIR by their names,
 * getTrack picks the one covering a millisecond time, and getRmcInfo reads that file's fixes and
 * picks one. Every lookup lists the directory again, while the fixes of the last file parsed stay
 * cached in loadedTrack and loadedPoints. The live track is one fixed object with startTime
 * LIVE_TIME and no file.
 */
package com.bririrex.app.sdk.bz.gps.service;

import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;
import com.bririrex.app.sdk.bz.gps.model.GpsStatus;
import com.bririrex.app.sdk.bz.gps.model.GpsTrack;
import com.bririrex.app.sdk.msg.MsgManager;
import com.bririrex.app.sdk.wifi.AppConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The camera's GPS tracks on the phone (TRACK_DIR) and the GPS state (SdkContext.trackMgr). A
 * time at or above LIVE_TIME (Integer.MAX_VALUE seconds) stands for the live camera. Observers
 * register for its messages (720897 GPS state, 720898 a live fix, 721153 a track, 721154 a track
 * point).
 */
public class TrackManager extends MsgManager {
    public static final String TRACK_DIR = AppConfig.ROOT + "gps/";
    /**
     * The long factor turns Integer.MAX_VALUE seconds into ms without int overflow.
     */
    public static final long LIVE_TIME = Integer.MAX_VALUE * 1000L;
    /**
     * Group 1 is the start and group 2 the length in seconds; the optional trailing pair is
     * matched but never read.
     */
    private static final Pattern NAME = Pattern.compile("GPS_([0-9]{14})_([0-9]{1,8})(_([0-9]{1,8})_([0-9]{1,8}))?.txt");
    /** A fix stands for the time up to this long after it. */
    private static final long FIX_SPAN = 2000;

    public GpsStatus gpsStatus = new GpsStatus(0);
    private final GpsTrack liveTrack = new GpsTrack();
    private GpsTrack loadedTrack;
    private List<GpsRmcInfo> loadedPoints = new ArrayList<>();

    public TrackManager() {
        liveTrack.startTime = LIVE_TIME;
    }

    /** The tracks kept on the phone, oldest first. */
    public List<GpsTrack> getLocalTracks() {
        List<GpsTrack> tracks = new ArrayList<>();
        File[] files = new File(TRACK_DIR).listFiles();
        if (files == null) {
            return tracks;
        }
        // A new formatter per call, since SimpleDateFormat is not thread-safe; it parses in the
        // phone's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        for (File file : files) {
            Matcher m = NAME.matcher(file.getName());
            if (!m.matches()) {
                continue;
            }
            try {
                GpsTrack track = new GpsTrack();
                track.startTime = format.parse(m.group(1)).getTime();
                // A name ending in _300 gives 300000 ms.
                track.duration = Long.parseLong(m.group(2)) * 1000;
                track.fileName = file.getName();
                track.filePath = file.getAbsolutePath();
                track.fileSize = file.length();
                tracks.add(track);
            } catch (ParseException e) {
                // Not a track name.
            }
        }
        // listFiles gives no set order, so the tracks are sorted by start.
        Collections.sort(tracks, new Comparator<GpsTrack>() {
            @Override
            public int compare(GpsTrack a, GpsTrack b) {
                return Long.compare(a.startTime, b.startTime);
            }
        });
        return tracks;
    }

    /** The track that covers a time (ms), the live one for the live time; null when none does. */
    public GpsTrack getTrack(long time) {
        if (time >= LIVE_TIME) {
            return liveTrack;
        }
        for (GpsTrack track : getLocalTracks()) {
            // Both ends count, and when tracks overlap the first one in start order wins.
            if (track.startTime <= time && time <= track.startTime + track.duration) {
                return track;
            }
        }
        return null;
    }

    /** The fix at a time (ms): the latest of its track at or before it, if no older than 2 s. */
    public synchronized GpsRmcInfo getRmcInfo(long time) {
        GpsTrack track = getTrack(time);
        // The live track has no filePath, so live times also give null.
        if (track == null || track.filePath == null) {
            return null;
        }
        // The NMEA file is parsed again only when the track's path differs from the cached one.
        if (loadedTrack == null || !track.filePath.equals(loadedTrack.filePath)) {
            loadedPoints = GpsRmcInfo.readNmeaFile(track.filePath);
            loadedTrack = track;
        }
        GpsRmcInfo found = null;
        for (GpsRmcInfo fix : loadedPoints) {
            // Breaking at the first later fix assumes the fixes are in time order.
            if (fix.time > time) {
                break;
            }
            found = fix;
        }
        // Example: with fixes at 1000 and 3000 ms, time 4500 gives the 3000 fix, 5500 gives null
        // (2500 > 2000), and 500 gives null because no fix precedes it.
        return found != null && time - found.time <= FIX_SPAN ? found : null;
    }
}
