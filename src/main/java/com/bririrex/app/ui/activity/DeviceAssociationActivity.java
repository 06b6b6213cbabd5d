/*
 * Gives the screens that work on one camera a shared base. It takes the phone's connection side
 * and the Wi-Fi manager from the SDK context when the screen is created. Each subclass names its
 * camera, and may answer that camera connecting or dropping.
 */
package com.bririrex.app.ui.activity;

import android.os.Bundle;

import com.bririrex.app.sdk.SdkContext;
import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.network.ConnectionMode;
import com.bririrex.app.sdk.wifi.WifiNetworkManager;

/**
 * Base of the screens that work on one camera (and the cameras associated with it): the phone's
 * side (its id as a camera user) and the Wi-Fi manager, and the device events a screen may
 * answer.
 */
public abstract class DeviceAssociationActivity extends AbsActionbarActivity {
    /** The phone: its id as a camera user. */
    protected ConnectionMode phoneMgr;
    /** The Wi-Fi manager: the camera's saved Wi-Fi entry, the network queue, the way back to the internet. */
    protected WifiNetworkManager netMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are filled before super.onCreate, so they are already set while the base
        // class's onCreate runs.
        phoneMgr = SdkContext.getInstance().connectionMode;
        netMgr = SdkContext.getInstance().networkMgr.wifiMgr;
        super.onCreate(savedInstanceState);
    }

    /** The camera the screen works on. */
    public abstract CameraDevice getDevice();

    /**
     * Does nothing here; a subclass overrides it to react when the camera connects.
     */
    public void onDeviceConnected(CameraDevice dev) {
    }

    /**
     * Does nothing here; a subclass overrides it to react when the camera drops.
     */
    public void onDeviceDisconnected(CameraDevice dev) {
    }
}
