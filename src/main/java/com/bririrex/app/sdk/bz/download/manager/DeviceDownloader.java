package com.bririrex.app.sdk.bz.download.manager;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.wifi.queue.DownloadQueue;
import com.bririrex.app.sdk.utils.VLog;
import com.bririrex.app.sdk.utils.VRunnable;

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
                for (DownloadQueue.DownloadQueueItem item : queued()) {
                    if (stopped || manager.isInterrupted())
                        break;
                    fetch(item);
                }
            }

            @Override
            protected void onEnd() {
                running = false;
                manager.onDownloaderEnd(DeviceDownloader.this);
            }
        }.start();
        return true;
    }

    private List<DownloadQueue.DownloadQueueItem> queued() {
        List<DownloadQueue.DownloadQueueItem> mine = new java.util.ArrayList<>();
        for (DownloadQueue.DownloadQueueItem item : DownloadQueue.instance.getItems()) {
            if (item.deviceIdentifier != null && item.deviceIdentifier.equals(device.uuid))
                mine.add(item);
        }
        return mine;
    }

    // Until the base area's HttpDownloader is in the build, the file is copied here.
    private void fetch(final DownloadQueue.DownloadQueueItem item) {
        String url = device.getConnection().getFileUrl(item.fileName);
        try {
            java.io.File dest = new java.io.File(item.localPath);
            dest.getParentFile().mkdirs();
            java.io.InputStream in = new java.net.URL(url).openStream();
            java.io.OutputStream out = new java.io.FileOutputStream(dest);
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0 && !stopped && !manager.isInterrupted())
                out.write(b, 0, n);
            out.close();
            in.close();
            if (!stopped && !manager.isInterrupted()) {
                DownloadQueue.instance.remove(item);
                manager.notifyMessage(DownloadManager.MSG_FILE_DOWNLOADED, dest.getPath());
            }
        } catch (Exception e) {
            VLog.e(TAG, url + " " + e);
        }
    }

    /** Stops fetching (the file under way is given up). */
    public void reset() {
        stopped = true;
    }

    public void resume() {
        start();
    }
}
