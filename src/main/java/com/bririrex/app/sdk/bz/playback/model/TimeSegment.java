/*
 * Mutable record; nothing here derives duration or progress from the times.
 */
package com.bririrex.app.sdk.bz.playback.model;

/** A span of recorded time (seconds) and the stretch of a seek bar (progress) that shows it. */
public class TimeSegment {
    public long startTime;
    public long endTime;
    public long duration;
    public int startProgress;
    public int endProgress;
}
