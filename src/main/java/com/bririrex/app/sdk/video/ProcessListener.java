/*
 * Base callback class with empty defaults, so a subclass overrides only the events it needs.
 */
package com.bririrex.app.sdk.video;

/**
 * Callbacks of a VideoProcessor job, keyed by the job's path. A listener overrides what it
 * wants; isStopped() answering true ends the job before it starts.
 */
public abstract class ProcessListener {

    public boolean isStopped() {
        // Defaults to false, so a listener that never overrides this lets every job run.
        return false;
    }

    public void onStart(String path) {
    }

    /** data is the job's product so far: a Bitmap, a List of Bitmaps, a thumb's path, or null. */
    public void onProgress(String path, int progress, Object data) {
    }

    public void onProgressDetail(String path, int progress, long presentationTime, long maxTime, Object data) {
    }

    public void onFinish(String path) {
    }

    public void onError(String path) {
    }

    public void onInterrupt(String path) {
    }

    public void onEncodeEx(String path, String tag, String message) {
    }
}
