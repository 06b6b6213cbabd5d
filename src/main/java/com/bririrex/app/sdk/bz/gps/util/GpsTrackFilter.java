/*
 * Samples a fix list once per frame, every 1000 / frameRate ms (integer division, so 30 fps gives
 * 33 ms), from startTime to startTime + videoDuration, and takes the newest fix at or before each
 * step.
 */
package com.bririrex.app.sdk.bz.gps.util;

import com.bririrex.app.sdk.bz.gps.model.GpsRmcInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Fits a GPS list to a video: keeps the fixes from the video's start for its duration, one per
 * frame of the sport data (frameRate frames a second), so index i is the fix at i / frameRate s.
 */
public class GpsTrackFilter {

    public static List<GpsRmcInfo> filter(List<GpsRmcInfo> points, long startTime, long videoDuration, int frameRate) {
        List<GpsRmcInfo> out = new ArrayList<>();
        if (points == null || points.isEmpty() || frameRate <= 0) {
            return out;
        }
        long interval = 1000 / frameRate;
        long end = videoDuration > 0 ? startTime + videoDuration : Long.MAX_VALUE;
        int next = 0;
        for (long t = startTime; t <= end; t += interval) {
            // The newest fix at or before t; frames before the first fix take the first one.
            while (next < points.size() && points.get(next).time <= t) {
                next++;
            }
            // Stops once every fix is used and t is more than one step past the last fix; this is
            // the only end when videoDuration ≤ 0 sets end to Long.MAX_VALUE.
            if (next >= points.size() && t > points.get(points.size() - 1).time + interval) {
                break;
            }
            // Example at 10 fps: start 1000, duration 300 and fixes at 1050 and 1250 give four
            // entries for t 1000 to 1300: first, first, first, second.
            out.add(points.get(Math.max(0, next - 1)));
        }
        return out;
    }
}
