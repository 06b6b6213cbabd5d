package com.bririrex.app.sdk.bz.paiyouq.model;

/**
 * A recorded drive whose GPS points a track chart shows (the chart keeps it with the points).
 */
public class MotionTrack {
}
