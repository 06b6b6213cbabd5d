/*
 * Plain record of one track, filled by TrackManager.getLocalTracks from a matching file name;
 * startTime is epoch milliseconds, and the live track leaves fileName and filePath null.
 */
package com.bririrex.app.sdk.bz.gps.model;

/**
 * One GPS track of the camera: a file "GPS_yyyyMMddHHmmss_&lt;seconds&gt;[_a_b].txt" of NMEA lines
 * (its name gives the start, camera time, and the length), or the live track (no file).
 */
public class GpsTrack {
    public long startTime;
    /** ms */
    public long duration;
    public long fileSize;
    public String fileName;
    public String filePath;
}
