/*
 * Contract for players that play recorded files from their URLs: the list of files and the
 * camera's connection come in through these two setters.
 */
package com.bririrex.app.sdk.media;

import com.bririrex.app.sdk.bz.device.model.DeviceConnection;
import com.bririrex.app.sdk.bz.playback.model.PlaybackFileInfo;

import java.util.List;

/**
 * A player that plays a camera's recorded files itself (from their file URLs) rather than the
 * stream the camera plays them into: it is given the file list and the camera's connection.
 */
public interface PlaybackPlayer {
    void setPlaybackFiles(List<PlaybackFileInfo> files);

    void setPlaybackConfig(DeviceConnection connection);
}
