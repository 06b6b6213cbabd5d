/*
 * Follows one connect attempt through the ConnectCallback hooks. connecting starts true only when
 * there is a device, and it turns false once the phone is found already on the network or a result
 * arrives. reset sets cancelled for good, and onConnecting reports it so the waiting connect
 * stops; a new attempt needs a new holder.
 */
package com.bririrex.app.sdk.bz.network.model;

import com.bririrex.app.sdk.bz.device.model.CameraDevice;
import com.bririrex.app.sdk.bz.network.ConnectCallback;

/** The state of the one background connect to the current camera; reset cancels it. */
public class ConnectStateHolder extends ConnectCallback {
    private final CameraDevice device;
    private volatile boolean connecting;
    private volatile boolean cancelled;

    public ConnectStateHolder(CameraDevice device) {
        this.device = device;
        this.connecting = device != null;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void reset() {
        cancelled = true;
        connecting = false;
    }

    @Override
    public boolean onPreConn(boolean preConnRet, boolean isApConn) {
        if (preConnRet)
            connecting = false;
        return preConnRet;
    }

    @Override
    public void onConnectResult(boolean connResult, boolean isApConn) {
        connecting = false;
    }

    @Override
    public boolean onConnecting() {
        return cancelled;
    }

    @Override
    public void onException(int what) {
    }
}
