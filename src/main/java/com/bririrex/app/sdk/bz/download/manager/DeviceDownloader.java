/*
 * Downloads one camera's queued files on a background VRunnable, sequentially. start takes the
 * items in DownloadQueue whose deviceIdentifier equals the camera's uuid and fetches each into its
 * local path. Each loop step, and the downloader's isCancelled, checks both its own stopped flag
 * and the manager's interrupt flag. When the run ends it clears running and reports to its
 * DownloadManager, which uses that to clear its checking flag.
 */
package com.bririrex.app.sdk.bz.download.manager;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.wifi.queue.DownloadQueue;
import com.bririrex.app.sdk.download.HttpDownloader;
import com.bririrex.app.sdk.transfer.callback.DownloadCallback;
import com.bririrex.app.sdk.transfer.exception.TransferException;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;

import java.io.File;
import java.util.List;

/**
 * Fetches one camera's queued files, one after the other, from the camera's file server through
 * HttpDownloader; a fetched file leaves the queue. reset() stops it, resume() starts it again.
 */
public class DeviceDownloader {
    private static final String TAG = "DeviceDownloader";
    private final CameraDevice device;
    private final DownloadManager manager;
    private volatile boolean running;
    private volatile boolean stopped;

    DeviceDownloader(DownloadManager manager, CameraDevice device) {
        this.manager = manager;
        this.device = device;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts fetching the camera's queued files; false when none is queued. */
    synchronized boolean start() {
        if (running)
            return true;
        if (queued().isEmpty())
            return false;
        running = true;
        stopped = false;
        new VRunnable("device_download_" + device.uuid) {
            @Override
            public void vrun() {
                // The list is a snapshot taken when the thread starts; items queued later wait for
                // the next start.
                for (DownloadQueue.DownloadQueueItem item : queued()) {
                    if (stopped || manager.isInterrupted())
                        break;
                    fetch(item);
                }
            }

            @Override
            protected void onEnd() {
                // running is cleared before the manager is told, so the manager's isDownloading no
                // longer counts this downloader.
                running = false;
                manager.onDownloaderEnd(DeviceDownloader.this);
            }
        }.start();
        return true;
    }

    /**
     * Items with a null deviceIdentifier, or another camera's uuid, are skipped.
     */
    private List<DownloadQueue.DownloadQueueItem> queued() {
        List<DownloadQueue.DownloadQueueItem> mine = new java.util.ArrayList<>();
        for (DownloadQueue.DownloadQueueItem item : DownloadQueue.instance.getItems()) {
            if (item.deviceIdentifier != null && item.deviceIdentifier.equals(device.uuid))
                mine.add(item);
        }
        return mine;
    }

    private void fetch(final DownloadQueue.DownloadQueueItem item) {
        String url = device.getConnection().getFileUrl(item.fileName);
        File dest = new File(item.localPath);
        try {
            new HttpDownloader().download(url, dest, new DownloadCallback() {
                @Override
                public void onStart(long total) {
                }

                @Override
                public boolean isCancelled() {
                    // Polled during the transfer, so reset or the manager's interrupt also stops
                    // the file under way, not only the loop.
                    return stopped || manager.isInterrupted();
                }

                @Override
                public void onProgress(long done) {
                }

                @Override
                public void onError(TransferException e) {
                    VLog.e(TAG, e);
                }

                @Override
                public void onCancel(String url) {
                }

                @Override
                public void onFinish(String path) {
                    // An item leaves the queue only after its file is complete; the path is then
                    // posted to the manager's listeners.
                    DownloadQueue.instance.remove(item);
                    manager.notifyMessage(DownloadManager.MSG_FILE_DOWNLOADED, path);
                }
            }, false);
        } catch (java.io.FileNotFoundException e) {
            // The camera answers "not found": it no longer has the file.
            VLog.e(TAG, url + " " + e);
            // A missing file is dropped from the queue. Any other failure leaves the item queued,
            // so a later start tries it again.
            DownloadQueue.instance.remove(item);
        } catch (Exception e) {
            VLog.e(TAG, url + " " + e);
        }
    }

    /** Stops fetching (the file under way is given up). */
    public void reset() {
        // Only sets the flag; the thread notices it at its next check and then ends through its
        // normal end path.
        stopped = true;
    }

    public void resume() {
        start();
    }
}
