/*
 * Callbacks that the device manager always posts to the main thread when a camera is connected or
 * lost.
 */
package com.bririrex.app.sdk.bz.device;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;

/** Told when the device manager finds a camera connected or lost. */
public interface DeviceObserver {
    void onDeviceConnected(CameraDevice device);

    void onDeviceDisconnected(CameraDevice device);
}
