/*
 * Callback interface with three events; implementers receive the joined camera or the recorded
 * original network as the argument.
 */
package com.bririrex.app.sdk.bz.network;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.network.model.OriginalNetworkRecord;

/** Told by WifiNetworkManager when Wi-Fi goes on/off, a camera's network is joined, or the phone's own network is back. */
public interface DeviceSwitchListener {
    void onWifiStateChanged(boolean on);

    void onDeviceConnected(CameraDevice device);

    void onNetworkRestored(OriginalNetworkRecord record);
}
