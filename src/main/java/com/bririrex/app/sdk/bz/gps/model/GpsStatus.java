/*
 * Holds one GPS state code in a public, mutable field; TrackManager keeps one in its gpsStatus,
 * starting at 0.
 */
package com.bririrex.app.sdk.bz.gps.model;

/**
 * The state of the GPS data shown with a video: 0 none, 1 one span, 2 several spans, 3 unknown
 * (the player screen's codes); for the live camera the state of its GPS.
 */
public class GpsStatus {
    public int status;

    public GpsStatus(int status) {
        this.status = status;
    }
}
