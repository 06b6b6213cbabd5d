/*
 * Holds a camera's sharing flag and its accumulated share time; shareDurationAdd is synchronized
 * so additions from several threads are not lost.
 */
package com.bririrex.app.sdk.bz.share.model;

/** Whether the camera shares its live track, and for how long it has. */
public class ShareStatus {
    public boolean sharing;
    public final ShareInfo shareInfo = new ShareInfo();

    public boolean isSharing() {
        return sharing;
    }

    public static class ShareInfo {
        /** How long (ms) the camera has shared. */
        public long shareDuration;

        public synchronized void shareDurationAdd(int ms) {
            shareDuration += ms;
        }

        @Override
        public String toString() {
            // Seconds are truncated: 3723500 ms gives 3723 s, which is shown as 01:02:03.
            long s = shareDuration / 1000;
            return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
    }
}
