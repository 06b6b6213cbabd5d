/*
 * Keeps one shared, ordered list of recorded camera files waiting to be fetched, reached through
 * instance. Every method locks the queue, and getItems hands out a copy, so a caller can walk that
 * copy while other threads add or remove.
 */
package com.bririrex.app.sdk.bz.wifi.queue;

import java.util.ArrayList;
import java.util.List;

/** The queue of the cameras' recorded files to fetch to the phone (one for the app). */
public class DownloadQueue {
    public static final DownloadQueue instance = new DownloadQueue();

    /** One recorded file of one camera, and where it goes on the phone. */
    public static class DownloadQueueItem {
        /** The camera's uuid. */
        public String deviceIdentifier;
        public String fileName;
        public String localPath;

        public DownloadQueueItem(String deviceIdentifier, String fileName, String localPath) {
            this.deviceIdentifier = deviceIdentifier;
            this.fileName = fileName;
            this.localPath = localPath;
        }
    }

    /**
     * remove compares with equals, which DownloadQueueItem does not override, so only the very
     * object that was added is taken out; an item added twice sits in the list twice, and one
     * remove drops the first of them.
     */
    private final List<DownloadQueueItem> items = new ArrayList<>();

    /** A copy of the queued files, in queue order. */
    public synchronized List<DownloadQueueItem> getItems() {
        return new ArrayList<>(items);
    }

    public synchronized void add(DownloadQueueItem item) {
        items.add(item);
    }

    public synchronized void remove(DownloadQueueItem item) {
        items.remove(item);
    }
}
