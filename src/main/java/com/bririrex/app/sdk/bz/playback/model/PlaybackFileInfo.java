/*
 * Plain record filled by PlaybackService.getPlaybackFiles from the camera's JSON file list, where
 * missing fields become 0 and a missing timeScale becomes 1.
 */
package com.bririrex.app.sdk.bz.playback.model;

/** One recorded file of a camera: its name, the time it covers and its size. */
public class PlaybackFileInfo {
    public String fileName;
    /** Start and end of the recording, seconds since 1970. */
    public long startTime;
    public long endTime;
    /** Seconds of the recording per second of its timeline (1 for normal video). */
    public long timeScale = 1;
    public long size;
}
