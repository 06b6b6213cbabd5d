/*
 * Holds a paused flag and forwards pause and resume to the camera's DeviceDownloader from
 * SdkContext's downloadMgr, resetting the downloader on pause; when there is no downloader, only
 * the flag changes.
 */
package com.bririrex.app.sdk.bz.play.service;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.download.manager.DeviceDownloader;

/**
 * Syncs a camera's files to the phone (its downloader) while the camera does not stream: paused
 * when a stream starts, resumed when the player closes.
 */
public class ResourceSyncer {
    private boolean paused;

    public boolean isPaused() {
        return paused;
    }

    /**
     * Package-private, so only classes in this package can pause syncing.
     */
    void pauseSync(CameraDevice device) {
        paused = true;
        DeviceDownloader downloader = SdkContext.getInstance().downloadMgr.getDownloader(device);
        if (downloader != null) {
            downloader.reset();
        }
    }

    public void resumeSync(CameraDevice device) {
        paused = false;
        DeviceDownloader downloader = SdkContext.getInstance().downloadMgr.getDownloader(device);
        if (downloader != null) {
            downloader.resume();
        }
    }
}
