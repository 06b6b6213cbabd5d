/*
 * Keeps one ResourceSyncer per camera, created on first request under the object lock, and routes
 * playback requests: startPlay pauses the camera's syncing and then passes the request to
 * SdkContext's playbackService over the camera's connection. notifyPlayMode only posts the mode to
 * this object's observers and sends nothing to the camera.
 */
package com.bririrex.app.sdk.bz.play.service;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.msg.MsgManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The playback manager (SdkContext.playbackMgr): starts a camera's live stream or its playback,
 * holds each camera's resource syncer (paused while the camera streams), and tells its observers
 * when the player goes between live and playback (MSG_LIVE / MSG_PLAYBACK with the PlayMode).
 */
public class PlaybackSource extends MsgManager {
    public static final int MSG_LIVE = 851970;
    public static final int MSG_PLAYBACK = 851971;

    public enum PlayMode {
        live, playback
    }

    private final Map<CameraDevice, ResourceSyncer> syncers = new HashMap<>();

    public synchronized ResourceSyncer getResourceSyncer(CameraDevice device) {
        // Keyed by the CameraDevice object, so each camera keeps the same syncer and its paused
        // flag across calls.
        ResourceSyncer syncer = syncers.get(device);
        if (syncer == null) {
            syncer = new ResourceSyncer();
            syncers.put(device, syncer);
        }
        return syncer;
    }

    /**
     * Asks the camera to stream: type 1 live, type 2 its recording from the time arg (seconds).
     * The camera's syncing of its files pauses meanwhile.
     */
    public boolean startPlay(CameraDevice device, int type, String arg) {
        getResourceSyncer(device).pauseSync(device);
        return SdkContext.getInstance().playbackService.sendCommand(device.getConnection(), type, arg);
    }

    public boolean startPlay(CameraDevice device, int type) {
        // With the empty arg a type-2 request fails in sendCommand, which parses the arg as a
        // number, so this form serves type 1.
        return startPlay(device, type, "");
    }

    /** The player went live or to playback. */
    public void notifyPlayMode(PlayMode mode) {
        notifyMessage(mode == PlayMode.live ? MSG_LIVE : MSG_PLAYBACK, mode);
    }
}
