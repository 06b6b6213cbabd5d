/*
 * Builds the URLs of one camera's media: the stream comes from the device's live URL, and files
 * come from its ip and port. Each CameraDevice owns one of these and replaces it in
 * resetConnection.
 */
package com.bririrex.app.sdk.bz.device.model;

/**
 * Where a connected camera's media is: its live/playback stream and its recorded files (served
 * at http://&lt;ip&gt;:&lt;port&gt;/files/&lt;name&gt;).
 */
public class DeviceConnection {
    private final CameraDevice device;
    /** 0 live, 1 playback. */
    public int playMode;

    public DeviceConnection(CameraDevice device) {
        this.device = device;
    }

    public CameraDevice getDevice() {
        return device;
    }

    public String getStreamUrl() {
        return device.getLiveUrl();
    }

    public String getFileUrl(String fileName) {
        return "http://" + device.ipAddrStr + ":" + device.port + "/files/" + fileName;
    }
}
