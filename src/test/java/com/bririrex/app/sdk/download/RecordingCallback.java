/*
 * Implements DownloadCallback for tests. start, error, cancel and finish become strings in events,
 * in call order, while progress only overwrites lastProgress. cancel is volatile, so a test can
 * set it while a download thread polls isCancelled.
 */
package com.bririrex.app.sdk.download;

import com.bririrex.app.sdk.transfer.callback.DownloadCallback;
import com.bririrex.app.sdk.transfer.exception.TransferException;

import java.util.ArrayList;
import java.util.List;

/** Test helper: records what a download reports. */
public class RecordingCallback implements DownloadCallback {
    public final List<String> events = new ArrayList<String>();
    /**
     * Starts at -1, so a test can tell "no report yet" apart from a report of 0.
     */
    public long lastProgress = -1;
    public volatile boolean cancel;

    @Override
    public void onStart(long total) {
        events.add("start " + total);
    }

    @Override
    public boolean isCancelled() {
        return cancel;
    }

    @Override
    public void onProgress(long downloaded) {
        lastProgress = downloaded;
    }

    @Override
    public void onError(TransferException e) {
        events.add("error " + e.code);
    }

    @Override
    public void onCancel(String url) {
        events.add("cancel");
    }

    @Override
    public void onFinish(String path) {
        events.add("finish");
    }
}
