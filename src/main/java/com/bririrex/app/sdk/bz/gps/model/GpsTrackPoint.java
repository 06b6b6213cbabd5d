package com.bririrex.app.sdk.bz.gps.model;

/**
 * A point added to the live track (the message the track manager sends with it).
 */
public class GpsTrackPoint {
}
