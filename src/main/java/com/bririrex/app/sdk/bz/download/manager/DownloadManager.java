/*
 * Keeps one DeviceDownloader per camera uuid and tracks whether any is running. checkDownload sets
 * checking, starts the camera's downloader and clears checking at once when nothing is queued.
 * Otherwise checking is cleared when the last running downloader reports its end. setInterrupt
 * stops all downloaders through a shared flag they poll. The download settings are loaded once
 * from ConfigDao when the manager is built.
 */
package com.bririrex.app.sdk.bz.download.manager;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.sysconfig.db.ConfigDao;
import com.bririrex.app.sdk.msg.MsgManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The download manager (SdkContext.downloadMgr): fetches the cameras' queued recorded files to the
 * phone, one downloader per camera; its config says whether that happens by itself on Wi-Fi.
 */
public class DownloadManager extends MsgManager {
    public static final int MSG_AUTO_DOWNLOAD_CHANGED = 393473;
    public static final int MSG_FILE_DOWNLOADED = 393474;

    /** The download settings. */
    public static class DownloadConfig {
        public boolean autoDownloadOnWifi = true;
    }

    /**
     * Declared before config because config's initializer calls it; fields initialize in
     * declaration order.
     */
    public final ConfigDao configDao = new ConfigDao();
    public final DownloadConfig config = configDao.load(new DownloadConfig());
    /**
     * Keyed by uuid: cameras with the same uuid share one downloader, and the first device object
     * given is the one it keeps.
     */
    private final Map<String, DeviceDownloader> downloaders = new HashMap<>();
    private volatile boolean checking;
    private volatile boolean interrupted;

    public synchronized DeviceDownloader getDownloader(CameraDevice device) {
        if (device == null)
            return null;
        DeviceDownloader d = downloaders.get(device.uuid);
        if (d == null) {
            d = new DeviceDownloader(this, device);
            downloaders.put(device.uuid, d);
        }
        return d;
    }

    /** Starts fetching the camera's queued files (checking and downloading stay true until done). */
    public void checkDownload(CameraDevice device) {
        // Set before start, so isChecking is true even while the thread is still launching.
        checking = true;
        if (!getDownloader(device).start())
            checking = false;
    }

    public boolean isChecking() {
        return checking;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public synchronized boolean isDownloading() {
        for (DeviceDownloader d : downloaders.values()) {
            if (d.isRunning())
                return true;
        }
        return false;
    }

    /** While set, every downloader stops after (or instead of) the file under way. */
    public void setInterrupt(boolean interrupt) {
        this.interrupted = interrupt;
    }

    boolean isInterrupted() {
        return interrupted;
    }

    /**
     * Called from a downloader's thread. checking stays true while any other camera is still
     * downloading.
     */
    void onDownloaderEnd(DeviceDownloader d) {
        if (!isDownloading())
            checking = false;
    }

    /** Starts every camera's downloader again. */
    public synchronized void restartAll(Object reason) throws Exception {
        // Synchronized with getDownloader, so the map cannot change while it is walked.
        for (DeviceDownloader d : downloaders.values())
            d.resume();
    }
}
